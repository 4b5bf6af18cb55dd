/*
 * Shows a video detail screen with a player fragment on top, a tabbed pager below, a bottom bar
 * for download, share and favourite, and an order prompt driven by an authorization result. Launch
 * extras go through getDetailData, which stores the ids and clickParam, builds a VideoDetailParam
 * and a local tab list for that clickParam, and hands them through loadNavigationTabs to
 * onRequestSuccess, which turns them into pager tabs. When a tab page delivers episodes,
 * setVideoBeans writes them into intentExtras and starts authorization, and updateAuthInfo later
 * shows the price and order controls. Rotation switches the window between full screen and normal
 * and hides or restores the lower content; the static flags skipRefresh and fromLiveInteractive
 * outlive a single instance.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.adapter.EpisodeAdapter;
import com.zalvafen.video.hsyl.adapter.VarietyAdapter;
import com.zalvafen.video.hsyl.adapter.VideoDetailPagerTabAdapter;
import com.zalvafen.video.hsyl.asynctasks.AddFavoriteTask;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.AppWidgetBean;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation.LiveInteractNewTab;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation.VideoDetailParam;
import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.beans.TabListEntity;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.fragment.VideoPlayerFragment;
import com.zalvafen.video.hsyl.log.ActionLogger;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.AlwaysMarqueeTextView;
import com.zalvafen.video.hsyl.view.DurationScroller;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailNewActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Set to a fixed relative path in initViews; a non-empty value makes loadNavigationTabs show
	 * the loading state, and the retry button requests it again through LoadSwitchTabTask.
	 */
	private String tabDataUrl;
	private RadioGroup bottomRadioGroup;

	/**
	 * Read from the launch intent in getDetailData and buildDetailParam; favourite, download and
	 * share send it.
	 */
	private String contentId;

	private String productId;

	private String liveId;

	private Button refreshButton; // 重新加载
	private TextView errorInfoView; // 错误信息
	private RelativeLayout refreshLayout; // 重新加载 的布局，当加载失败时显示
	private RelativeLayout showView; // 真正展现的布局，当加载数据成功时显示
	private ProgressBar loadingView; // 加载中进度条
	private TabPageIndicator tabIndicator;
	private VideoDetailPagerTabAdapter pagerAdapter;
	/**
	 * Created anew for each request, because an AsyncTask can be executed only once.
	 */
	private LoadSwitchTabTask switchTabTask;
	ViewPager viewPager; // 展现
	/**
	 * Display width divided by columnCount in onRequestSuccess; for example, 1080 px over 4
	 * columns gives 270.
	 */
	private int tabWidth;

	/**
	 * Pager tabs converted from navTabs in onRequestSuccess; buildTabs clears the list before it
	 * is refilled, and the pager adapter is built over it.
	 */
	private ArrayList<LiveInteractTab> liveTabs = new ArrayList<LiveInteractTab>();
	private BundleListener tabListener;

	LinearLayout bottomLayout;

	/**
	 * When zero, which is their starting value, onRequestSuccess sizes the pager to the screen
	 * instead.
	 */
	private int viewPagerWidth;
	private int viewPagerHeight;

	public Handler messageHandler = new VideoDetailNewHandler(this);

	/**
	 * Built by setVideoBeans for clickParam 3 or 4, one entry per episode, and also stored in
	 * intentExtras under "episodes".
	 */
	public List<VideoDetailItem> episodeItems;
	/**
	 * While true, createVideoFragment gives the new player no arguments; it then turns false, and
	 * onNewIntent sets it back to true.
	 */
	private boolean firstCreate = true;
	/**
	 * Static, so it survives the instance; setVideoBeans and an episode-switch refresh set it,
	 * handleRefreshIntent skips reloading details while it is true, and then resets it.
	 */
	static boolean skipRefresh = false;

	private String labelName = ""; // 标签

	// Api 请求类
	private ApiRequestBuilder dataHelper;
	private VideoPlayerFragment playerFragment;

	private ShareDialogHelper shareDialog;

	private VideoDetailNewOrientationListener orientationListener;
	/**
	 * Set with orientationMode in initOrientationListener from the configuration at start-up, as
	 * an ActivityInfo orientation constant.
	 */
	int portraitFlag; // 记录显示方向，横屏or竖屏
	int orientationMode;
	int spareCounter;

	/**
	 * Tab list built by buildTabs; updateBottomLayout and onConfigurationChanged read tab names
	 * from it to decide whether the bottom bar is shown.
	 */
	ArrayList<LiveInteractNewTab> navTabs = new ArrayList<LiveInteractNewTab>(); // 标签列表
	/**
	 * Selects the tab set in buildTabs, the content type in getContentType and the download path
	 * in doDownload; 6 when the intent gives none.
	 */
	private int clickParam = 6; // 用于区分不同tab的启动标签
	private NewLiveInteractNavigation.VideoDetailParam videoDetailParam;
	private AuthAsyncTask authTask;
	Bundle intentExtras;
	private boolean isLandscape;
	/**
	 * Lets the body of setVideoBeans run once; onNewIntent re-arms it for the new content.
	 */
	boolean episodesPending = true;
	private boolean isChannel = false;
	/**
	 * When true and the window gains focus with key control on, doVideoFragmentFocusChanged
	 * recreates the player instead of forwarding the focus change.
	 */
	private boolean pendingFocusRefresh = false;
	private boolean hasWindowFocus = false;
	/**
	 * When true, the volume keys go to the player fragment; focus changes are forwarded combined
	 * with this flag.
	 */
	boolean playerKeyControl = true;
	/**
	 * Static; set in initViews from the "from_live_interactive" extra. When true, setVideoBeans
	 * keeps the current contentId instead of switching to the first episode.
	 */
	public static boolean fromLiveInteractive = false; // 从直播互动页进入时为true
	/**
	 * Index into navTabs whose name decides the bottom bar after rotating back to portrait.
	 */
	int currentTabIndex;
	/**
	 * -1 means no episode switch was requested; otherwise refresh asks the pager adapter to select
	 * this series.
	 */
	int nextEpisode = -1;

	private int columnCount = 4;

	/**
	 * Filled by loadNavigationTabs with the tab list and detail parameter; because it is
	 * initialised here, loadNavigationTabs feeds it straight to onRequestSuccess instead of
	 * starting a network request.
	 */
	private NewLiveInteractNavigation navigation = new NewLiveInteractNavigation();
	private TextView moreChooseText; // 更多资费选项
	private AlwaysMarqueeTextView priceText; // 价格文本
	private RelativeLayout playerLayout;
	private TextView reAuthButton;
	/**
	 * Kept from the last authorization result passed to updateAuthInfo, together with its product
	 * list.
	 */
	Bundle authBundle;
	List<AuthProductInfo> authProductList;
	private LinearLayout detailContent;
	/**
	 * Used by updateReAuthLayout to place the order button as fractions of these values.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * -1 until updateAuthInfo reads "secondConfirm"; Bundle.getInt yields 0 when that key is
	 * absent.
	 */
	int secondConfirm = -1;
	private int extraIndex = 0;

	/**
	 * Expects the intent to carry extras. An intent with both "isRefreshExp" and "nextEpisode" is
	 * an episode switch: the episode index is stored and details are not reloaded. Otherwise
	 * details and tabs are rebuilt, and in portrait the bottom bar is updated.
	 */
	private void handleRefreshIntent(Intent i) {
		if (i.getExtras().containsKey("isRefreshExp")
				&& i.getExtras().containsKey("nextEpisode")) {
			skipRefresh = true;
			nextEpisode = i.getExtras().getInt("nextEpisode");
		}

		if (!skipRefresh) {
			getDetailData(i);
			if (!isLandscape) {
				updateBottomLayout();
			}
		}
		// Reset on every call, so a skip set here or by setVideoBeans applies to one refresh only.
		skipRefresh = false;

	}

	@Override
	public void initLogTag() {
		tag = VideoDetailNewActivity.class.getSimpleName();
	}

	/**
	 * 重新刷新页面接口
	 */
	public void refresh(final Intent intent) {
		// The order controls are hidden before reloading; updateAuthInfo shows them again when a
		// new authorization result arrives.
		reAuthButton.setVisibility(View.GONE);
		moreChooseText.setVisibility(View.GONE);
		priceText.setVisibility(View.GONE);
		Logger.debug(tag, "refresh bundle-->" + intent.getExtras().toString());
		reAuthButton.setVisibility(View.GONE);
		handleRefreshIntent(intent);

		// The player receives the new extras after the detail data, so it plays what the refreshed
		// page shows.
		if (playerFragment != null) {
			playerFragment.setPlayData(intent.getExtras());
		}
		if (nextEpisode != -1) {
			// 如果出现切换下一集的操作
			if (pagerAdapter != null) { // 使剧集自动滚动到另一集
				pagerAdapter.setSelectedSeries(nextEpisode);
			}
		}
	}

	/**
	 * 根据鉴权结果显示订购信息
	 */
	public void updateAuthInfo(Bundle bundle) {
		// Empty or missing product lists leave the controls as they are. With one product, the
		// price and order button appear; with several, the first product is priced and the
		// more-options link is also shown.
		if (bundle != null) {
			authBundle = bundle;
			secondConfirm = bundle.getInt("secondConfirm");
			authProductList = bundle.getParcelableArrayList("AuthProductList");
			if (authProductList != null) {
				if (1 == authProductList.size()) {
					reAuthButton.setText(getString(R.string.order_sure_order_watch));
					reAuthButton.setVisibility(View.VISIBLE);
					priceText.setVisibility(View.VISIBLE);
					moreChooseText.setVisibility(View.GONE);
					// The text is the need-order string, the first product's name and its fee
					// formatted by AppUtils, followed by a per-month suffix; the fee arrives as a
					// string and Integer.parseInt throws on a non-numeric value.
					priceText.setText(getString(R.string.order_need_order)
							+ authProductList.get(0).getProductName()
							+ AppUtils.formatFee(Integer.parseInt(authProductList.get(0).getFee())) + "元/月");
				} else if (authProductList.size() > 1) {
					reAuthButton.setText(getString(R.string.order_sure_order_watch));
					reAuthButton.setVisibility(View.VISIBLE);
					priceText.setVisibility(View.VISIBLE);
					priceText.setText(getString(R.string.order_need_order)
							+ authProductList.get(0).getProductName()
							+ AppUtils.formatFee(Integer.parseInt(authProductList.get(0).getFee())) + "元/月");
					moreChooseText.setVisibility(View.VISIBLE);
					// The more-options listener is attached only when several products are
					// offered.
					moreChooseText.setOnClickListener(new VideoDetailNewMoreChooseClickListener(this));
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key presses are caught on every action except ACTION_UP, so both the initial press and
		// auto-repeat act. Keys handled here return true without reaching super, so the default
		// handling of those presses is skipped.
		boolean handled = true;
		Logger.debug(tag, "event.getKeyCode = " + event.getKeyCode() + "event.getAction() = "
				+ event.getAction());
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				&& event.getAction() != KeyEvent.ACTION_UP) {
			// With player key control on, volume presses go to the player fragment as a message
			// instead of changing the system volume.
			if (playerKeyControl) {
				playerFragment.sendMessageWithArg(100, 101);
			} else {
				handled = super.dispatchKeyEvent(event);
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				&& event.getAction() != KeyEvent.ACTION_UP) {
			if (playerKeyControl) {
				playerFragment.sendMessageWithArg(100, 102);
			} else {
				handled = super.dispatchKeyEvent(event);
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() != KeyEvent.ACTION_UP) {
			// While the player reports tracking, back only shows the screen-lock toast. In
			// landscape it rotates to portrait, and onConfigurationChanged then restores the
			// layout; only in portrait does it close the screen.
			if (PlaybackInfo.getInstance().isTracking()) {
				PlayerControlManager.showScreenLockToast(this);
			} else if (isLandscape) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				finish();
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& event.getAction() != KeyEvent.ACTION_UP) {
			if (playerFragment.isPopupShowing()) {
				playerFragment.toggleControls();
			} else {
				playerFragment.toggleControls();
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The bottom radio group works as three action buttons; ids not listed do nothing.
		switch (checkedId) {
		case R.id.rbtn_menu_download:
			doDownload();
			break;

		case R.id.rbtn_menu_share:
			doShare();
			break;

		case R.id.rbtn_menu_favour:
			doCollect();
			break;
		}

		((RadioButton) findViewById(checkedId)).setChecked(false);
	}

	/**
	 * Registered in shown code only on the retry button; it shows the loading bar and asks again
	 * for the tab data at tabDataUrl.
	 */
	@Override
	public void onClick(View v) {

		loadingView.setVisibility(View.VISIBLE);
		refreshLayout.setVisibility(View.GONE);
		showView.setVisibility(View.GONE);
		errorInfoView.setText("");
		switchTabTask = new LoadSwitchTabTask(this);
		switchTabTask.execute(tabDataUrl, this); // 重新请求tab
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Called instead of a restart when orientation changes are declared as handled; it does
		// nothing until the player fragment exists.
		super.onConfigurationChanged(newConfig);
		Logger.debug(tag, "onConfigurationChanged");
		if (playerFragment != null) {

		
		// Landscape shows the player alone: the bottom bar and detail content are hidden, the
		// player and window go full screen, and the order button is moved.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!playerLayout.isShown()) {
				playerLayout.setVisibility(View.VISIBLE);
			}
			bottomLayout.setVisibility(View.GONE);
			findViewById(R.id.video_detail_content).setVisibility(View.GONE);
			isLandscape = true;
			playerFragment.setFullScreen(isLandscape);
			playerFragment.initFirstPopup();
			// Runs after isLandscape is updated because updateReAuthLayout picks its margins from
			// that flag.
			updateReAuthLayout();
			setFullScreen(true);

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait restores the detail content and a normal window; the bottom bar comes back
			// only for the details, album or episodes tab.
			isLandscape = false;
			playerFragment.setFullScreen(isLandscape);
			playerFragment.initSecondPopup();
			updateReAuthLayout();
			findViewById(R.id.video_detail_content).setVisibility(View.VISIBLE);
			setFullScreen(false);

			if(navTabs.get(currentTabIndex).getName().equalsIgnoreCase("详情")||navTabs.get(currentTabIndex).getName().equalsIgnoreCase("专辑")||navTabs.get(currentTabIndex).getName().equalsIgnoreCase("剧集")){
				bottomLayout.setVisibility(View.VISIBLE);
			}
			else {
				bottomLayout.setVisibility(View.GONE);
			}	
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, since Android rejects window
		// features once content is set.
		super.onCreate(savedInstanceState);
		Logger.info(tag, "onCreate");

		/**
		 * 【*】 隐藏标题
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_detail_activity_new);
		// initViews expects the launch intent to carry extras and creates the authorization task
		// that startAuth uses later.
		initViews();

		dataHelper = new ApiRequestBuilder(this);
		shareDialog = new ShareDialogHelper(this);

		// 获取从其他渠道过来的参数值
		intentExtras = getIntent().getExtras();
		// 检测屏幕旋转事件监听
		initOrientationListener();
		// 创建播放器
		createVideoFragment(getIntent().getExtras());
		getDetailData(getIntent());

		// 设置统计参数
		Bundle bundle = new Bundle();
		bundle.putString("clsName", VideoDetailNewActivity.class.getName());
		ActionLogger.getInstance().log(bundle);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the orientation sensor listener and resets static adapter selections so the next
		// detail screen starts from the first item.
		orientationListener.disable();
		EpisodeAdapter.selectedIndex = 0;
		VarietyAdapter.flag = 0;
		Logger.debug(tag, "--> onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Reloads details for the new intent and re-arms setVideoBeans and firstCreate; the
		// existing player fragment stays, because createVideoFragment adds one only when none is
		// tagged "A".
		super.onNewIntent(intent);
		getDetailData(intent);
		intentExtras = intent.getExtras();
		episodesPending = true;
		firstCreate = true;
	}

	@Override
	protected void onPause() {
		Logger.info(tag, "onPause");
		super.onPause();
		// Cancels a running authorization so its result does not arrive while the screen is
		// paused.
		if (authTask != null)
			authTask.cancel(true);
	}

	@Override
	protected void onRestart() {
		Logger.info(tag, "onRestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Logger.info(tag, "onResume");
		super.onResume();
	}

	@Override
	protected void onStop() {
		Logger.info(tag, "onStop");
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logger.debug(tag, "--> LiveInteractActivity onWindowFocusChanged()");
		Logger.debug(tag, "hasFocus              = " + hasFocus);
		Logger.debug(tag, "mIsChannel            = " + isChannel);
		hasWindowFocus = hasFocus;
		// The player is told about focus only when key control is also on; with control off it is
		// treated as unfocused.
		doVideoFragmentFocusChanged(playerKeyControl & hasFocus);
	}

	/**
	 * Shows the bar when the first tab is album, episodes or details; it never hides it, and it
	 * reads navTabs.get(0), so buildTabs must have produced a tab first.
	 */
	public void updateBottomLayout() {

		if(navTabs.get(0).getName().equalsIgnoreCase("专辑")||navTabs.get(0).getName().equalsIgnoreCase("剧集")||navTabs.get(0).getName().equalsIgnoreCase("详情")){
			bottomLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Runs the shared authorization task unless it is already running. A finished task is
	 * replaced, because an AsyncTask can execute once; a task still pending since initViews is
	 * executed as it is.
	 */
	void startAuth(Bundle extras) {

		// 确保此接口调用在onCreate()之后
		if (authTask != null
				&& authTask.getStatus() != AsyncTask.Status.RUNNING) {

			if (authTask.getStatus() == AsyncTask.Status.FINISHED) {
				authTask.cancel(true);
					authTask = new AuthAsyncTask(this);
			}
			// When the product id is listed as free in FreeProductIdDao, the task is told about
			// it, with an empty live id, before running.
			if (!TextUtils.isEmpty(productId)
					&& FreeProductIdDao.hasFreeProduct(this, productId)) {
				authTask.setFreeLiveIdOrPid("", productId); // 保存消费包id
				authTask.execute(extras);
			} else {
				authTask.execute(extras);
			}
			// The order button is shown as soon as authorization starts.
			reAuthButton.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * 初始化tab页及指示器
	 * 
	 * @param pNavigation
	 */
	private void initViewPager(TabListEntity<NewLiveInteractNavigation> pNavigation) {
		// The adapter is built over liveTabs with the listener created in onRequestSuccess and
		// receives the detail parameter from the navigation data.
		pagerAdapter = new VideoDetailPagerTabAdapter(liveTabs, this,
				tabListener);
		pagerAdapter.setDetailParam(pNavigation.getData().getVideoDetailParm());
		viewPager.setAdapter(pagerAdapter);

		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator follows the pager from the first tab, and its page-change listener tracks
		// the selected tab.
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setCurrentItem(0); // 设置当前选中项
		tabIndicator.setOnPageChangeListener(new VideoDetailNewPageChangeListener(this));

	}

	private void doVideoFragmentFocusChanged(boolean flag) {
		Logger.info(tag, "--> LiveInteractActivity doVideoFragmentFocusChanged()  hasFocus = "
				+ flag);

		// A pending refresh with focus and key control recreates the player from intentExtras;
		// otherwise the focus change goes to an existing player.
		if (flag && pendingFocusRefresh) {
			createVideoFragment(intentExtras);
			pendingFocusRefresh = false;
		} else if (playerFragment != null) {
			playerFragment.handleWindowFocus(flag);
		}
	}

	private void initViews() {
		priceText = (AlwaysMarqueeTextView) findViewById(R.id.tv_price);
		moreChooseText = (TextView) findViewById(R.id.tv_more_choose);
		detailContent = (LinearLayout) findViewById(R.id.video_detail_content);
		bottomRadioGroup = (RadioGroup) findViewById(R.id.fragment_radioGroup_bottom);
		bottomLayout = (LinearLayout) findViewById(R.id.fragment_ll_bottom);
		reAuthButton = (TextView) findViewById(R.id.video_detail_player_btn_reAuth);
		playerLayout = (RelativeLayout) findViewById(R.id.video_detail_player_layout);
		refreshButton = (Button) findViewById(R.id.refresh_bt); // 重新加载
		errorInfoView = (TextView) findViewById(R.id.ErrInfo); // 错误信息
		refreshLayout = (RelativeLayout) findViewById(R.id.live_interact_refresh_layout); // 重新加载的布局
		viewPager = (ViewPager) findViewById(R.id.live_interact_tab_viewflow);
		showView = (RelativeLayout) findViewById(R.id.live_interact_showview);
		loadingView = (ProgressBar) findViewById(R.id.live_interact_loading);
		authTask = new AuthAsyncTask(this);
		refreshButton.setOnClickListener(this);
		bottomRadioGroup.setOnCheckedChangeListener(this);
		// Read once here; isLandscape is still false at this point, because
		// initOrientationListener runs later in onCreate, so the button gets portrait margins
		// first.
		screenWidth = AppUtils.getScreenHeight(this);
		screenHeight = AppUtils.getScreenWidth(this);
		updateReAuthLayout();

		// Requires non-null extras; the static flag is overwritten by every new instance.
		if (getIntent().getExtras().containsKey("from_live_interactive")) {
			fromLiveInteractive = true;
		} else {
			fromLiveInteractive = false;
		}
		reAuthButton.setOnClickListener(new VideoDetailNewSubscribeClickListener(this));
		

tabDataUrl = "/clt4/brand/hsyl/kehuduan40/yl/index.json";

	}

	/**
	 * Stores the ids from the intent, falling back to the widget bean's content id when
	 * "contentId" is empty, then sets clickParam and rebuilds the detail parameter and tabs in
	 * that order.
	 */
	private void getDetailData(Intent intent) {
		Logger.info(tag, "getDetailData");

		contentId = intent.getStringExtra("contentId");
		productId = intent.getStringExtra("productId");
		liveId = intent.getStringExtra("liveId");
		if (TextUtils.isEmpty(contentId)
				&& intent.getParcelableExtra("intent_widget") != null) {
			final AppWidgetBean widgetBean = intent
					.getParcelableExtra("intent_widget");
			contentId = widgetBean.getContentId();
		}

		int param;
		// clickParam may arrive as a string or an int. "4" parses to 4; an int 3 makes getString
		// return null, parseInt throws NumberFormatException, and getInt then gives 3. A missing
		// key gives 6.
		if (intent.hasExtra("clickParam")) {
			try {
				param = Integer.parseInt(intent.getExtras().getString(
						"clickParam"));
			} catch (final NumberFormatException e) {
				param = intent.getExtras().getInt("clickParam");
				e.printStackTrace();
			}
		} else {
			param = 6;
		}
		String s = contentId;
		// Must be set before buildDetailParam and buildTabs, which both read clickParam.
		clickParam = param;

		buildDetailParam(intent);
		buildTabs();

	}

	/**
	 * FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN are swapped as a pair so the two flags never
	 * both stay set, and the decor view is re-laid out to apply the change.
	 */
	private void setFullScreen(boolean isFullScreen) {
		if (isFullScreen) {
			// 隐藏状态栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow()
					.clearFlags(
							WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		} else {
			// 设置App退出全屏，此方法适用于切换到非全屏模式时调用
			getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		getWindow().getDecorView().requestLayout();

	}

	/**
	 * Adds a player only when no fragment tagged "A" exists, so repeated calls do not stack
	 * players. commitAllowingStateLoss avoids an exception when the state has already been saved.
	 */
	private void createVideoFragment(Bundle bundle) {

		Logger.info(tag, "LiveInteractActivity creatVideoFragment()");

		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		if (getSupportFragmentManager().findFragmentByTag("A") == null) {
			playerFragment = VideoPlayerFragment.newInstance();
			// Only the first player of a launch gets no arguments; later ones receive the given
			// bundle.
			if (firstCreate) {
				playerFragment.setArguments(null);
				firstCreate = false;
			} else {
				playerFragment.setArguments(bundle);
			}
			playerFragment.setScaleFactor(0.38F);
			playerFragment.setFullScreen(false);
			playerFragment.setAutoPlayEnabled(true);
			transaction.add(R.id.video_detail_player_layout, playerFragment,
					"A");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.commitAllowingStateLoss();
			playerFragment.setEpisodeListener(new VideoDetailNewSelectListener(this));
		}
	}

	/**
	 * Margins are fractions of the stored screen sizes, truncated to int; for example, in
	 * landscape with screenWidth 1920 and screenHeight 1080, left is 864 and top is 486.
	 */
	private void updateReAuthLayout() {
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (isLandscape) {
			layoutParams.setMargins((int) (screenWidth * 0.45),
					(int) (screenHeight * 0.45), 0, 0);
		} else {
			layoutParams.setMargins((int) (screenHeight * 0.4),
					(int) (screenWidth * 0.11), 0, 0);

		}

		reAuthButton.setLayoutParams(layoutParams);
	}

	/**
	 * 构建页面参数
	 * 
	 * @param intent
	 */
	private void buildDetailParam(Intent intent) {
		contentId = intent.getStringExtra("contentId");
		String recommendid = contentId;
		productId = intent.getStringExtra("productId");
		String parentContentid;
		if (intent.hasExtra("parentContentid")
				&& !(TextUtils.isEmpty(intent.getStringExtra("parentContentid")))) {
			parentContentid = intent.getStringExtra("parentContentid");
		} else {
			parentContentid = intent.getStringExtra("contentId");
		}

		String productld = intent.getStringExtra("productId");

		if (TextUtils.isEmpty(parentContentid)
				&& intent.getParcelableExtra("intent_widget") != null) {
			final AppWidgetBean widgetBean = intent
					.getParcelableExtra("intent_widget");
			parentContentid = widgetBean.getContentId();
		}
		videoDetailParam = new VideoDetailParam();
		videoDetailParam.setcontentId(parentContentid);
		videoDetailParam.setRecommendid(intent.getStringExtra("recommendid"));
		videoDetailParam.setProductId(productld);
		// 设置内容类型
		videoDetailParam.setContentType(getContentType());
		videoDetailParam.setClickParam(clickParam);
		// This field takes the "contentId" extra, while setRecommendid above takes the
		// "recommendid" extra.
		videoDetailParam.setContenid(recommendid);
	}

	private void doCollect() {
		Logger.info(tag, "doCollect");
		// Adds the favourite only when AppUtils.checkLogin passes, sending "1" with the content
		// id.
		if (AppUtils.checkLogin(this)) {

			AddFavoriteTask addFavoriteTask = new AddFavoriteTask(this);
			addFavoriteTask.execute("1", contentId);
		}
	}

	/**
	 * clickParam 4 opens DownloadShowActivity and 3 opens DownloadTVActivity. 0 opens
	 * DownloadTVActivity only when the pager reports more than one series. Every other case runs
	 * an authorization task marked as a download click.
	 */
	private void doDownload() {
		Logger.info(tag, "doDownload");

		boolean startDownloadDirect = false;
		Intent intent = new Intent();
		Bundle extra = new Bundle();
		switch (clickParam) {
		case 6:
			startDownloadDirect = false;
			break;
		case 4:
			intent.setClass(VideoDetailNewActivity.this, DownloadShowActivity.class);
			startDownloadDirect = true;
			break;
		case 3:
			intent.setClass(VideoDetailNewActivity.this, DownloadTVActivity.class);
			startDownloadDirect = true;
			break;

		case 0:
			Log.e("", "------------------------"
					+ VideoDetailPagerTabAdapter.getNowSeriesCount());
			if (VideoDetailPagerTabAdapter.getNowSeriesCount() > 1) {
				intent.setClass(VideoDetailNewActivity.this, DownloadTVActivity.class);
				startDownloadDirect = true;
			}
			break;
		default:
			startDownloadDirect = false;

		}

		// Direct download screens get only the content id; the authorization path sends the
		// product and content ids with a download action.
		if (startDownloadDirect) {
			extra.putString("contentId", contentId);
			intent.putExtras(extra);
			startActivity(intent);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("productId", productId);
			bundle.putString("contentId", contentId);
			bundle.putString("title", liveId);
			bundle.putString("ptype", "1");
			bundle.putString("auth_action", "download_video");
			AuthAsyncTask authAsyncTask = new AuthAsyncTask(this);
			authAsyncTask.setDownLoadButtonCLicked(true);
			authAsyncTask.execute(bundle);
		}

	}

	private void doShare() {
		Logger.info(tag, "doShare");
		String title = getIntent().getStringExtra("title");
		final String labelname = pagerAdapter.getPageName();
		final String coverImage = getIntent().getStringExtra("cover");
		// Read from intentExtras, which setVideoBeans may have changed to the first episode's id.
		String consumeId = intentExtras.getString("contentId");
		final String contentType = "1";
		String[] shareParams = { title, labelname, coverImage, consumeId,
				contentType };
		shareDialog.showShareDialog(shareParams);
	}

	/**
	 * Maps clickParam to a content type: 3 gives "103", 4 gives "104", and 0, 6 or any other value
	 * gives "100".
	 */
	private String getContentType() {
		String contentType = "100";
		switch (clickParam) {
		case 6:
			contentType = "100";
			break;
		case 4:
			contentType = "104";
			break;
		case 3:
			contentType = "103";
			break;

		case 0:
			contentType = "100";
			break;
		default:
			break;

		}
		return contentType;
	}

	/**
	 * Both tab lists are cleared first, so a refresh replaces the tabs. 3 yields episodes,
	 * details, related and recommend; 4 yields album, details and recommend; 0, 5 and 6 yield
	 * details, related and recommend. Other values leave the list empty. Only the details tab
	 * carries clickParam.
	 */
	private void buildTabs() {

		navTabs.clear();
		liveTabs.clear();
		switch (clickParam) {
		case 0:
			LiveInteractNewTab tabDetail = new LiveInteractNewTab();
			tabDetail.setName("详情");
			tabDetail.setAreaType(101);
			tabDetail.setClickParam(clickParam);
			LiveInteractNewTab tabRelated = new LiveInteractNewTab();
			tabRelated.setName("相关");
			tabRelated.setAreaType(102);
			LiveInteractNewTab tabRecommend = new LiveInteractNewTab();
			tabRecommend.setName("推荐");
			tabRecommend.setAreaType(103);

			navTabs.add(tabDetail);
			navTabs.add(tabRelated);
			navTabs.add(tabRecommend);

			break;

		case 4:
			LiveInteractNewTab tabAlbum = new LiveInteractNewTab();
			tabAlbum.setName("专辑");
			tabAlbum.setAreaType(104);
			LiveInteractNewTab tabDetail_ = new LiveInteractNewTab();
			tabDetail_.setName("详情");
			tabDetail_.setAreaType(101);
			tabDetail_.setClickParam(clickParam);
			LiveInteractNewTab tabRecommend_ = new LiveInteractNewTab();
			tabRecommend_.setName("推荐");
			tabRecommend_.setAreaType(103);

			navTabs.add(tabAlbum);
			navTabs.add(tabDetail_);
			navTabs.add(tabRecommend_);
			break;
		case 3:
			LiveInteractNewTab tabVideo_ = new LiveInteractNewTab();
			tabVideo_.setName("剧集");
			tabVideo_.setAreaType(100);
			LiveInteractNewTab tabDetail__ = new LiveInteractNewTab();
			tabDetail__.setName("详情");
			tabDetail__.setAreaType(101);
			tabDetail__.setClickParam(clickParam);
			LiveInteractNewTab tabRelated__ = new LiveInteractNewTab();
			tabRelated__.setName("相关");
			tabRelated__.setAreaType(102);
			LiveInteractNewTab tabRecommend__ = new LiveInteractNewTab();
			tabRecommend__.setName("推荐");
			tabRecommend__.setAreaType(103);

			navTabs.add(tabVideo_);
			navTabs.add(tabDetail__);
			navTabs.add(tabRelated__);
			navTabs.add(tabRecommend__);
			break;

		case 5:
			Logger.debug(tag, "zixunxiangqingye-->");
			LiveInteractNewTab tabDetail___ = new LiveInteractNewTab();
			tabDetail___.setName("详情");
			tabDetail___.setAreaType(101);
			tabDetail___.setClickParam(clickParam);
			LiveInteractNewTab tabRelated___ = new LiveInteractNewTab();
			tabRelated___.setName("相关");
			tabRelated___.setAreaType(102);
			LiveInteractNewTab tabRecommend___ = new LiveInteractNewTab();
			tabRecommend___.setName("推荐");
			tabRecommend___.setAreaType(103);

			navTabs.add(tabDetail___);
			navTabs.add(tabRelated___);
			navTabs.add(tabRecommend___);
			break;

		case 6:
			LiveInteractNewTab tabDetail____ = new LiveInteractNewTab();
			tabDetail____.setName("详情");
			tabDetail____.setAreaType(101);
			tabDetail____.setClickParam(clickParam);
			LiveInteractNewTab tabRelated____ = new LiveInteractNewTab();
			tabRelated____.setName("相关");
			tabRelated____.setAreaType(102);
			LiveInteractNewTab tabRecommend____ = new LiveInteractNewTab();
			tabRecommend____.setName("推荐");
			tabRecommend____.setAreaType(103);

			navTabs.add(tabDetail____);
			navTabs.add(tabRelated____);
			navTabs.add(tabRecommend____);
			break;
		}
		loadNavigationTabs(navTabs);
	}

	/*
	 * 初始化当前屏幕方向状态，并开启屏幕方向监听
	 */
	private void initOrientationListener() {

		// 初始化时顺便初始化状态
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandscape = true;
			orientationMode = Configuration.ORIENTATION_LANDSCAPE;
			portraitFlag = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isLandscape = false;
			orientationMode = Configuration.ORIENTATION_PORTRAIT;
			portraitFlag = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}

		orientationListener = new VideoDetailNewOrientationListener(this, VideoDetailNewActivity.this,
				SensorManager.SENSOR_DELAY_NORMAL);
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		} else {
			Logger.debug(tag, "Can't Detect Orientation! ");
		}
	}

	/**
	 * Shows the retry layout with the response code and message, or a fixed empty-data message
	 * when there is no response.
	 */
	public void onRequestFail(BaseEntity<? extends Object> bean) {
		loadingView.setVisibility(View.GONE);
		showView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		if (bean == null) {
			errorInfoView.setText("返回数据为空");
		} else {
			errorInfoView.setText(bean.getCode() + ":" + bean.getMsg());
		}
	}

	/**
	 * Missing data is tolerated: the area code becomes 0 and the label becomes empty. Each
	 * navigation tab becomes a LiveInteractTab carrying that code and label. With no tabs, the
	 * pager is not rebuilt.
	 */
	public void onRequestSuccess(TabListEntity<NewLiveInteractNavigation> basebean) {
		loadingView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.GONE);
		showView.setVisibility(View.VISIBLE);
		int areaCode = basebean == null || basebean.getData() == null ? 0
				: basebean.getData().getAreaCode();
		String lable = basebean == null || basebean.getData() == null
				|| basebean.getData().getLable() == null ? "" : basebean
				.getData().getLable().getName();
		labelName = basebean == null || basebean.getData() == null
				|| basebean.getData().getLable() == null
				|| basebean.getData().getLable().getName() == null ? "" : basebean.getData().getLable().getName();
		/*
		 * 已确定tab数 columnCount 重新计算tab宽度
		 */
		tabWidth = getWindowManager().getDefaultDisplay().getWidth()
				/ columnCount;
		List<LiveInteractNewTab> mTabs = (basebean != null
				&& basebean.getData() != null && basebean.getData().getTabs() != null) ? new ArrayList<LiveInteractNewTab>(
				basebean.getData().getTabs()) : new ArrayList<LiveInteractNewTab>();
		List<LiveInteractNewTab> mNewTabs = new ArrayList<LiveInteractNewTab>();
		// mTabs is never null here, so this check reduces to a non-empty tab list.
		if (mTabs == null || (mTabs != null && !mTabs.isEmpty())) {
			for (int i = 0; i < mTabs.size(); i++) {
				LiveInteractNewTab newtab = mTabs.get(i);

				LiveInteractTab oldTab = new LiveInteractTab();
				oldTab.setName(newtab.getName());
				oldTab.setType(newtab.getAreaType());

				oldTab.setPath(newtab.getPath());

				oldTab.setClickParm(newtab.getClickParam());
				oldTab.setAreaCode(areaCode);
				oldTab.setAreaLable(lable);
				liveTabs.add(oldTab);
			}
			RelativeLayout.LayoutParams pagerParams = (android.widget.RelativeLayout.LayoutParams) viewPager
					.getLayoutParams();
			pagerParams.width = viewPagerWidth > 0 ? viewPagerWidth : AppUtils
					.getScreenWidth(this);
			pagerParams.height = viewPagerHeight > 0 ? viewPagerHeight
					: AppUtils.getScreenHeight(this); // 此处动态设置控件大小
			viewPager.setLayoutParams(pagerParams);

			// Created before initViewPager because the adapter constructor takes this listener.
			tabListener = new VideoDetailNewPlayAuthListener(this);
			initViewPager(basebean);
		}

	}

	public void loadNavigationTabs(ArrayList<LiveInteractNewTab> list) {

		// Puts the tabs and, when built, the detail parameter into the shared navigation object
		// before it is shown.
		navigation.setAreaCode(32);
		navigation.setTabs(list);
		if (videoDetailParam != null) {
			navigation.setVideoDetailParm(videoDetailParam);
		}
		// Replaces ViewPager's private scroller through reflection with one that takes 200 ms per
		// page change; if that fails, the exception is printed and the default scroll speed stays.
		try {
			// 由于mScroller是private，不能直接赋值，用反射
			java.lang.reflect.Field field = ViewPager.class
					.getDeclaredField("mScroller");
			field.setAccessible(true);
			DurationScroller scroller = new DurationScroller(this,
					new DecelerateInterpolator());
			scroller.setDuration(200);
			field.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty data path hides everything, including the retry button. Otherwise the loading
		// state is shown and then replaced at once by the local navigation through
		// onRequestSuccess.
		if (TextUtils.isEmpty(tabDataUrl)) {
			loadingView.setVisibility(View.GONE);
			showView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			refreshButton.setVisibility(View.GONE);
		} else {
			loadingView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			showView.setVisibility(View.GONE);
			if (navigation != null) {
				TabListEntity<NewLiveInteractNavigation> mTabs = new TabListEntity<NewLiveInteractNavigation>();
				mTabs.setData(navigation);
				onRequestSuccess(mTabs);
			} else {
				switchTabTask = new LoadSwitchTabTask(this);
				switchTabTask.execute(tabDataUrl, this);
			}
		}

	}

	/**
	 * Acts once per load, guarded by episodesPending, and ends by starting authorization with the
	 * updated intentExtras.
	 */
	public void setVideoBeans(List<SeriesBean.VideoBeans> allEpisodes, int clickParam,
			boolean orderBy) {
		Logger.debug(tag, "setvideoBean");
		if (episodesPending) {
			episodesPending = false;
			switch (clickParam) {

			// Series: each episode becomes an item whose series count is the list size, so three
			// episodes give three items with count 3. The play target becomes the first episode
			// unless the screen came from live interaction.
			case 3:
				intentExtras.putBoolean("episodevisiable", true);
				episodeItems = new ArrayList<VideoDetailItem>();
				for (int i = 0; i < allEpisodes.size(); i++) {
					SeriesBean.VideoBeans bean = allEpisodes.get(i);
					VideoDetailItem itemBean = new VideoDetailItem();
					itemBean.setContentId(bean.getContentId());
					itemBean.setSeriescount(allEpisodes.size());
					itemBean.setProductId(bean.getProductId());
					itemBean.setTitle(bean.getTitle());
					itemBean.setShowNum(String.valueOf(bean.getSeriesId()));
					episodeItems.add(itemBean);
				}
				// Set before playback is refreshed with these extras, so handleRefreshIntent does
				// not rebuild the page.
				skipRefresh = true;

				if (allEpisodes != null && allEpisodes.size() > 0) {

					intentExtras.putBoolean("orderBy", orderBy);

					String conentID = fromLiveInteractive ? contentId
							: allEpisodes.get(0).getContentId();
					intentExtras.putString("contentId", conentID);
					intentExtras.putString("parentContentid", contentId);

					intentExtras.putParcelableArrayList("episodes",
							(ArrayList<VideoDetailItem>) episodeItems);
					break;
				}
				// An empty episode list returns here without starting authorization, although the
				// pending flag has already been cleared.
				return;
			// Album: built like a series but without the parent content id; it reads the first
			// episode directly.
			case 4:
				episodeItems = new ArrayList<VideoDetailItem>();
				for (int i = 0; i < allEpisodes.size(); i++) {
					SeriesBean.VideoBeans bean = allEpisodes.get(i);
					VideoDetailItem itemBean = new VideoDetailItem();
					itemBean.setContentId(bean.getContentId());
					itemBean.setSeriescount(allEpisodes.size());
					itemBean.setProductId(bean.getProductId());
					itemBean.setTitle(bean.getTitle());
					itemBean.setShowNum(String.valueOf(bean.getSeriesId()));
					episodeItems.add(itemBean);
				}
				skipRefresh = true;

				intentExtras.putBoolean("orderBy", orderBy);

				String conentid = fromLiveInteractive ? contentId : allEpisodes
						.get(0).getContentId();
				intentExtras.putBoolean("episodevisiable", true);
				intentExtras.putString("contentId", conentid);

				intentExtras.putParcelableArrayList("episodes",
						(ArrayList<VideoDetailItem>) episodeItems);

				break;
			// Other kinds only suppress the next detail reload before authorization starts.
			default:
				skipRefresh = true;
				break;
			}

			startAuth(intentExtras);
		}

	}
}
