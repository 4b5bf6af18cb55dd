/*
 * An Android screen that plays a live channel in a VideoPlayerFragment above a lower area. A
 * radio-group menu switches that area between a schedule fragment, a paged set of interaction tabs
 * and a channel-switch fragment, while its share and favourite buttons act without changing the
 * checked entry. Intent extras are kept in myBundle: parseIntentExtras takes the live id from it,
 * and it is passed as arguments to fragments and async tasks. onCreate starts GetLiveProgramAsync
 * and, on a fresh start, an authorisation request and the player. setLiveInteractData fills
 * interactTabs, which createInteractContent binds to the ViewPager through an AsyncAdapter.
 * onAuthResult stops playback and shows an order prompt when products must be bought, and
 * orientation changes toggle full screen and hide or show the menu and the lower fragments.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.adapter.AsyncAdapter;
import com.zalvafen.video.hsyl.asynctasks.AddFavoriteTask;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.asynctasks.GetLiveProgramAsync;
import com.zalvafen.video.hsyl.beans.Aclist;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.fragment.LiveDetailScheduleFrament;
import com.zalvafen.video.hsyl.fragment.LiveInteractContentFrament;
import com.zalvafen.video.hsyl.fragment.LiveSwitchChannelFrament;
import com.zalvafen.video.hsyl.fragment.PlayerAction;
import com.zalvafen.video.hsyl.fragment.VideoPlayerFragment;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.AlwaysMarqueeTextView;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.TabPageIndicator;
import com.zalvafen.video.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the re-auth button and its own checked-change
 * listener for the menu group, so both kinds of event arrive in onClick and onCheckedChanged
 * below.
 */
public class LiveInteractActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Set only in creatVideoFragment. dispatchKeyEvent, onConfigurationChanged and onAuthResult
     * call it without a null check, so they expect the player fragment to exist already.
     */
    VideoPlayerFragment videoPlayerFragment;
    private LiveInteractContentFrament vldetailContentFrament;
    private LiveDetailScheduleFrament lDetailScheduleFrament;
    private LiveSwitchChannelFrament lDetailSwitchChannelFrament;
    /**
     * Taken from the configuration in initOrientationDetector and updated in
     * onConfigurationChanged. It chooses the re-auth button margins, what the back key does and
     * whether a newly created player starts full screen.
     */
    private boolean isLandscape;
    public AsyncAdapter asyncAdapter;
    int orientationFlag;
    int orientationCode, portraitCode;
    private LiveOrientationListener orientationDetector;
    /**
     * Extras of the current intent, replaced on every new intent. Code here also changes it:
     * parseIntentExtras may add "title", the refresh flags are removed once used, and
     * onSaveInstanceState puts "playTime".
     */
    private Bundle myBundle;
    private String liveId, freeLiveId;
    private String messageId;
    private String messageName;
    private String lotteryId;
    private String lotteryName;
    private String activityId;
    private String activityName;
    private String liveTitle;
    private String cover;
    Bundle savedInstance;
    /**
     * Product list from the last auth result that carried "AuthProductList". The re-auth click
     * reads its first element when secondConfirm equals SELECTED.
     */
    List<AuthProductInfo> Paid;
    public ViewPager mViewPager;
    private TextView txt_more_choose;
    private RelativeLayout mRelativeLayout;
    private RelativeLayout mSubRelativeLayout, commentLayout;
    RadioGroup rg_live_menu;
    private RadioButton rbtn_menu_schedule, rbtn_menu_interact, rbtn_menu_switch_channel;
    private TextView videoDetailPlayerReAuthBtn;
    private AuthAsyncTask authAsyncTask;
    private boolean hasWindowFocus;
    /**
     * Stays -1 until an auth result with a product list arrives. Only the value 1 (SELECTED) makes
     * the re-auth button open a second confirmation instead of authorising again.
     */
    int secondConfirm = -1;
    /**
     * The same list object is handed to every AsyncAdapter built here, so clearing and refilling
     * it in initTabs or setLiveInteractData changes what the adapter holds until a new adapter
     * replaces it.
     */
    private ArrayList<LiveInteractTab> interactTabs = new ArrayList<LiveInteractTab>();

    private int savedPlayTab = 0;
    private int defaultTabIndex = 0;
    /**
     * Set back to defaultTabIndex (0) on every new intent and every time createInteractContent
     * builds a new adapter; the page listener below moves it as the user swipes.
     */
    public int currentTabIndex = defaultTabIndex;
    /** Keeps currentTabIndex on the interaction tab shown (AsyncAdapterHandler reloads that tab). */
    private final ViewPager.OnPageChangeListener interactTabChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTabIndex = position;
        }
    };
    private boolean isFirst = true;
    /**
     * While true, volume keys go to the player instead of the system, and window focus changes
     * reach the player. When false, the player is always told it has no focus.
     */
    boolean isHandleFSKeyEvent = true;
    private boolean isChannel = false;
    /**
     * Set by onAuthResult when products are returned. The next focus gain clears it and is not
     * passed to the player.
     */
    private boolean isAuthRes = false;
    /**
     * True when the activity is recreated from saved state. The player is then created on the
     * first window focus gain instead of in onCreate.
     */
    private boolean isNewPlayer = false;
    private PopupWindow mPopupWindow = null;
    private ArrayList<ProgramVideo> mVideosBeans = null;
    private ArrayList<String> mTabTitiles = null;
    private Bundle playBundle = null;
    /**
     * Set to the position of the message entry while setLiveInteractData fills the list. It is not
     * reset when the list is rebuilt, so it keeps its old value if the new data has no message
     * entry.
     */
    public int currentPlayIndex = -1;
    /**
     * The first player fragment built by this activity gets null arguments, and every later one
     * gets the bundle passed to creatVideoFragment.
     */
    private boolean firstCreate = true;
    /**
     * Last content entry checked (schedule, interaction or channel switch). The share and
     * favourite entries check it again so they never stay selected.
     */
    private int currentMenuId = R.id.rbtn_menu_schedule;
    /**
     * Given to the schedule fragment and to every AsyncAdapter; AsyncAdapter also receives
     * interactListener below.
     */
    private Handler handler = new LiveInteractHandler(this);
    BundleListener interactListener = new InteractTabListener(this);
    /**
     * Fragment tags used when adding the schedule and channel-switch fragments to
     * live_interact_content.
     */
    private static final String TAG_FRAGMENT_LIVESCHEDULE = "lDSFrament";

    private static final String TAG_FRAGMENT_SWITCH_CHANNEL = "SChannelFrament";



    Context context;
    private AlwaysMarqueeTextView txt_live_interact_price;

    private static final int SELECTED = 1;

    /**
     * Builds and adds the player only when no fragment tagged "B" is present; if one exists the
     * call does nothing and arg is ignored. The player gets scale factor 0.38, full screen
     * following isLandscape, auto play, and the activity's control and play-state listeners.
     * commitAllowingStateLoss lets this run even after the activity state has been saved.
     */
    private void creatVideoFragment(Bundle arg) {
        Logger.info(tag, "LiveInteractActivity creatVideoFragment()");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Goes through the context field, which initAuthAsyncTask sets, so initAuthAsyncTask must
        // run before this method; onCreate keeps that order.
        VideoPlayerFragment vpFrament = (VideoPlayerFragment) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentByTag("B");

        if (null == vpFrament) {
            videoPlayerFragment = VideoPlayerFragment.newInstance();
            // For example, onCreate passes myBundle but that first fragment still gets null
            // arguments. A later rebuild from doVideoFragmentFocusChanged2 gets myBundle.
            if (firstCreate) {
                videoPlayerFragment.setArguments(null);
                firstCreate = false;
            } else {
                videoPlayerFragment.setArguments(arg);
            }
            videoPlayerFragment.setScaleFactor(0.38f);
            videoPlayerFragment.setFullScreen(isLandscape);
            videoPlayerFragment.setAutoPlayEnabled(true);
            videoPlayerFragment.setControlListener(new LiveToggleClickListener(this));
            videoPlayerFragment.setPlayStateListener(new LiveToggleListener(this));
            ft.add(R.id.live_interact_player_layout, videoPlayerFragment, "B");
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * On a focus gain after a restore (isNewPlayer), creates the player once and clears the flag.
     * In every other case it forwards the focus value to the existing player, if there is one.
     */
    private void doVideoFragmentFocusChanged2(boolean focus) {
        Logger.info(tag, "--> LiveInteractActivity doVideoFragmentFocusChanged()  hasFocus = " + focus);
        if (focus && isNewPlayer) {
            creatVideoFragment(myBundle);
            isNewPlayer = false;
        } else {
            if (videoPlayerFragment != null) {
                videoPlayerFragment.handleWindowFocus(focus);
            }
        }
    }

    /**
     * 回来时候加载相应的frament
     * */
    private void showScheduleFragment() {
        // Acts only when the schedule entry is checked and a schedule fragment exists. The old
        // fragment is removed and a new one is added under the same tag with the current myBundle
        // and handler.
        if ((rg_live_menu.getCheckedRadioButtonId() == R.id.rbtn_menu_schedule)
                && (lDetailScheduleFrament != null)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(lDetailScheduleFrament);
            lDetailScheduleFrament = new LiveDetailScheduleFrament();
            lDetailScheduleFrament.setArguments(myBundle);
            lDetailScheduleFrament.setHandler(handler);
            ft.add(R.id.live_interact_content, lDetailScheduleFrament, TAG_FRAGMENT_LIVESCHEDULE);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.setTransitionStyle(R.style.Animations_PopDownMenu);
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * Builds the tabs from single id extras in a fixed order: message (type 1), lottery (type 6)
     * plus winners list (type 7), then activity (type 99) plus rules (type 2). For example, a
     * bundle with messageId and lotteryId gives three tabs of types 1, 6 and 7, and a bundle with
     * none of the ids gives an empty list. Only the message tab carries the live id and title.
     */
    private void initTabs(Bundle bundle) {
        // 清理原来记录
        interactTabs.clear();
        // Takes liveId from "liveid"; without it the id already taken from "liveId" or
        // "contentId" is kept.
        liveId = bundle.getString("liveid", liveId);
        liveTitle = bundle.getString("title");
        messageId = bundle.getString("messageId");
        messageName = bundle.getString("messageName");
        lotteryId = bundle.getString("lotteryId");
        lotteryName = bundle.getString("lotteryName");
        activityId = bundle.getString("activityId");
        activityName = bundle.getString("activityName");

        // Each group is added only when its id is non-empty; the name may still be null if its key
        // is missing.
        if (!TextUtils.isEmpty(messageId)) {
            LiveInteractTab tab = new LiveInteractTab();
            tab.setLiveId(liveId);
            tab.setLiveTitle(liveTitle);
            tab.setId(messageId);
            tab.setName(messageName);
            tab.setType(1);
            interactTabs.add(tab);
        }

        if (!TextUtils.isEmpty(lotteryId)) {
            LiveInteractTab tab = new LiveInteractTab();
            tab.setId(lotteryId);
            tab.setName(lotteryName);
            tab.setType(6);
            interactTabs.add(tab);

            LiveInteractTab tab2 = new LiveInteractTab();
            tab2.setId(lotteryId);
            tab2.setName("中奖名单");
            tab2.setType(7);
            interactTabs.add(tab2);
        }

        if (!TextUtils.isEmpty(activityId)) {
            LiveInteractTab tab = new LiveInteractTab();
            tab.setId(activityId);
            tab.setName(activityName);
            tab.setType(99);
            interactTabs.add(tab);

            LiveInteractTab tab2 = new LiveInteractTab();
            tab2.setId(activityId);
            tab2.setName("规则");
            tab2.setType(2);
            interactTabs.add(tab2);

        }

    }


    /**
     * Sets one of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN and clears the other, so the two
     * are never set together.
     */
    private void setFullScreen(boolean mFullScreen) {
        if (mFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        /*
         * 通知Window管理器，对应的Window的布局发生了变化
         */
        getWindow().getDecorView().requestLayout();
    }

    /**
     * On the schedule entry it refreshes the existing fragment in place. On the channel-switch
     * entry it hands the new bundle to that fragment. On the interaction entry it does nothing.
     */
    private void refreshCurrentFragment() {
        if ((rg_live_menu.getCheckedRadioButtonId() == R.id.rbtn_menu_schedule)) {
            if (lDetailScheduleFrament != null) {
                lDetailScheduleFrament.refresh();
                // Dropping the flag matters, because onCheckedChanged rebuilds the schedule
                // fragment whenever "refreshSchedule" is still present.
                myBundle.remove("refreshSchedule");
            }
        } else if ((rg_live_menu.getCheckedRadioButtonId() == R.id.rbtn_menu_switch_channel)) {
            if (lDetailSwitchChannelFrament != null) {
                lDetailSwitchChannelFrament.passArguments(myBundle);
            }
        }
    }

    /**
     * The free-live id comes from the bundle's "freeliveId", or from FreeLiveIdDao by liveId when
     * that key is missing or null.
     */
    private void requestAuth() {
        String freeLiveIdorPid = "";
        if (myBundle.containsKey("freeliveId") && myBundle.getString("freeliveId") != null) {
            freeLiveIdorPid = myBundle.getString("freeliveId");
        } else {
            freeLiveIdorPid = FreeLiveIdDao.getFreeLiveId(this, liveId);
        }
        // Nothing happens while a request is RUNNING. A FINISHED task is replaced because an
        // AsyncTask runs only once, and a PENDING task is reused as it is.
        if (authAsyncTask != null && authAsyncTask.getStatus() != Status.RUNNING) {
            if (authAsyncTask.getStatus() == Status.FINISHED) {
                authAsyncTask.cancel(true);
                authAsyncTask = new AuthAsyncTask(this);
            }
            // The free-live id is passed only when it is non-empty, does not contain the text
            // "null", and "ptype" equals "3" ignoring case (an unset ptype is not "3"). Otherwise
            // the bundle is authorised alone.
            if (!TextUtils.isEmpty(freeLiveIdorPid) && !freeLiveIdorPid.contains("null")
                    && "3".equalsIgnoreCase(myBundle.getString("ptype"))) {
                authAsyncTask.setFreeLiveIdOrPid(freeLiveIdorPid, "");
                authAsyncTask.execute(myBundle);
            } else {
                authAsyncTask.execute(myBundle);
            }
            // The re-auth button is shown each time a request starts; onAuthResult later sets its
            // text.
            videoDetailPlayerReAuthBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before anything touches these views. It also registers the menu listener, so
     * checking a menu button from then on calls onCheckedChanged.
     */
    private void findViews() {
        txt_live_interact_price = (AlwaysMarqueeTextView) findViewById(R.id.tv_price);
        txt_more_choose = (TextView) findViewById(R.id.tv_more_choose);
        mSubRelativeLayout = (RelativeLayout) findViewById(R.id.live_interact_content);
        commentLayout = (RelativeLayout) findViewById(R.id.live_interact_comment);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.live_interact_player_layout);
        videoDetailPlayerReAuthBtn = (TextView) findViewById(R.id.video_detail_player_btn_reAuth);
        rg_live_menu = (RadioGroup) findViewById(R.id.rg_live_menu);
        rg_live_menu.setOnCheckedChangeListener(this);
        rbtn_menu_schedule = (RadioButton) findViewById(R.id.rbtn_menu_schedule);
        rbtn_menu_interact = (RadioButton) findViewById(R.id.rbtn_menu_interact);
        rbtn_menu_switch_channel = (RadioButton) findViewById(R.id.rbtn_menu_switch_channel);

        mViewPager = (ViewPager) findViewById(R.id.live_interact_tab_viewPager);
    }

    /**
     * Orientations other than landscape and portrait leave isLandscape false and both codes at 0.
     * The listener is given this activity and is disabled again in onDestroy.
     */
    private void initOrientationDetector() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            orientationCode = Configuration.ORIENTATION_LANDSCAPE;
            orientationFlag = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            orientationCode = Configuration.ORIENTATION_PORTRAIT;
            orientationFlag = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        orientationDetector = new LiveOrientationListener(this, this,
                SensorManager.SENSOR_DELAY_NORMAL);
        if (orientationDetector.canDetectOrientation()) {
            orientationDetector.enable();
        } else {
            Logger.debug(tag,  "Can't Detect Orientation! ");
        }
    }

    /**
     * Sets context, which parseIntentExtras, creatVideoFragment and the async tasks rely on. In
     * onCreate it runs before initOrientationDetector, so its first setReAuthRule call sees
     * isLandscape at its default false and uses the portrait margins.
     */
    private void initAuthAsyncTask() {
        context = this;
        authAsyncTask = new AuthAsyncTask(context);
        setReAuthRule();
    }

    /**
     * Places the re-auth button by margins derived from the screen size. For example, with
     * screenWidth 1080 and screenHeight 1920 the portrait margins are left 1920*0.4 = 768 and top
     * 1080*0.11 = 118.8, cut to 118. The landscape margins are 1080*0.45 = 486 left and 1920*0.45
     * = 864 top.
     */
    private void setReAuthRule() {
        // screenWidth is screen width
        int screenWidth = AppUtils.getScreenWidth(this);
        // screenHeight is screen high
        int screenHeight = AppUtils.getScreenHeight(this);
        LayoutParams reAuthParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 小屏与横屏相反
        if (isLandscape) {
            reAuthParams.setMargins((int) (screenWidth * 0.45), (int) (screenHeight * 0.45), 0, 0);
        } else {
            reAuthParams.setMargins((int) (screenHeight * 0.4), (int) (screenWidth * 0.11), 0, 0);
        }
        videoDetailPlayerReAuthBtn.setLayoutParams(reAuthParams);
    }

    /**
     * playBundle is the same object as myBundle, not a copy.
     */
    private void parseIntentExtras() {
        playBundle = myBundle;
        if (playBundle != null) {
            // Key precedence is "liveid", then "liveId", then "contentId". If none of them is
            // present, liveId keeps its previous value.
            if (myBundle.containsKey("liveid")) {
                liveId = myBundle.getString("liveid");
            } else if (myBundle.containsKey("liveId")) {
                liveId = myBundle.getString("liveId");
            } else if (myBundle.containsKey("contentId")) {
                liveId = myBundle.getString("contentId");
            }
            freeLiveId = myBundle.getString("freeliveId");
            cover = myBundle.getString("cover");
            String playType = "";
            if (!TextUtils.isEmpty(playBundle.getString("playType"))) {
                playType = playBundle.getString("playType");
            }

            /*
             *
             * Live detail this page doesn't have title,so it is for schedule
             */
            if (!myBundle.containsKey("title") && !TextUtils.isEmpty(liveId)) {
                String title = FreeLiveIdDao.getLiveTitle(context, liveId);
                if (!TextUtils.isEmpty(title)) {
                    myBundle.putString("title", title);
                }
            }
        }
    }

    private void setListeners() {
        videoDetailPlayerReAuthBtn.setOnClickListener(this);
    }

    /**
     * Clears the ids from the previous channel so they are not passed into the next AsyncAdapter.
     * A JSON-built list never sets lotteryId, so without this the old one would remain.
     */
    private void clearTabIds() {
        messageId = null;
        messageName = null;
        lotteryId = null;
        lotteryName = null;
        activityId = null;
        activityName = null;
    }

    @Override
    public void initLogTag() {
        tag = "LiveInteractActivity";
    }

    /**
     * Hides the order prompt views, then hands the raw extras to the player before myBundle is
     * replaced and parsed. The bundle is expected to be non-null, because containsKey is called on
     * it directly.
     */
    public void handleNewIntent(Intent intent) {
        videoDetailPlayerReAuthBtn.setVisibility(View.GONE);
        txt_more_choose.setVisibility(View.GONE);
        txt_live_interact_price.setVisibility(View.GONE);
        if (videoPlayerFragment != null) {
            videoPlayerFragment.setPlayData(intent.getExtras());
        }
        myBundle = intent.getExtras();
        parseIntentExtras();
        if (myBundle.containsKey("refreshSchedule")) {
            refreshCurrentFragment();
        }
    }

    /**
     * Nothing happens for a null bundle or one without "AuthProductList". An empty list only stops
     * playback and sets isAuthRes. One product shows the order prompt with its price and hides
     * "more". Two or more products show the first product's price and the "more" button.
     */
    public void onAuthResult(Bundle bundle) {
        if (bundle != null) {
            savedInstance = bundle;
            Paid = bundle.getParcelableArrayList("AuthProductList");
            if (Paid != null) {
                // getInt gives 0 for a missing key, so a result without "secondConfirm" never
                // equals SELECTED.
                secondConfirm = bundle.getInt("secondConfirm");
                isAuthRes = true;
                // Playback is stopped before the prompt appears, and isAuthRes makes the next
                // focus gain skip the player in onWindowFocusChanged.
                videoPlayerFragment.dispatchPlayerAction(PlayerAction.STOP);
                if (1 == Paid.size()) {
                    videoDetailPlayerReAuthBtn.setText(context.getString(R.string.order_sure_order_watch));
                    videoDetailPlayerReAuthBtn.setVisibility(View.VISIBLE);
                    txt_live_interact_price.setVisibility(View.VISIBLE);
                    txt_more_choose.setVisibility(View.GONE);
                    // The fee is parsed as a whole number of cents and shown in yuan, so "1500"
                    // shows 15 and "1999" shows 19.99. A fee that is not an integer makes
                    // parseInt throw.
                    txt_live_interact_price.setText(context.getString(R.string.order_need_order)
                            + Paid.get(0).getProductName() + AppUtils.formatFee(Integer.parseInt(Paid.get(0).getFee())) + "元/月");
                } else if (Paid.size() > 1) {
                    videoDetailPlayerReAuthBtn.setText(context.getString(R.string.order_sure_order_watch));
                    videoDetailPlayerReAuthBtn.setVisibility(View.VISIBLE);
                    txt_live_interact_price.setVisibility(View.VISIBLE);
                    txt_live_interact_price.setText(context.getString(R.string.order_need_order)
                            + Paid.get(0).getProductName() + AppUtils.formatFee(Integer.parseInt(Paid.get(0).getFee())) + "元/月");

                    txt_more_choose.setVisibility(View.VISIBLE);
                    // A new LiveShareClickListener is set on every such result, replacing the
                    // previous one.
                    txt_more_choose.setOnClickListener(new LiveShareClickListener(this));
                }
            }
        }
    }

    /**
     * "alrist" is a JSON array whose objects are each read by Gson into an Aclist and turned into
     * one tab. With no data, isGet true starts a fresh GetLiveProgramAsync and returns without
     * building content. isGet false falls back to initTabs on mBundle. Live id and title are read
     * from myBundle, not from mBundle.
     */
    public void setLiveInteractData(Bundle mBundle, boolean isGet) {
        String alrist = mBundle.getString("alrist");
        Logger.debug(tag, "setLiveInteractData-->" + alrist);
        interactTabs.clear();
        // Old pages are removed before the list is rebuilt and a new adapter is bound in
        // createInteractContent.
        mViewPager.removeAllViews();
        if (alrist != null && alrist.length() > 0) {
            // Only the lowercase "liveid" key is read here; without it the id that
            // parseIntentExtras took from "liveId" or "contentId" is kept.
            liveId = myBundle.getString("liveid", liveId);
            liveTitle = myBundle.getString("title");
            try {
                JSONArray jsona = new JSONArray(alrist);
                JSONObject jsonObject;
                String element;

                for (int i = 0; i < jsona.length(); i++) {
                    jsonObject = jsona.getJSONObject(i);
                    element = jsonObject.toString();

                    com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                    Aclist aclist = jsonParser.fromJson(element, Aclist.class);
                    LiveInteractTab tab = new LiveInteractTab();
                    // Entries with an empty name or empty content are skipped, and no tab is added
                    // for them.
                    if (aclist.getName().equalsIgnoreCase("") || aclist.getContent().equalsIgnoreCase("")) {
                        continue;
                    }
                    tab.setClickParm(aclist.getAreatype());
                    tab.setContenttype(aclist.getContenttype());
                    tab.setId(aclist.getContent());
                    tab.setContent(aclist.getContent());
                    tab.setName(aclist.getName());
                    tab.setLiveId(liveId);
                    tab.setLiveTitle(liveTitle);
                    // Mapping of type to tab type: 1 maps by areatype (1→9, 2→10, 3→8, 4→11, any
                    // other areatype leaves the tab's default type), 2→1 message, 3→99 activity,
                    // 4→6 lottery, any other type is added with its default type. For example,
                    // [{type 2}, {type 4}] gives tab types 1 and 6, with currentPlayIndex 0.
                    switch (aclist.getType()) {
                        case 1:
                            switch (aclist.getAreatype()) {
                                case 1:
                                    tab.setType(9);
                                    break;
                                case 2:
                                    tab.setType(10);
                                    break;
                                case 3:
                                    tab.setType(8);
                                    break;
                                case 4:
                                    tab.setType(11);
                                    break;
                            }
                            interactTabs.add(tab);
                            break;
                        // 留言
                        case 2:
                            tab.setType(1);
                            tab.setLiveTitle(liveTitle);
                            // The size before the add is the index this tab will take.
                            this.currentPlayIndex = interactTabs.size();
                            this.messageId = aclist.getContent();
                            interactTabs.add(tab);
                            break;
                        // 活动
                        case 3:
                            tab.setType(99);
                            // The content value becomes activityId, which createInteractContent
                            // passes to the adapter.
                            activityId = tab.getContent();
                            interactTabs.add(tab);
                            break;
                        // 竞猜
                        case 4:
                            tab.setType(6);
                            interactTabs.add(tab);
                            break;
                        default:
                            interactTabs.add(tab);
                            break;

                   }

                }

            } catch (JSONException e) {
                // Tabs parsed before the failing element are kept, and createInteractContent still
                // runs on them.
                e.printStackTrace();
            }

        } else {
            if (isGet) {
                GetLiveProgramAsync mTask = new GetLiveProgramAsync(context, myBundle);
                mTask.execute(liveId);
                // Returns before createInteractContent, so the current pages stay empty after
                // removeAllViews.
                return;
            } else {
                Logger.info(tag, "直播互动集合没有数据");
                initTabs(mBundle);
            }
        }

        createInteractContent();
    }

    /**
     * Inserts into the adapter's shared comment list at the given position (List.add throws if
     * position is beyond its size). It then tells the comment adapter of every message tab (type
     * 1) to redraw.
     */
    public void addComment(CommentNew comment, int position) {
        asyncAdapter.comments.add(position, comment);
        asyncAdapter.showLoadCompleteToast();
        asyncAdapter.notifyDataSetChanged();

        for (LiveInteractTab tab : interactTabs) {
            if (tab.getType() == 1) {
                asyncAdapter.getCommentAdapter(tab).notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the visibility of the menu: hidden when flag is true, shown otherwise.
     */

    public void setMenuVisible(boolean flag) {
        if (!flag) {
            rg_live_menu.setVisibility(View.VISIBLE);
        } else {
            rg_live_menu.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the old adapter's view cache, then binds a new adapter over the shared interactTabs
     * with the current lotteryId, activityId and comment parameters. The indicator is rebound to
     * the pager and set back to the first page.
     */
    public void createInteractContent() {
        Logger.info(tag, "LiveInteractActivity creatInteractContentFragment()");
        if (asyncAdapter != null) {
            asyncAdapter.clearViewCache();
        }
        asyncAdapter = new AsyncAdapter(interactTabs, this,
                lotteryId, interactListener, handler);
        asyncAdapter.setActivityId(activityId);
        asyncAdapter.setCommentParams(liveId, messageId, liveTitle);
        mViewPager.setAdapter(asyncAdapter);
        asyncAdapter.notifyDataSetChanged();

        // Bind the title indicator to the adapter
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);

        indicator.setBackgroundResource(R.color.switch_channel_item0);
        indicator.setViewPager(mViewPager);
        indicator.setOnPageChangeListener(interactTabChangeListener);
        // A new adapter starts on page 0, so the index is reset here; after that the page listener
        // tracks it.
        currentTabIndex = defaultTabIndex;

        //默认选中第一个标签
        if(indicator.getChildCount() > 0) {
            indicator.setCurrentItem(0);
        }

        // The indicator is hidden only when there is exactly one tab and its name is a single
        // space; any other list shows it.
        if (interactTabs.size() == 1 && interactTabs.get(0) != null && interactTabs.get(0).getName().equals(" ")) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        indicator.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.debug(tag, "event.getKeyCode = " + event.getKeyCode() + "event.getAction() = " + event.getAction());
        // Only non-UP actions are intercepted. Volume down and up send message 100 to the player
        // with 101 or 102 while isHandleFSKeyEvent is true.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() != KeyEvent.ACTION_UP) {
            if (isHandleFSKeyEvent) {
                videoPlayerFragment.sendMessageWithArg(100, 101);
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() != KeyEvent.ACTION_UP) {
            if (isHandleFSKeyEvent) {
                videoPlayerFragment.sendMessageWithArg(100, 102);
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (PlaybackInfo.getInstance().isTracking()) {
                PlayerControlManager.showScreenLockToast(this);
            } else {
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() != KeyEvent.ACTION_UP) {
            // When the player layout is not shown, menu returns false and super is not called.
            // Otherwise it toggles the player controls and consumes the key.
            if (!mRelativeLayout.isShown()) {
                Logger.debug(tag, "meun");
                return false;
            } else {
                if (videoPlayerFragment.isPopupShowing()) {
                    videoPlayerFragment.toggleControls();
                } else {
                    videoPlayerFragment.toggleControls();
                }
                return true;
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (vldetailContentFrament != null) {
            vldetailContentFrament.handleReplyResult(requestCode, data);
        }
    }

    // RadioGroup事件
    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int radioId) {
        switch (radioId) {
            case R.id.rbtn_menu_schedule:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The schedule fragment is created once with myBundle. Later it is only shown,
                // unless "refreshSchedule" is present, in which case the flag is removed first and
                // the fragment is rebuilt once from the current bundle.
                if (lDetailScheduleFrament == null) {
                    lDetailScheduleFrament = new LiveDetailScheduleFrament();
                    lDetailScheduleFrament.setArguments(myBundle);
                    lDetailScheduleFrament.setHandler(handler);
                    ft.add(R.id.live_interact_content, lDetailScheduleFrament, TAG_FRAGMENT_LIVESCHEDULE);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.setTransitionStyle(R.style.Animations_PopDownMenu);
                    ft.commitAllowingStateLoss();
                } else {
                    if (myBundle.containsKey("refreshSchedule")) {
                        myBundle.remove("refreshSchedule");
                        ft.remove(lDetailScheduleFrament);
                        lDetailScheduleFrament = new LiveDetailScheduleFrament();
                        lDetailScheduleFrament.setArguments(myBundle);
                        lDetailScheduleFrament.setHandler(handler);
                        ft.add(R.id.live_interact_content, lDetailScheduleFrament, TAG_FRAGMENT_LIVESCHEDULE);
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        ft.setTransitionStyle(R.style.Animations_PopDownMenu);
                    }
                    ft.show(lDetailScheduleFrament);
                    if (lDetailSwitchChannelFrament != null) {
                        ft.hide(lDetailSwitchChannelFrament);
                    }
                    ft.commitAllowingStateLoss();
                }
                commentLayout.setVisibility(View.GONE);
                mSubRelativeLayout.setVisibility(View.VISIBLE);

                currentMenuId = R.id.rbtn_menu_schedule;
                break;
            case R.id.rbtn_menu_interact:
                // The interaction entry uses commentLayout instead of live_interact_content, so
                // both fragments there are hidden rather than replaced.
                mSubRelativeLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (lDetailScheduleFrament != null) {
                    fragmentTransaction.hide(lDetailScheduleFrament);
                }
                if (lDetailSwitchChannelFrament != null) {
                    fragmentTransaction.hide(lDetailSwitchChannelFrament);
                }
                fragmentTransaction.commitAllowingStateLoss();
                // With "refreshInteract" set, the program data is fetched again and the flag is
                // removed. It returns before the adapter check and before action report 40.
                if (myBundle.containsKey("refreshInteract")) {
                    GetLiveProgramAsync mTask = new GetLiveProgramAsync(context, myBundle);
                    mTask.execute(liveId);
                    myBundle.remove("refreshInteract");
                    currentMenuId = R.id.rbtn_menu_interact;
                    return;
                }
                // An adapter is built here only if setLiveInteractData has not built one already;
                // an existing adapter is left as it is.
                if (null == asyncAdapter) {
                    asyncAdapter = new AsyncAdapter(interactTabs, this,
                            lotteryId, interactListener, handler);
                    asyncAdapter.setActivityId(activityId);
                    asyncAdapter.setCommentParams(liveId, messageId, liveTitle);
                    mViewPager.setAdapter(asyncAdapter);
                    asyncAdapter.notifyDataSetChanged();

                    // Bind the title indicator to the adapter
                    TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);

                    indicator.setBackgroundResource(R.color.switch_channel_item0);
                    indicator.setViewPager(mViewPager);
                    indicator.setOnPageChangeListener(interactTabChangeListener);
                    if (interactTabs.size() == 1 && interactTabs.get(0) != null
                            && interactTabs.get(0).getName().equals(" ")) {
                        indicator.setVisibility(View.GONE);
                    } else {
                        indicator.setVisibility(View.VISIBLE);
                    }
                    indicator.notifyDataSetChanged();
                }

                currentMenuId = R.id.rbtn_menu_interact;
                ActionReport actionReport = new ActionReport(40, liveId);
                BaseApplication.getInstance().getActionReports().add(actionReport);
                break;
            case R.id.rbtn_menu_switch_channel:
                FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
                // Created once with the bundle current at that time; later visits only show it,
                // and refreshCurrentFragment passes newer bundles to it.
                if (lDetailSwitchChannelFrament == null) {
                    lDetailSwitchChannelFrament = new LiveSwitchChannelFrament();
                    lDetailSwitchChannelFrament.setArguments(myBundle);
                    fts.add(R.id.live_interact_content, lDetailSwitchChannelFrament, TAG_FRAGMENT_SWITCH_CHANNEL);
                    fts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fts.setTransitionStyle(R.style.Animations_PopDownMenu);
                    fts.commitAllowingStateLoss();
                } else {
                    fts.show(lDetailSwitchChannelFrament);
                    if (lDetailScheduleFrament != null) {
                        fts.hide(lDetailScheduleFrament);
                    }
                    fts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fts.setTransitionStyle(R.style.Animations_PopDownMenu);
                    fts.commitAllowingStateLoss();
                }
                mSubRelativeLayout.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.GONE);
                currentMenuId = R.id.rbtn_menu_switch_channel;
                ActionReport switchActionReport = new ActionReport(41, liveId);
                BaseApplication.getInstance().getActionReports().add(switchActionReport);
                break;
            case R.id.rbtn_menu_share:
                // 置对应的Button选中
                ((RadioButton) findViewById(currentMenuId)).setChecked(true);
                ShareDialogHelper shareDialogHelper = new ShareDialogHelper(this);

                String description = myBundle.getString("description");
                if(description == null){
                    description = "";
                }
                // Cover lookup order: the channel table by liveId, or by "contentId" when liveId
                // is empty (liveId is then set from "contentId"); then myBundle's "cover"; then
                // the "cover" extra of getIntent(). onNewIntent does not call setIntent, so
                // getIntent() still returns the launching intent.
                String cover = null;
                if (!TextUtils.isEmpty(liveId)) {
                    Bundle playbundle = LiveChannelTable.getChannelInfo(context, liveId);
                    if (playbundle.containsKey("cover")) {
                        cover = playbundle.getString("cover");
                    }
                } else {
                    Bundle playbundle = LiveChannelTable.getChannelInfo(context, myBundle.getString("contentId"));
                    liveId = myBundle.getString("contentId");
                    if (playbundle.containsKey("cover")) {
                        cover = playbundle.getString("cover");
                    }
                }
                if (null == cover && myBundle.containsKey("cover")) {
                    cover = myBundle.getString("cover");
                } else if (null == cover && getIntent().getExtras().containsKey("cover")) {
                    cover = getIntent().getStringExtra("cover");
                }
                shareDialogHelper.showShareDialog(myBundle.getString("title"), description, cover, liveId, "2");
                ActionReport shareActionReport = new ActionReport(13, liveId);
                BaseApplication.getInstance().getActionReports().add(shareActionReport);
                break;
            case R.id.rbtn_menu_favour:
                // 置对应的Button选中
                ((RadioButton) findViewById(currentMenuId)).setChecked(true);
                // Favourites use type "3" with the first non-null id among "liveId", "liveid" and
                // "contentId"; when logged out nothing is sent.
                boolean loginStatus = AppUtils.isLoggedIn(this);

                // Favourites are added only when logged in. The "liveId" key is preferred over
                // "liveid", then "contentId", and with none nothing happens.
                if (loginStatus) {
                    if (myBundle.getString("liveId") != null) {
                        AddFavoriteTask mFavoriteTask = new AddFavoriteTask(this);
                        mFavoriteTask.execute("3", myBundle.getString("liveId"));
                    } else if (myBundle.getString("liveid") != null) {
                        AddFavoriteTask mFavoriteTask = new AddFavoriteTask(this);
                        mFavoriteTask.execute("3", myBundle.getString("liveid"));
                    } else if (myBundle.getString("contentId") != null) {
                        AddFavoriteTask mFavoriteTask = new AddFavoriteTask(this);
                        mFavoriteTask.execute("3", myBundle.getString("contentId"));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // 返回按钮
            case R.id.btn_video_back:

                // preventRepeatClick runs before the tracking check, so it applies even when the
                // screen-lock toast is shown instead of finishing.
                AppUtils.preventRepeatClick(view);

                if (PlaybackInfo.getInstance().isTracking()) {
                    String screenLockText = context.getString(R.string.video_is_screen_lock);
                    Toast.makeText(context, screenLockText, Toast.LENGTH_SHORT).show();
                } else {
                    this.finish();
                    //埋点
                    StatsReporter.onEvent(10401, null);
                }
                break;

            // 重新鉴权
            case R.id.video_detail_player_btn_reAuth:
                // secondConfirm changes only in onAuthResult inside its non-null Paid branch, so a
                // value of SELECTED means Paid was set by that same result.
                if (SELECTED == secondConfirm) {
                    ShareDialogHelper mHelper = new ShareDialogHelper(context);
                    mHelper.showSecondConfirm(Paid.get(0).getProductName(), Paid.get(0).getFee(),
                            new BuyProductListener(this));
                } else {
                    requestAuth();
                }
                break;
            default:
                break;
        }
    }



    /**
     * Landscape shows the player layout, hides the lower fragment of the checked entry and the
     * menu, and switches the player and window to full screen. Portrait reverses this. Both set
     * the static orientation fields of AsyncAdapter, which every adapter instance shares, and both
     * move the re-auth button.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug(tag, "onConfigurationChanged");


        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mRelativeLayout.isShown()) {
                mRelativeLayout.setVisibility(View.VISIBLE);
            }

            AsyncAdapter.screenOrientation = 2;
            AsyncAdapter.previousOrientation = 1;


            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // On the interaction entry no fragment is hidden and commentLayout keeps its
            // visibility.
            if (rg_live_menu.getCheckedRadioButtonId() == R.id.rbtn_menu_schedule) {
                if (lDetailScheduleFrament != null) {
                    ft.hide(lDetailScheduleFrament);
                }
            } else if (rg_live_menu.getCheckedRadioButtonId() == R.id.rbtn_menu_switch_channel) {
                if (lDetailSwitchChannelFrament != null) {
                    ft.hide(lDetailSwitchChannelFrament);
                }
            }
            ft.commitAllowingStateLoss();
            isLandscape = true;
            videoPlayerFragment.setFullScreen(isLandscape);
            videoPlayerFragment.initFirstPopup();

            rg_live_menu.setVisibility(View.GONE);

            setReAuthRule();

            setFullScreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            AsyncAdapter.screenOrientation = 1;
            AsyncAdapter.previousOrientation = 2;

            isLandscape = false;

            videoPlayerFragment.setFullScreen(isLandscape);
            videoPlayerFragment.initSecondPopup();

            rg_live_menu.setVisibility(View.VISIBLE);

            setReAuthRule();

            setFullScreen(false);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
             // Shows the fragment of the checked entry again; a fragment that was never created
             // stays absent.
             if (rg_live_menu.getCheckedRadioButtonId() == R.id.rbtn_menu_schedule) {
                if (lDetailScheduleFrament != null) {
                    ft.show(lDetailScheduleFrament);
                }
            } else if (rg_live_menu.getCheckedRadioButtonId() == R.id.rbtn_menu_switch_channel) {
                if (lDetailSwitchChannelFrament != null) {
                    ft.show(lDetailSwitchChannelFrament);
                }
            }
            ft.commitAllowingStateLoss();

        }
    }

    /**
     * requestWindowFeature must come before setContentView. findViews must precede
     * initAuthAsyncTask, which moves the re-auth button, and initAuthAsyncTask sets context before
     * parseIntentExtras and the tasks use it. The program fetch always starts, while authorisation
     * and the player start only on a fresh launch; after a restore the player waits for window
     * focus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(tag, "--> onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_interact_layout);
        myBundle = getIntent().getExtras();
        findViews();
        initAuthAsyncTask();
        parseIntentExtras();
        initOrientationDetector();
        setListeners();
        GetLiveProgramAsync mTask = new GetLiveProgramAsync(context, myBundle);
        mTask.execute(liveId);
        if (savedInstanceState == null) {
            Logger.info(tag, "savedInstanceState is null");
            requestAuth();
            creatVideoFragment(myBundle);
        } else {
            Logger.info(tag, "savedInstanceState is not null");
            isNewPlayer = true;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the orientation listener that initOrientationDetector enabled.
        orientationDetector.disable();
        Logger.debug(tag, "--> onDestroy");
    }

    /**
     * Replaces the bundle and starts again for the new channel: a new authorisation, cleared tab
     * ids, tab index back to 0 and a new program fetch. Unlike handleNewIntent, it leaves the
     * order prompt views as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "--> onNewIntent");

        myBundle = intent.getExtras();
        parseIntentExtras();
        requestAuth();
        clearTabIds();
        currentTabIndex = defaultTabIndex;
        //从新获取tab内容
        GetLiveProgramAsync mTask = new GetLiveProgramAsync(context, myBundle);
        mTask.execute(liveId);

        // Acts only when the schedule tab is checked and a schedule fragment already exists. It
        // replaces it with a fresh one built from the new bundle.
        showScheduleFragment();
    }

    /**
     * Cancelling here means a later requestAuth acts again only once the task reports FINISHED,
     * and then it builds a new task.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(tag, "--> onPause");
        if (authAsyncTask != null) {
            authAsyncTask.cancel(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.debug(tag, " --> onRestoreInstanceState");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(tag, "--> onResume");
    }

    /**
     * Records PlaybackInfo's quality value in myBundle under the key "playTime"; nothing is
     * written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.info(tag, "onSaveInstanceState myBundle = " + myBundle.toString());
        myBundle.putInt("playTime", PlaybackInfo.getInstance().getQuality());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(tag, "--> onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(tag, "--> onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug(tag, "--> LiveInteractActivity onWindowFocusChanged()");
        Logger.debug(tag, "hasFocus              = " + hasFocus);
        Logger.debug(tag, "mIsChannel            = " + isChannel);
        Logger.info(tag, "hasFocus & mIsChannel = " + String.valueOf(isChannel & hasFocus));

        // Stored on every change, both gain and loss.
        hasWindowFocus = hasFocus;

        // & binds tighter than ||, so this reads (isChannel and focus) or (focus and isAuthRes). A
        // focus gain with either flag set clears both flags and is not passed on. For example,
        // after onAuthResult the next gain only clears isAuthRes, and the following loss reaches
        // the player as false.
        if (isChannel & hasFocus || (hasFocus && isAuthRes)) {
            isChannel = false;
            isAuthRes = false;
        } else {
            // With isHandleFSKeyEvent false this always passes false, so the player is never told
            // it has focus and a deferred player is not created.
            doVideoFragmentFocusChanged2(hasFocus & isHandleFSKeyEvent);
        }

    }


}
