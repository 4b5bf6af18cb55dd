/*
 * Supplies ViewPager pages, one per LiveInteractTab, each going from a loading layout to a content
 * layout built from the tab's bound data. For a PENDING tab createTabView starts a background
 * task, handing it this adapter, and records it in taskMap. onTabLoaded takes a result, stores it,
 * marks the tab COMPLETED and calls notifyDataSetChanged. Since getItemPosition returns
 * POSITION_NONE, the pager then rebuilds its pages and createTabView inflates the content. viewMap
 * keeps the last view per position for reuse and for destroyItem. The type 18 tab pages channels
 * nine at a time through loadTabContent and rotates notice titles on a Timer.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.LiveNotificationsActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.LoadTabContentTask;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.InfoTitle;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.fragment.RecommendAreaBinder;
import com.zalvafen.video.hsyl.fragment.adapter.NewVisionLiveInfoFragmentAdapter2;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LiveListView;
import com.zalvafen.video.hsyl.view.MyImageView;
import com.zalvafen.video.hsyl.view.MyListView;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.adp.CardAdapter;
import com.zalvafen.video.hsyl.view.adp.RecommendGridAdapter;
import com.zalvafen.video.hsyl.view.adp.ThreePicAdapter;
import com.zalvafen.video.hsyl.view.adp.TwoPicAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播互动适配器
 */
public class PagerTabAdapter extends PagerAdapter implements OnClickListener {
	/**
	 * Tabs in page order; a page position indexes this list, taskMap and viewMap.
	 */
	List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
	Context context;
	private LayoutInflater inflater; // 创建子视图
	/**
	 * Task most recently created by createTabView; set to null there for types whose task is not
	 * kept in taskMap.
	 */
	private LoadTabContentTask tabTask;
	/**
	 * Background task per tab position; onTabLoaded sets the entry to null rather than removing
	 * it.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, LoadTabContentTask> taskMap = new HashMap<Integer, LoadTabContentTask>();
	/**
	 * Last view returned for each position; instantiateItem passes it back as the reuse candidate,
	 * destroyItem removes it from the container, and onTabLoaded invalidates it.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private boolean hasLoaded = false;
	/**
	 * Full channel list for the type 18 tab, read from LiveChannelTable; shownVideos is the prefix
	 * of it already added to the list.
	 */
	ArrayList<ProgramVideo> allVideos = new ArrayList<ProgramVideo>();// 所有视频
	private ArrayList<String> contentIds = new ArrayList<String>();

	List<ProgramVideo> shownVideos = new ArrayList<ProgramVideo>();// 已显示视频
	/**
	 * rangeStart and rangeEnd bound the slice of allVideos added by the latest loadTabContent
	 * call, start inclusive and end exclusive.
	 */
	private int rangeStart = 0;// 当前页开始位置
	private int rangeEnd = 0;// 当前页结束位置

	/**
	 * Schedule entries shared with the live channel adapter; createTabView appends only entries
	 * not already contained.
	 */
	private ArrayList<LiveScheduleInfo> scheduleInfos = new ArrayList<LiveScheduleInfo>();
	/**
	 * Single Timer for title rotation; it is set to null when cancelled, because a cancelled
	 * java.util.Timer cannot schedule new tasks.
	 */
	private Timer timer = null;
	int scrollPosition = 0;
	private ArrayList<InfoTitle> titleInfos = null;
	private LinearLayout notifyBar;
	/**
	 * Set once the user closes the notice bar; later builds of the type 18 page then neither show
	 * the bar nor start the rotation.
	 */
	private boolean notifyDismissed = false;
	private TimerTask notifyTask;
	private int width;
	private LiveChannelAdapter liveAdapter;
	private View footerView;

	/**
	 * List position to reselect when the type 18 page is rebuilt; -1 means none, and only values
	 * from 1 to shownVideos.size() - 1 are applied.
	 */
	int restorePosition = -1;

	/**
	 * The given list is kept as tabs itself, not copied; the inflater comes from the context's
	 * layout inflater service.
	 */
	public PagerTabAdapter(List<LiveInteractTab> tl, Context context) {
		for (int i = 0; i < taskMap.size(); i++) {
			taskMap.get(i).cancel(true);
		}

		viewMap.clear();

		this.tabs = tl;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	/**
	 * 获取 tab数据
	 * @param position
	 * @param type
	 * @param task
	 * @param t
	 */
	void loadTabContent(final int position, final int type,
			LoadTabContentTask task, LiveInteractTab t) {
		// Hands the task the next page of channel ids, up to nine entries of allVideos after those
		// already in shownVideos. With 20 channels, successive calls take 0 to 9, then 9 to 18,
		// then the else branch takes 18 to 20; a further call gets an empty range.
		Logger.debug("PagerTabAdapter", "refreshListView");
		// Reset first so a null or empty allVideos gives an empty id array and the task still
		// runs.
		rangeStart = 0;
		rangeEnd = 0;

		if (allVideos != null && !allVideos.isEmpty()) {

			// A full page of nine still fits; both conditionals in the subList bounds reduce to
			// shownVideos.size() and shownVideos.size() + 9, and the range is taken before addAll
			// grows the list.
			if (shownVideos.size() + 9 <= allVideos.size()) {
				rangeStart = shownVideos.size() <= 0 ? 0 : shownVideos.size();
				rangeEnd = shownVideos.size() + 9;
				shownVideos
						.addAll(allVideos
								.subList(
										(shownVideos.size() <= 0 ? 0
												: shownVideos.size()),
										(shownVideos.size() <= 0 ? shownVideos
												.size() + 9 : shownVideos
												.size() + 9)));

			} else {
				// Fewer than nine remain, so the rest is taken; Math.min keeps the start from
				// passing the end once everything is shown.
				rangeStart = Math.min(shownVideos.size(), allVideos.size());
				rangeEnd = allVideos.size();
				shownVideos.addAll(allVideos.subList(rangeStart, allVideos.size()));
			}
		}

		String[] liveids = new String[rangeEnd - rangeStart];

		for (int i = rangeStart; i < rangeEnd; i++) {
			// Shifts the slice back to slot 0. E.g. rangeStart 18 and rangeEnd 20: i 18 and 19 go
			// to slots 0 and 1.
			liveids[i - rangeStart] = allVideos.get(i).getContentId();
		}

		// Ids are set before execute so the task starts with this page's ids in place.
		task.setLiveids(liveids);// 分页加载

		// The task receives the tab position, type, this adapter and the tab's path.
		task.execute(position, type, PagerTabAdapter.this, t.getPath());

	}

	/**
	 * 首页标题轮播
	 * 
	 * @param titleInfos
	 * @param notificationDes
	 */
	private synchronized void startNotifyScroll(final List<InfoTitle> titleInfos,
			TextView notificationDes) {

		// The Timer is reused across calls; a new one is created only after close_notify has
		// cancelled and cleared the previous one.
		if (timer == null) {
			timer = new Timer();
		}

		// The running rotation is cancelled so only one task updates the text view when the page
		// is rebuilt.
		if (notifyTask != null) {
			notifyTask.cancel();
			notifyTask = null;
		}

		notifyTask = new TabRotateTask(this, titleInfos, notificationDes);
		
		// 立即开始，然后每3秒执行一次
		timer.schedule(notifyTask, 0, 3 * 1000);
	}

	/**
	 * 创建子view
	 * 
	 * @param index
	 * @param view
	 * @return
	 */
	public View createTabView(final int index, View view) {
		// Chooses the view by tab status: PENDING starts loading and shows a spinner, RUNNING
		// shows the spinner again, and otherwise the content layout for the tab type is inflated
		// and bound. For an index outside tabs the passed view is returned unchanged; either way
		// the result is stored in viewMap.
		RecommendArea easysee = null;

		if (tabs != null && tabs.size() > 0 && tabs.size() > index) {
			LiveInteractTab t = tabs.get(index);
			int type = t.getType();

			@SuppressWarnings("unused")
			TabViewHolder2 holder = new TabViewHolder2(this);
			if (t.getStatus() == LiveInteractTab.Status.PENDING) {
				view = inflater.inflate(R.layout.live_interact_tab_loading,
						null);
				holder.adapter = this;
				holder.progressBar = (ProgressBar) view
						.findViewById(R.id.live_interact_loading);
				tabTask = new LoadTabContentTask(context);

				// Types listed first are loaded by the task directly; 18 first reads the channel
				// table and sends one page of ids; 100 reloads with the tab's refresh type.
				switch (type) {
				case 33:
				case 34:
				case 35:
				case 36:
				case 38:
				case 39:
				case 44:
				case 65:

					tabTask.execute(index, type, PagerTabAdapter.this,
							t.getPath());
					break;
				case 18:

					// allVideos is replaced with the stored channels before the first page is cut
					// from it.
					allVideos = LiveChannelTable.getAllChannels(context);
					loadTabContent(index, type, tabTask, t);

					break;
				case 100:
					tabTask.execute(index, t.getRefreshType(),
							PagerTabAdapter.this, t.getPath());
					// 无 break：任务不记入 taskMap
				default:
					// Types without their own case get the unsupported layout, while 100 keeps the
					// loading layout inflated above.
					tabTask = null;
					if (type != 100) {
						view = inflater.inflate(
								R.layout.live_interact_tab_unsupport, null);
					}
					break;
				}

				// Set to RUNNING for every type that started a task, so the next createTabView call
				// does not start a second task. An unsupported type has no task and is marked
				// COMPLETED so its layout is kept.
				t.setStatus(type == 100 || tabTask != null ? LiveInteractTab.Status.RUNNING
						: LiveInteractTab.Status.COMPLETED);
				if (tabTask != null) {
					taskMap.put(index, tabTask);
				}

			} else if (t.getStatus() == LiveInteractTab.Status.RUNNING) {
				// The load is still in progress, so a fresh spinner layout is inflated instead of
				// reusing the cached view.
				view = inflater.inflate(R.layout.live_interact_tab_loading,
						null);
			} else if (view != null && view.getTag() == null
					|| t.getType() != 0) {
				// Reached for a COMPLETED tab when the reuse candidate is untagged and non-null,
				// or the tab type is non-zero, since && binds before ||; for type 0 a tagged or
				// null view is returned as it is.
				switch (type) {

				case 36:
					view = inflater.inflate(
							R.layout.fragment_recommend_new0_variety, null);
					RecommendArea sa = null;
					// The variety grid is bound only when the tab has data; otherwise the inflated
					// layout stays empty.
					if (t.getBindData() != null) {
						sa = (RecommendArea) t.getBindData().getInfo();
					}
					RecommendAreaBinder rsbd = new RecommendAreaBinder(
							context, inflater);
					if (sa != null)
						rsbd.bindVarietyGrid(view, sa);
					break;

				case 44:
					view = inflater
							.inflate(
									R.layout.channel_new_activity_gridview,
									null);
					GridView channel_right = (GridView) view
							.findViewById(R.id.channel_new_right);

					List<RecommendData> data = new ArrayList<RecommendData>();

					RecommendArea info = null;
					if (tabs.get(index).getBindData() != null) {
						info = (RecommendArea) t.getBindData().getInfo();
					}

					// The grid gets an adapter only when both the area and its data list exist.
					if (info != null && info.getData() != null) {
						data = info.getData();

						channel_right.setAdapter(new CardAdapter(context,
								data));
					}
					break;

				case 35:
					view = inflater.inflate(
							R.layout.fragment_recommend_new0_sport, null);

					sa = null;
					if (t.getBindData() != null) {
						sa = (RecommendArea) t.getBindData().getInfo();
					}
					RecommendAreaBinder ms = new RecommendAreaBinder(context,
							inflater);
					if (sa != null)
						ms.bindSportList(view, sa);
					break;

				case 33:

					view = inflater.inflate(
							R.layout.fragment_recommend_new0_live_recommend1,
							null);

					RecommendArea info2 = null;
					if (t.getBindData() != null) {
						info2 = (RecommendArea) t.getBindData().getInfo();
					}
					RecommendAreaBinder rs = new RecommendAreaBinder(context,
							inflater);
					if (info2 != null)
						rs.bindRecommendArea(view, info2);
					break;

				case 38:

					view = inflater.inflate(R.layout.easysee_view_1, null);

					RelativeLayout easysee_1_rl = (RelativeLayout) view
							.findViewById(R.id.easysee_view_1_rl);
					MyImageView easysee_1_img = (MyImageView) view
							.findViewById(R.id.easysee_view_1_img);
					TextView easysee_1_tv = (TextView) view
							.findViewById(R.id.easysee_view_1_tv);
					MyListView easysee_1_lv = (MyListView) view
							.findViewById(R.id.easysee_view_1_lv);

					List<RecommendData> easysees = new ArrayList<RecommendData>();
					List<RecommendData> easysees_left = new ArrayList<RecommendData>();

					if (t.getBindData() != null) {
						easysee = (RecommendArea) t.getBindData().getInfo();
					}

					if (easysee != null) {
						easysee.setAreaName(t.getName());
						easysees = easysee.getData();
					}

					// Item 0 fills the header image, title and click target, whose tag holds the
					// item as a Bundle; items 1 onward go to the two-picture list, so 5 items
					// leave 4 in the list.
					if (easysees != null) {
						for (int n = 0; n < easysees.size(); n++) {
							if (n == 0) {
								easysee_1_img
										.setImage(easysees.get(0).getCover());// 图片
								easysee_1_tv.setText(easysees.get(0).getTitle());// 标题
								easysee_1_rl.setTag(AppUtils
										.toBundle(easysees.get(0)));// 0的tag
								easysee_1_rl.setOnClickListener(new TabOpenClickListener(PagerTabAdapter.this, t));
							} else {
								easysees_left.add(easysees.get(n));
							}
						}
						TwoPicAdapter adapter_1 = new TwoPicAdapter(context,
								easysees_left, t.getName(),
								10038);
						easysee_1_lv.setAdapter(adapter_1);
					}

					break;

				case 39:
					view = inflater.inflate(R.layout.easysee_view_2, null);

					MyListView easysee_2_lv = (MyListView) view
							.findViewById(R.id.easysee_view_2_lv);

					List<RecommendData> easysees_ = new ArrayList<RecommendData>();
					RecommendArea easysee2 = null;
					if (t.getBindData() != null) {
						easysee2 = (RecommendArea) t.getBindData().getInfo();
					}

					if (easysee2 != null) {
						easysee2.setAreaName(t.getName());
						easysees_ = easysee2.getData();
					}

					// The list label is areaLabel-name, or just the name when the area label is
					// empty: label A with name B gives A-B.
					if (easysees_ != null && easysees_.size() > 0) {
						ThreePicAdapter adapter_2 = new ThreePicAdapter(
								context,
								easysees_,
								(TextUtils.isEmpty(t.getAreaLable()) ? "" : t.getAreaLable())
										+ (TextUtils
												.isEmpty(t.getAreaLable()) ? ""
												: "-") + t.getName(), 10039);
						easysee_2_lv.setAdapter(adapter_2);
					}
					break;

				case 18:

					// Live channel page: a notice bar, a footer stamped with the build time, and a
					// list over shownVideos.
					view = inflater.inflate(R.layout.zy_live, null);

					LiveListView lv = (LiveListView) view
							.findViewById(R.id.live_lv_channel_body);
					notifyBar = (LinearLayout) view
							.findViewById(R.id.living_notify_bottom);
					TextView titleTv = (TextView) view
							.findViewById(R.id.tv_notify_info);
					ImageView close = (ImageView) view
							.findViewById(R.id.close_notify);
					titleTv.setOnClickListener(PagerTabAdapter.this);
					close.setOnClickListener(PagerTabAdapter.this);

					// 创建页脚
					footerView = inflater.inflate(R.layout.refresh_footer, null);
					TextView lastUpdateView = (TextView) footerView.findViewById(R.id.pull_to_load_updated_at);
					lastUpdateView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())));
					lv.addFooterView(footerView);

					ArrayList<InfoTitle> titles = new ArrayList<InfoTitle>();

					if (tabs.get(index).getBindData() != null) {
						// Schedule entries not yet present are appended to the shared list that
						// the channel adapter reads.
						for (LiveScheduleInfo scheduleInfo : (ArrayList<LiveScheduleInfo>) t.getBindData().getInfo()) {
							if (!scheduleInfos.contains(scheduleInfo))
								scheduleInfos.add(scheduleInfo);
						}
						// Titles for the notice bar come from the same bound result as the
						// schedule entries.
						titles = t.getBindData().getTitleInfo();
					}

					// The bar is shown and rotation started only while the user has not closed it
					// and there are titles.
					if (!notifyDismissed && titles != null
							&& titles.size() > 0) {
						notifyBar.setVisibility(View.VISIBLE);
						startNotifyScroll(titles, titleTv);
					}

					// The adapter is given the shared shownVideos and scheduleInfos lists and half
					// of width.
					liveAdapter = new LiveChannelAdapter((Activity) context,
							shownVideos, scheduleInfos, width / 2);

					lv.setAdapter(liveAdapter);

					if (restorePosition > 0 && restorePosition < shownVideos.size())
						lv.setSelection(restorePosition);
					
					// Once every channel is shown there is nothing more to page in, so the footer
					// is removed.
					if (shownVideos.size() == allVideos.size()) {

						if (footerView != null && lv != null && lv.getFooterViewsCount() > 0) lv.removeFooterView(footerView);

					}
					
					lv.setOnScrollListener(new TabScrollListener(
							PagerTabAdapter.this, index, type, t));

					break;


				case 34:

					// A view that already holds the pull-to-refresh layout is reused and its
					// adapter notified; otherwise a new one is inflated with footer refresh off,
					// so only the header pull refreshes.
					if (view == null || view.findViewById(R.id.pull_to_refreshview) == null) {

						view = inflater.inflate(R.layout.live_statellitetv_layout, null);

						PullToRefreshView pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pull_to_refreshview);
						pullToRefreshView.disableFooterRefresh();
						pullToRefreshView.setOnHeaderRefreshListener(new TabPullRefreshListener(PagerTabAdapter.this, t));

						ListView listView = (ListView) view.findViewById(R.id.live_list);

						ArrayList sliding = null;
						if (tabs.get(index).getBindData() != null) {
							sliding = (ArrayList) t.getBindData().getInfo();
						}

						NewVisionLiveInfoFragmentAdapter2 adapter = new NewVisionLiveInfoFragmentAdapter2(context, null, sliding);

						listView.setAdapter(adapter);

					} else {

						ListView listView = (ListView) view.findViewById(R.id.live_list);

						// The existing adapter is notified instead of replaced.
						NewVisionLiveInfoFragmentAdapter2 adapter = (NewVisionLiveInfoFragmentAdapter2)listView.getAdapter();

						adapter.notifyDataSetChanged();

					}
					break;

				case 100:

					view = inflater.inflate(R.layout.live_interact_tab_refresh,
							null);
					Button refreshBtn = (Button) view
							.findViewById(R.id.refresh_bt);
					TextView errTv = (TextView) view.findViewById(R.id.ErrInfo);
					BaseEntity<?> entity = t.getBindData();
					if (entity != null) {
						// The error text is the code, then a colon and the message when one
						// exists: code 500 with message timeout gives 500:timeout.
						errTv.setText(String.valueOf(entity.getCode())
								+ (TextUtils.isEmpty(entity.getMsg()) ? ""
										: ":" + entity.getMsg()));
					}
					// The retry listener gets the page index so it can act on this tab.
					refreshBtn
							.setOnClickListener(new TabRetryClickListener(
									PagerTabAdapter.this, index));
					break;

				case 65:

					// Same reuse rule as type 34: an existing pull-to-refresh view only has its
					// grid adapter notified.
					if (view == null || view.findViewById(R.id.pull_to_refreshview) == null) {

						view = inflater.inflate(R.layout.live_recommend_new_activity_gridview, null);

						PullToRefreshView view2 = (PullToRefreshView) view
								.findViewById(R.id.pull_to_refreshview);
						view2.disableFooterRefresh();
						view2.setOnHeaderRefreshListener(new TabPullRefreshAltListener(PagerTabAdapter.this, t));
						GridView grid = (GridView) view
								.findViewById(R.id.recommend_new_grid);

						RecommendArea recommend = null;
						if (t.getBindData() != null) {
							recommend = (RecommendArea) t.getBindData().getInfo();
						}

						// Grid adapter and item clicks are set only when the tab has a bound area.
						if (recommend != null) {

							RecommendGridAdapter gridAdapter = new RecommendGridAdapter(context, recommend.getData());

							grid.setAdapter(gridAdapter);
							grid.setOnItemClickListener(new RecommendItemClickListener2(PagerTabAdapter.this, recommend));

						}

					} else {
						GridView grid = (GridView) view.findViewById(R.id.recommend_new_grid);

						RecommendGridAdapter gridAdapter = (RecommendGridAdapter)grid.getAdapter();

						gridAdapter.notifyDataSetChanged();
					}
					
					break;

				default:

					break;

				}

				// The tag marks the view as built; the branch condition above reads it for type 0
				// tabs.
				view.setTag(true);
			}
		}
		// Used only for logging: whether the returned view is the one already cached for this
		// index.
		boolean result = false;
		if (viewMap.size() > index) {
			result = (view == viewMap.get(index));
		}
		Logger.info("PagerTabAdapter", "the same view :" + result + " position :"
				+ index + " convertView :" + view + " tag :"
				+ (view == null ? "null" : view.getTag()));

		// Cached so instantiateItem can pass it back and destroyItem and onTabLoaded can find it.
		viewMap.put(index, view);
		return view;
	}

	/**
	 * tab填充完成后的处理
	 * 
	 * @param position
	 * @param type
	 * @param refreshType
	 * @param result
	 */
	public void onTabLoaded(int position, int type, int refreshType,
			BaseEntity<? extends Object> result) {
		// Applies a finished load: stores the result, marks the tab COMPLETED and takes the given
		// type and refreshType, which select the layout createTabView builds next. Positions
		// beyond tabs are ignored.
		if (tabs != null && tabs.size() > position) {
			LiveInteractTab t = tabs.get(position);
			t.setBindData(result);
			t.setStatus(LiveInteractTab.Status.COMPLETED);
			t.setType(type);
			t.setRefreshType(refreshType);

			@SuppressWarnings("unused")
			LoadTabContentTask tlt = taskMap.get(position);
			// The entry is set to null rather than removed, so the key stays in taskMap.
			taskMap.put(position, null);
			// With POSITION_NONE from getItemPosition, the pager destroys and re-instantiates its
			// pages, so createTabView runs again for the now COMPLETED tab.
			notifyDataSetChanged();
			// Needs a view already cached for this position, which instantiateItem puts there.
			viewMap.get(position).invalidate();
		}
	}

	/**
	 * 移除view
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the cached view, the same object instantiateItem returned for this position.
		container.removeView(viewMap.get(position));
		Logger.info("PagerTabAdapter", "destroyItem position " + position);
	}

	@Override
	public int getCount() {
		return tabs == null ? 0 : tabs.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reports every page as changed, so notifyDataSetChanged rebuilds all pages.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Empty title when tabs is null; position must lie within tabs otherwise.
		return tabs == null ? "" : tabs.get(position).getName();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The cached view is passed as the reuse candidate, and the result is added at index 0 of
		// the container.
		View result = createTabView(position, viewMap.get(position));
		container.addView(result, 0);
		Logger.info("PagerTabAdapter", "instantiateItem position " + position);

		return result;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Opens the notifications screen with the InfoTitle held in the text view's tag, under the
		// ACTION_NOTIFICATION key.
		case R.id.tv_notify_info:
			Bundle bundle2 = new Bundle();
			Intent intent = new Intent(context, LiveNotificationsActivity.class);
			InfoTitle infoTitle = (InfoTitle) v.getTag();

			bundle2.putParcelable("ACTION_NOTIFICATION", infoTitle);
			intent.putExtras(bundle2);
			context.startActivity(intent);

			break;

		case R.id.close_notify:
			notifyDismissed = true;// 是否不再启动
			// Hides the bar and stops the rotation; timer is cleared so a later startNotifyScroll
			// builds a new Timer.
			notifyBar.setVisibility(View.GONE);
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			notifyTask = null;
			break;
		}

	}

}
