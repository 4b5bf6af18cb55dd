/*
 * Supplies the pages of a ViewPager of live tabs, building each page from a LiveInteractTab
 * according to its type code. A tab starts PENDING: createTabView shows a loading layout, starts a
 * LiveLoadContentTask and marks the tab RUNNING. onDataLoaded stores the result, marks the tab
 * COMPLETED and calls notifyDataSetChanged; since getItemPosition returns POSITION_NONE, the pager
 * rebuilds the pages, and the next createTabView takes the content branch. The channel tab (type
 * 18) reveals the full channel list nine at a time, and its notice bar rotates titles on a Timer
 * while attached. Built views are cached per position in views.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.LiveNotificationsActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.LiveLoadContentTask;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.InfoTitle;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.ProgramEntity;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.fragment.adapter.NewVisionLiveInfoFragmentAdapter2;
import com.zalvafen.video.hsyl.fragment.adapter.RecommendListAdapter;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LiveListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LivePagerTabAdapter extends PagerAdapter implements OnClickListener {
    List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
    private LiveLoadContentTask loadTask;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, LiveLoadContentTask> loadTasks = new HashMap<Integer, LiveLoadContentTask>();
    /**
     * Last view returned by createTabView for each position; instantiateItem offers it for reuse,
     * and destroyItem and onDataLoaded read it back.
     */
    private HashMap<Integer, View> views = new HashMap<Integer, View>();
    private LayoutInflater inflater;
    private boolean pendingRefresh = false;
    Context context;
    /**
     * Full channel list for type 18, read from LiveChannelTable when the tab is pending; type 65
     * also overwrites it with its bound info.
     */
    ArrayList<ProgramVideo> allVideos = new ArrayList<ProgramEntity.ProgramVideoBean.ProgramVideo>();
    private ArrayList<String> contentIds = new ArrayList<String>();
    /**
     * Growing prefix of allVideos that is handed to LiveChannelAdapter, so appending here extends
     * the list the adapter shows.
     */
    List<ProgramVideo> shownVideos = new ArrayList<ProgramVideo>();
    /**
     * Half-open slice [rangeStart, rangeEnd) of allVideos that loadContent appended on its latest
     * call.
     */
    private int rangeStart = 0;
    private int rangeEnd = 0;
    private ArrayList<LiveScheduleInfo> scheduleInfos = new ArrayList<LiveScheduleInfo>();
    /**
     * Identity of the BaseEntity whose schedule list was last appended to scheduleInfos, so a
     * rebuild of the same data adds nothing twice.
     */
    private BaseEntity<?> scheduleSource = null;
    private Timer timer = null;
    private LiveChannelAdapter channelAdapter;
    private int itemWidth;
    private TimerTask titleTask;
    private LinearLayout notifyBottom;
    private View footerView;
    int currentPage = 0;
    private ArrayList<InfoTitle> titleInfos = null;
    /**
     * Set once the user closes the notice bar and never reset here, so later rebuilds and
     * re-attaches keep the rotation off.
     */
    private boolean noticeClosed = false;
    /**
     * Restored with setSelection only when it is above 0 and below shownVideos.size().
     */
    int scrollPosition = -1;

    public LivePagerTabAdapter(List<LiveInteractTab> tabs, Context context) {
        for (int i = 0; i < loadTasks.size(); i++) {
            loadTasks.get(i).cancel(true);
        }
        views.clear();
        this.tabs = tabs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Five sevenths of the display width in integer math; a 1080-pixel screen gives 771, and
        // LiveChannelAdapter receives half of that, 385.
        itemWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 5 / 7;
    }

    /**
     * Appends the next slice of channels to shownVideos and starts the task with the content ids
     * of just that slice. With allVideos null or empty the range stays 0..0, yet the task is still
     * given an empty id array and executed.
     */
    void loadContent(final int item, int type, LiveLoadContentTask task, LiveInteractTab tab) {

        Logger.debug("LivePagerTabAdapter", "refreshListView");
        rangeStart = 0;
        rangeEnd = 0;
        if (allVideos != null && allVideos.isEmpty() == false) {
            // A full page of 9 fits; the ternaries on the next lines reduce to shownVideos.size()
            // in every case, since a size is never negative.
            if (shownVideos.size() + 9 <= allVideos.size()) {
                rangeStart = shownVideos.size() <= 0 ? 0 : shownVideos.size();
                rangeEnd = shownVideos.size() + 9;
                shownVideos.addAll(allVideos.subList(shownVideos.size() <= 0 ? 0 : shownVideos.size(), shownVideos.size() <= 0 ? shownVideos.size() + 9 : shownVideos.size() + 9));
            } else {
                // Short last page: with 23 channels and 18 shown this takes 18..23, and once all
                // 23 are shown both bounds become 23, so nothing is added.
                rangeStart = Math.min(shownVideos.size(), allVideos.size());
                rangeEnd = allVideos.size();
                shownVideos.addAll(allVideos.subList(rangeStart, allVideos.size()));
            }
        }
        String[] ids = new String[rangeEnd - rangeStart];
        // index relative to the start of the current page of 9 items
        for (int i = rangeStart; i < rangeEnd; i++) {
            // Worked example: after two pages rangeStart is 9 and rangeEnd is 18, mapping
            // i = 9..17 onto ids[0..8]. With 23 channels and 18 shown, ids gets 5 entries.
            ids[i - rangeStart] = allVideos.get(i).getContentId();
        }
        // The ids must be set before execute, because the task's arguments carry only the
        // position, type, this adapter and the tab path.
        task.setLiveids(ids);
        task.execute(item, type, this, tab.getPath());
    }

    /**
     * Cancels any earlier title task before scheduling, so at most one rotation runs on the shared
     * timer, firing at once and then every 3000 ms.
     */
    private synchronized void startTitleRotation(final List<InfoTitle> titles, final TextView titleView) {
        if (timer == null)
            timer = new Timer();

        if (titleTask != null) {
            titleTask.cancel();
            titleTask = null;
        }
        titleTask = new TitleScrollTask(this, titles, titleView);
        timer.schedule(titleTask, 0, 3000);
    }

    /**
     * Discards the timer along with the task, because a cancelled java.util.Timer cannot schedule
     * again; the next start then creates a fresh one.
     */
    private synchronized void stopTitleRotation() {
        if (titleTask != null) {
            titleTask.cancel();
            titleTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Picks one of three outcomes from the tab's status. PENDING gives a loading page and starts a
     * load. RUNNING returns the reused view unchanged, which is the loading page still stored for
     * that position. Any other status rebuilds the content page, although type 65 is rebuilt only
     * when the reused view has no tag yet.
     */
    public View createTabView(int item, View viewReused) {
        View view = viewReused;
        if (tabs != null && tabs.size() > 0 && tabs.size() > item) {
            LiveInteractTab tab = tabs.get(item);
            int type = tab.getType();
            LivePagerTabHolder holder = new LivePagerTabHolder(this);
            if (tab.getStatus() == LiveInteractTab.Status.PENDING) {
                view = inflater.inflate(R.layout.live_interact_tab_loading, null);
                holder.pagerAdapter = this;
                holder.progressBar = (ProgressBar) view.findViewById(R.id.live_interact_loading);
                loadTask = new LiveLoadContentTask(context);
                switch (type) {
                case 18:
                 
                    // The channel tab reads its list locally and loads only the first page's ids;
                    // other types pass the tab path straight to the task.
                    allVideos = LiveChannelTable.getAllChannels(context);
                    loadContent(item, type, loadTask, tab);

                    break;            
                case 65:
                    
                    loadTask.execute(item, type, this, tab.getPath());
                    break;
                case 35:
                    loadTask.execute(item, type, this, tab.getPath());

                    break;
                case 34:
                    loadTask.execute(item, type, this, tab.getPath());
                    break;
                case 100:
                    // The error tab retries with the refresh type that onDataLoaded stored, not
                    // with its own type 100.
                    loadTask.execute(item, tab.getRefreshType(), this, tab.getPath());
                    break;
                default:
                    loadTask = null;
                    view = inflater.inflate(R.layout.live_interact_tab_unsupport, null);
                    break;
                }
                // Marking RUNNING before the task reports back keeps later calls from starting a
                // second load for the same position.
                tab.setStatus(LiveInteractTab.Status.RUNNING);
                if (loadTask != null)
                    loadTasks.put(item, loadTask);
            } else if ((tab.getStatus() != LiveInteractTab.Status.RUNNING)
                    && (view != null && view.getTag() == null || tab.getType() == 100 || tab.getType() == 34 || tab
                            .getType() == 18 || tab.getType() == 35)) {
                switch (type) {
                case 34:
                    view = inflater.inflate(R.layout.live_statellitetv_layout, null);
                    ListView lv = (ListView) view.findViewById(R.id.live_list);
                    ArrayList infos = null;
                    if (tabs.get(item).getBindData() != null)
                        infos = (ArrayList) tab.getBindData().getInfo();

                    NewVisionLiveInfoFragmentAdapter2 adapter = new NewVisionLiveInfoFragmentAdapter2(context, null, infos);
                    lv.setAdapter(adapter);
                    break;
                case 65:
                    view = inflater.inflate(R.layout.live_recommend_new_activity_gridview, null);
                    GridView gridView = (GridView) view.findViewById(R.id.recommend_new_grid);
                    allVideos = (ArrayList<ProgramVideo>) tab.getBindData().getInfo();
                    break;
                case 18:
                    view = inflater.inflate(R.layout.zy_live, null);
                    LiveListView lv_channels = (LiveListView) view.findViewById(R.id.live_lv_channel_body);
                    notifyBottom = (LinearLayout) view.findViewById(R.id.living_notify_bottom);
                    TextView tv_notify_info = (TextView) view.findViewById(R.id.tv_notify_info);
                    ImageView close_notify = (ImageView) view.findViewById(R.id.close_notify);
                    tv_notify_info.setOnClickListener(this);
                    close_notify.setOnClickListener(this);
                    footerView = inflater.inflate(R.layout.refresh_footer, null);
                    TextView lastBottemUpdated = (TextView) footerView.findViewById(R.id.pull_to_load_updated_at);
                    // Footer shows when the list was built, formatted from the current time as
                    // year/month/day hour:minute.
                    lastBottemUpdated.setText((new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis()))));
                    lv_channels.addFooterView(footerView);
                    ArrayList<InfoTitle> infos2 = new ArrayList<InfoTitle>();
                   
                    if (tabs.get(item).getBindData() != null) {
                        // Pages are rebuilt on every notifyDataSetChanged; comparing by identity
                        // keeps the same schedule list from being appended again.
                        if (tab.getBindData() != scheduleSource) {
                            scheduleSource = tab.getBindData();
                            scheduleInfos.addAll((ArrayList)tab.getBindData().getInfo());
                        }
                        infos2 = tab.getBindData().getTitleInfo();
                    }
                    // A closed notice stays hidden; otherwise the bar appears only when there is
                    // at least one title to rotate.
                    if (!noticeClosed) {
    
                        if (infos2 != null && infos2.size() > 0) {
                            notifyBottom.setVisibility(View.VISIBLE);
                            startTitleRotation(infos2, tv_notify_info);
                            final List<InfoTitle> rotatedTitles = infos2;
                            final TextView rotatedView = tv_notify_info;
                            // Rotation follows the view's attachment: it stops on detach and
                            // restarts on re-attach unless the notice was closed or a task is
                            // already running.
                            tv_notify_info.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {
                                    if (!noticeClosed && titleTask == null)
                                        startTitleRotation(rotatedTitles, rotatedView);
                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    stopTitleRotation();
                                }
                            });
                        }
                    }
                    // The adapter shares the live shownVideos and scheduleInfos lists rather than
                    // copies made here.
                    channelAdapter = new LiveChannelAdapter((Activity) context, shownVideos, scheduleInfos, itemWidth / 2);
                    lv_channels.setAdapter(channelAdapter);
                    if(scrollPosition>0&&scrollPosition<shownVideos.size()){
                        lv_channels.setSelection(scrollPosition);
                    }
                    // Once every channel is shown, for example 23 of 23, the load-more footer is
                    // removed.
                    if (shownVideos.size() == allVideos.size() && footerView != null && lv_channels != null && lv_channels.getFooterViewsCount() > 0) {
                        lv_channels.removeFooterView(footerView);
                    }

                    // The listener is given the same item, type and tab that loadContent takes.
                    lv_channels.setOnScrollListener(new LivePagerScrollListener(this, item, type, tab));
                    break;
                case 35:
                    view = inflater.inflate(R.layout.sport_lay, null);
                    LinearLayout layout = (LinearLayout) view.findViewById(R.id.sports_vs_list);
                    LinearLayout verticalList = (LinearLayout) view.findViewById(R.id.sports_list);
                    ArrayList<RecommendData> list = null;
                    if (tabs.get(item).getBindData() != null)
                        list =  (ArrayList) tab.getBindData().getInfo();

                    RecommendListAdapter madapter = new RecommendListAdapter(context, view, layout, verticalList);
                    if (list != null) {
                        ArrayList<RecommendData> data1 = new ArrayList<RecommendData>();
                        ArrayList<RecommendData> data2 = new ArrayList<RecommendData>();
                        // A record with a picturename1 and no match type goes to the first list;
                        // every other record, including one with no picture, goes to the second.
                        for (int j = 0; j < list.size(); j++) {
                            RecommendData data = list.get(j);
                            if (data.getPicturename1() != null && data.getMatchType() == null) {
                                data1.add(data);
                            } else {
                                data2.add(data);
                            }
                        }
                        madapter.bindData(data1, data2);
                    }
                    break;
                case 100:
                    view = inflater.inflate(R.layout.live_interact_tab_refresh, null);
                    Button btn = (Button) view.findViewById(R.id.refresh_bt);
                    TextView tv = (TextView) view.findViewById(R.id.ErrInfo);
                    BaseEntity errData = tab.getBindData();
                    if (errData != null) {
                        // Shows the code, adding ":" and the message only when the message is
                        // non-empty; code 404 with message "Not found" reads "404:Not found", and
                        // with an empty message just "404".
                        tv.setText(String.valueOf(errData.getCode()).concat(TextUtils.isEmpty(errData.getMsg()) ? "" : ":" + errData.getMsg()));
                    }
                    btn.setOnClickListener(new LiveTabRetryClickListener(this, item));
                    break;
                default:
                    break;
                }
                // Tagging the built view makes a later reuse of it skip the type 65 rebuild, which
                // requires a null tag.
                view.setTag(true);
            }
        }
        Logger.info("LivePagerTabAdapter", "the same view :" + (views.size() > item ? (view == views.get(item)) : false) + " position :" + item + " convertView :" + view + " tag :"
                + (view == null ? "null" : view.getTag()));
        // Stored even when unchanged, so destroyItem and onDataLoaded always see the last view
        // handed to the pager for this position.
        views.put(item, view);
        return view;
    }

    /**
     * Called with the outcome of a load; a position beyond the current tabs is ignored.
     */
    public void onDataLoaded(int item, int type, int refreshType, BaseEntity<?> value) {
        if (tabs != null && tabs.size() > item) {
            LiveInteractTab tab = tabs.get(item);
            tab.setBindData(value);
            tab.setStatus(LiveInteractTab.Status.COMPLETED);
            tab.setType(type);
            tab.setRefreshType(refreshType);
            LiveLoadContentTask task = loadTasks.get(item);
            loadTasks.put(item, null);
            // Works together with POSITION_NONE: the pager discards and re-instantiates its pages,
            // and this tab, now COMPLETED, takes the content branch.
            this.notifyDataSetChanged();
            View view = views.get(item);
            view.invalidate();
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view for the position rather than the object passed in;
        // instantiateItem returned that same view.
        container.removeView(views.get(position));
        Logger.info("LivePagerTabAdapter", "destroyItem position " + position);
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces a full rebuild on each notifyDataSetChanged, which
        // is how loaded data replaces the loading layout.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs == null ? "" : tabs.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cached view is passed as the reuse candidate, so a RUNNING tab gets its loading view
        // back.
        View view = createTabView(position, views.get(position));
        container.addView(view, 0);
        Logger.info("LivePagerTabAdapter", "instantiateItem position " + position);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, as instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_notify_info:
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, LiveNotificationsActivity.class);
            // The clicked view's tag is cast to InfoTitle, so it must hold an InfoTitle or be
            // null, or the cast throws.
            bundle.putParcelable("ACTION_NOTIFICATION", (InfoTitle) v.getTag());
            intent.putExtras(bundle);
            context.startActivity(intent);
            break;
        case R.id.close_notify:
            // Besides hiding the bar now, the flag stops later rebuilds and re-attaches from
            // restarting the rotation.
            noticeClosed = true;
            notifyBottom.setVisibility(View.GONE);
            stopTitleRotation();
            break;
        }

    }

}
