/*
 * Builds the pages of a ViewPager that shows a video's detail tabs, and fetches each tab's content
 * in the background. buildTabView turns a PENDING tab into a loading page and starts a
 * VideoDetailLoadContentTask that is handed this adapter. onLoadComplete later stores the result
 * on the tab, marks it COMPLETED and calls notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, that call makes the pager rebuild its pages, and buildTabView then renders each
 * tab by its type and by detailParam's click param. The context must be a VideoDetailNewActivity,
 * and setDetailParam must be called before completed tabs are built, since rendering casts the one
 * and dereferences the other.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.VideoDetailNewActivity;
import com.zalvafen.video.hsyl.asynctasks.VideoDetailLoadContentTask;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.SeriesBean;
import com.zalvafen.video.hsyl.beans.SeriesBean.VideoBeans;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @description 视频详情页各tab的ViewPager适配器
 */
public class VideoDetailPagerTabAdapter extends PagerAdapter implements View.OnClickListener  {

	/**
	 * One tab per page, indexed by page position; a null list makes getCount return 0.
	 */
	List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
	/**
	 * Background load task started for each position; onLoadComplete overwrites the entry with
	 * null rather than removing the key.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, VideoDetailLoadContentTask> loadTasks = new HashMap<Integer, VideoDetailLoadContentTask>();
	/**
	 * Last view built for each position; entries survive destroyItem so buildTabView can receive
	 * the old view as convertView, and destroyItem uses the entry to find the view to detach.
	 */
	private HashMap<Integer, View> pageViews = new HashMap<Integer, View>();
	private LayoutInflater inflater;
	private Context context;
	private BundleListener callback;
	private boolean pending = false;
	/**
	 * Becomes true once the details tab renders (click param 3 or 4) or a type 105 tab with
	 * refresh type 101 renders; the episode (100) and special (104) branches only build their
	 * lists while it is true.
	 */
	boolean detailsShown = false;
	/**
	 * -1 means no explicit selection; a value inside the list's valid range is passed to the
	 * episode adapters as the selected index, otherwise matchedIndex may be used.
	 */
	private int selectedSeries = -1;
	/**
	 * Index in the possibly reversed list whose content id equals detailParam.getContenid(); kept
	 * between builds, so a search with no match leaves the earlier value in place.
	 */
	private int matchedIndex=0;

	private VideoDetailLoadContentTask loadTask;

	private NewLiveInteractNavigation.VideoDetailParam detailParam;
	
	/**
	 * Static, so one value is shared by every adapter instance and is read through the static
	 * getter.
	 */
	private static int nowSeriesCount;
	
	private List<VideoBeans> seriesList;
	private String pageName;
	/**
	 * Series count taken from the details item (type 101); the 100 and 104 branches compare it
	 * with the list total to decide whether to reverse the list.
	 */
	private int seriesCount;
	
	private static final List<VideoBeans> seriesBeans = null;
	
	private Handler handler;

	public VideoDetailPagerTabAdapter() {
	}
	/**
	 * The inflater is taken from the given context, which later code also casts to
	 * VideoDetailNewActivity.
	 */
	public VideoDetailPagerTabAdapter(List<LiveInteractTab> tabs, Context context,BundleListener callback) {
		this.pageViews.clear();
		this.tabs = tabs;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.callback = callback;

	}
	
	/**
	 * Returns whatever value any instance last wrote through setNowSeriesCount.
	 */
	public static int getNowSeriesCount() {
		return nowSeriesCount;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
		Logger.info("LivePagerTabAdapter","destroyItem position "+position);
	}

	public int getCount() {
		return (null == tabs) ? 0 : tabs.size();
	}
	/**
	 * 只有当 getItemPosition的返回值为poistion_none时，才能更改viewpager显示界面。
	 */
	@Override
	public int getItemPosition(Object object) {
		// Every notifyDataSetChanged therefore destroys and re-instantiates all live pages, which
		// is how async results and detailsShown changes reach the screen.
		return POSITION_NONE;
	}
	

	/**
	 * The modulo wraps the position; with 3 tabs, position 4 reads tab 1.
	 */
	public CharSequence getPageTitle(int position) {
		return tabs.get(position % tabs.size()).getName().toUpperCase();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The stored view for this position is passed back, or null when none is stored. Views
		// are kept in pageViews across destroyItem, so a rebuilt page can reuse its previous view.
		View view = buildTabView(position, pageViews.get(position));
		container.addView(view, 0);
		Logger.info("LivePagerTabAdapter","instantiateItem position "+position);
		// The view itself is the page key, matching the identity test in isViewFromObject.
		return view;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view it added.
		return (view == object);
	}

	public void onClick(View view) {
		view.getId();
	}

	/**
	 * @param position
	 *            ViewPager当前显示的View所在位置
	 * @param convertView
	 *            待更新的View
	 * @return 所示tab下应显示的View
	 * @description 更新/构建tab下应显示的View, 可根异步线程的数据结果返回View
	 */
	public View buildTabView(final int position,
			View convertView) {
		// For a position outside the tab list, neither branch runs and the passed-in view is
		// cached and returned unchanged.
		if (tabs != null && tabs.size() > 0 && tabs.size() > position) {
			final LiveInteractTab tab = tabs.get(position);
			final int type = tab.getType();
			final ProgressViewHolder holder = new ProgressViewHolder(this);
			// A PENDING tab gets a loading layout and a background load; the finished task calls
			// onLoadComplete for this position.
			if (tab.getStatus() == LiveInteractTab.Status.PENDING) {

				convertView = inflater.inflate(R.layout.live_interact_tab_loading,
						null);
				holder.adapter = this;
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.live_interact_loading);
				
				// The task receives the position, the type, this adapter and the tab path, so it
				// can report back for the right index.
				loadTask = new VideoDetailLoadContentTask(context);
				loadTask.setVideoDetailParam(detailParam);
				switch (type) {
				case 100:
					loadTask.setHanndler(handler);
					loadTask.execute(position, type, this, tab.getPath());
					break;
				case 101:
					loadTask.execute(position, type, this, tab.getPath());
					break;
				case 102:
					loadTask.execute(position, type, this, tab.getPath());
					break;
				case 103:
					loadTask.execute(position,  type,  this, tab.getPath());
					break;
				case 104:
					loadTask.execute(position,  type,  this, tab.getPath());
					break;
				// For type 105 the new task is created but not executed, and it is still recorded
				// in loadTasks below.
				case 105:
					break;

				// An unknown type shows the unsupported layout and starts no task.
				default:
					loadTask = null;
					convertView = inflater.inflate(R.layout.live_interact_tab_unsupport,
							null);
					break;
				}
				
				// Set for every type, so later builds skip both branches and keep returning the
				// cached loading view until onLoadComplete sets COMPLETED.
				tab.setStatus(LiveInteractTab.Status.RUNNING);
				
			
				if (null != loadTask) {
					loadTasks.put(position, loadTask);
				}
			} else if (tab.getStatus() != LiveInteractTab.Status.RUNNING
					&& (null != convertView && convertView.getTag() == null
						||tab.getType()==105
						||tab.getType()==104
						||tab.getType()==101
						||tab.getType()==100
						||tab.getType()==103
						||tab.getType()==102)) {
					
					// Reached for tabs that are neither PENDING nor RUNNING. Each type from 100 to
					// 105 passes the condition, so those pages are rebuilt on every call; the
					// untagged-view test only matters for other types.
					switch (type) {
					case 100:
						Logger.info("LivePagerTabAdapter", "get EPISODE success");
						// Episodes are shown only for click param 3.
						switch (detailParam.getClickParam()) {
						case 3: {
							List<VideoBeans> seriesBeans = new ArrayList<VideoBeans>();
							SeriesBean info = null;
							if (tab.getBindData() != null) {
								info = (SeriesBean) tab.getBindData().getInfo();
								// A null info leaves convertView as the view passed in, which is
								// the previously cached page.
								if (info == null) {
									break;
								}
								seriesBeans = info.getData();
								Logger.debug("LivePagerTabAdapter","-->info" + info.toString());
							}

							// Until the details tab has rendered, no list is built; the details
							// branch calls notifyDataSetChanged, which runs this branch again.
							if (detailsShown) {
								List<VideoBeans> seriesList = new ArrayList<VideoBeans>();
								seriesList.addAll(seriesBeans);
								convertView = inflater.inflate(R.layout.episode_tv_activity, null);
								GridView episodeGv = (GridView) convertView.findViewById(R.id.series_list_activity_tv);
								int Total = info.getTotal();
								if (seriesList != null && seriesList.size() > 0) {
									
									// When the response total equals the seriesCount from the
									// details tab, the list is reversed and ordered descending.
									// For example, a seriesCount of 40 and a total of 40 reverse
									// the list; a total of 20 keeps it as delivered and ordered
									// ascending.
									if (this.seriesCount==Total) {
										Collections.reverse(seriesList);
										boolean criticalPages = false;		
										if (!criticalPages ) {
											EpisodeAdapter ea = new EpisodeAdapter(seriesList, context,callback);
											ea.setParentContentId(detailParam.getcontentId());
											if (detailParam.getContenid()!=null) {

												// Linear search over the reversed list, so
												// matchedIndex counts positions in reversed order.
												for (int i = 0; i < seriesList.size(); i++) {
													if (detailParam.getContenid().equals(
													seriesList.get(i).getContentId())) {
														matchedIndex = i;
														break;
													}
												}
											
											}
											// A valid explicit selection wins. Otherwise, when the
											// page was opened from live interaction, the matched
											// episode is selected and the content id is cleared,
											// so later rebuilds do not select it again.
											if (selectedSeries > -1&& selectedSeries < Total) {

												ea.setSelectedIndex(selectedSeries);
											}else {
												if (VideoDetailNewActivity.fromLiveInteractive&&detailParam.getContenid()!=null) {
													detailParam.setContenid(null);

													ea.setSelectedIndex(matchedIndex);								
												}
											}
											// The same true or false flag is passed to the
											// activity with the list, telling it which order the
											// list is in.
											ea.setOrderBy(true);
											episodeGv.setAdapter(ea);
										}

									((VideoDetailNewActivity) context)
											.setVideoBeans(seriesList,detailParam.getClickParam(),true);
									}else {
										
										boolean criticalPages = false;
										if (!criticalPages ) {
											EpisodeAdapter ea = new EpisodeAdapter(seriesList, context,callback);
											ea.setParentContentId(detailParam.getcontentId());
											if (detailParam.getContenid()!=null) {
												for (int i = 0; i < seriesList.size(); i++) {
													if (detailParam.getContenid().equals(
													seriesList.get(i).getContentId())) {
														matchedIndex = i;
														break;
													}
												}
											
											}
											if (selectedSeries > -1&& selectedSeries < Total) {
												ea.setSelectedIndex(selectedSeries);
											}else
											if (VideoDetailNewActivity.fromLiveInteractive&&detailParam.getContenid()!=null) {
												detailParam.setContenid(null);
												ea.setSelectedIndex(matchedIndex);								
											}
											// Ascending order for the list that was not reversed.
											ea.setOrderBy(false);
											episodeGv.setAdapter(ea);
										}

									((VideoDetailNewActivity) context)
											.setVideoBeans(seriesList,detailParam.getClickParam(),false);
									}
								}
							}
							break;
						}
						default:
							break;
						}
						break;
					case 101:

						Logger.info("LivePagerTabAdapter", "get details success");
						VideoDetailItem item = null;
						if (tab.getBindData() != null) {
							item = (VideoDetailItem) tab.getBindData().getInfo();
							if (item != null) {
								
								// Stored for the 100 and 104 branches, which compare it with their
								// totals.
								seriesCount = item.getSeriescount();
							}
						}
						if (item!=null) {
							// A zero count is treated as absent and does not overwrite the shared
							// static value.
							if (item.getNowseriescount()!=0) {
								setNowSeriesCount(item.getNowseriescount());
							}
						}
						
						switch (detailParam.getClickParam()) {
						// Click param 0 shows the full details, with duration in place of the
						// update count.
						case 0: {
							convertView = inflater.inflate(R.layout.framment_vd_details, null);
							TextView vdName = (TextView) convertView.findViewById(R.id.vd_name);
							TextView vdRegion = (TextView) convertView.findViewById(R.id.vd_region);
							TextView vdUpdate = (TextView) convertView.findViewById(R.id.vd_update);
							TextView vdDirector = (TextView) convertView.findViewById(R.id.vd_director);
							TextView vdStarring = (TextView) convertView.findViewById(R.id.vd_starring);
							TextView vdType = (TextView) convertView.findViewById(R.id.vd_type);
							TextView vdReleaseTime = (TextView) convertView.findViewById(R.id.vd_releasetime);
							TextView vdDetails = (TextView) convertView.findViewById(R.id.vd_details);
							if (item != null && item.getNowseriescount() != 0) {
								setNowSeriesCount(item.getNowseriescount());
							}
							if (null != item) {
								vdName.setText(item.getTitle());
								vdRegion.setText(context.getResources().getString(R.string.detaile_region)
										+ ((item.getOriginalCountry() != null) ? item.getOriginalCountry(): "未知"));
								String showLength = null;
								// Integer division drops the remainder: a length of 125 shows 2分钟,
								// and a length of 45 shows 45秒钟.
								if (item.getLength()>=60) {
									showLength =item.getLength()/60+"分钟";
								}else {
									showLength =item.getLength()+"秒钟";
								}
								vdUpdate.setText(context.getResources().getString(R.string.details_duration)
										+showLength);
								vdDirector.setText(context.getResources().getString(R.string.details_director)
										+ ((item.getDirector() != null) ? item.getDirector(): "未知"));
								vdStarring.setText(context.getResources().getString(R.string.details_starring)
										+ ((item.getCast() != null) ? item.getCast(): "未知"));
								vdType.setText(context.getResources().getString(R.string.details_type)+ item.getCategoryName());
								vdReleaseTime.setText(convertView.getResources().getString(R.string.details_releasetime)
										+ ((item.getReleasyear() != null) ? item.getReleasyear(): "未知"));
								vdDetails.setText(item.getDescription());
								setPageName(item.getDescription());
							}
							((VideoDetailNewActivity) context).setVideoBeans(null,detailParam.getClickParam(),false);
							break;
						}
						
						// Rendered only the first time; later builds keep the cached details view
						// that was passed in. Setting detailsShown and notifying rebuilds the
						// pages, so the episode tab can now build its list.
						case 3:
							
							if (null != item && !detailsShown) {
								convertView = inflater.inflate(R.layout.framment_vd_details, null);
								TextView vdName = (TextView) convertView.findViewById(R.id.vd_name);
								TextView vdRegion = (TextView) convertView.findViewById(R.id.vd_region);
								TextView vdUpdate = (TextView) convertView.findViewById(R.id.vd_update);
								TextView vdDirector = (TextView) convertView.findViewById(R.id.vd_director);
								TextView vdStarring = (TextView) convertView.findViewById(R.id.vd_starring);
								TextView vdType = (TextView) convertView.findViewById(R.id.vd_type);
								TextView vdReleaseTime = (TextView) convertView.findViewById(R.id.vd_releasetime);
								TextView vdDetails = (TextView) convertView.findViewById(R.id.vd_details);
								vdName.setText(item.getTitle());
								vdRegion.setText(context.getResources().getString(R.string.detaile_region)
										+ ((item.getOriginalCountry() != null) ? item.getOriginalCountry(): "未知"));
								// The update line shows the current episode count followed by 集.
								vdUpdate.setText(context.getResources().getString(R.string.details_update)+ (item.getNowseriescount())+"集");
								vdDirector.setText(context.getResources().getString(R.string.details_director)
										+ ((item.getDirector() != null) ? item.getDirector(): "未知"));
								vdStarring.setText(context.getResources().getString(R.string.details_starring)
										+ ((item.getCast() != null) ? item.getCast(): "未知"));
								vdType.setText(context.getResources().getString(R.string.details_type)+ item.getCategoryName());
								vdReleaseTime.setText(convertView.getResources().getString(R.string.details_releasetime)
										+ ((item.getReleasyear() != null) ? item.getReleasyear(): "未知"));
								vdDetails.setText(item.getDescription());
								setPageName(item.getDescription());
								detailsShown = true;
								notifyDataSetChanged();
							}
							break;

						case 4:// 综艺 

							// Same one-time rendering as case 3, using the variety layout with
							// host and update time.
							if (null != item && !detailsShown) {
								convertView = inflater.inflate(R.layout.variety_details_item, null);
								TextView varname = (TextView) convertView.findViewById(R.id.var_name);
								TextView varareas = (TextView) convertView.findViewById(R.id.var_areas);
								TextView vartCompere = (TextView) convertView.findViewById(R.id.var_compere);
								TextView vartype = (TextView) convertView.findViewById(R.id.var_type);
								TextView varupdatetime = (TextView) convertView.findViewById(R.id.var_updatetime);
								TextView vardetails = (TextView) convertView.findViewById(R.id.var_details);
								varname.setText(item.getTitle());
								varareas.setText(context.getResources().getString(R.string.detaile_region)
										+ ((item.getOriginalCountry() != null) ? item.getOriginalCountry(): "未知"));
								vartCompere.setText(context.getResources().getString(R.string.details_compere)
										+ ((item.getHost() != null) ? item.getHost(): "未知"));
								vartype.setText(context.getResources().getString(R.string.details_type)
										+ item.getCategoryName());
								String newTime =null;
								// Parses the update time in yyyy-MM-dd HH:mm:ss form and reformats
								// it as year/month/day. If the value is missing or does not parse,
								// the update label is left unset and the exception is only
								// printed.
								try {
									String update = item.getUpdatetime();
									SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									Date date = null;
									date = formatter.parse(update);
									formatter = new SimpleDateFormat("yyyy年MM月dd日");
									newTime = formatter.format(date);
									varupdatetime.setText(context.getResources().getString(R.string.details_uptatetime)+newTime);
								} catch (Exception e) {
									e.printStackTrace();
								}

								vardetails.setText(item.getDescription());
								setPageName(item.getDescription());
								detailsShown = true;
								notifyDataSetChanged();
							}
							break;

						case 5:
						// Click params 5 and 6 share the information layout: product, play count,
						// duration and provider. An empty or null provider name falls back to 未知.
						case 6: {
							convertView = inflater.inflate(R.layout.information_vd_details, null);
							TextView infoTvName = (TextView) convertView.findViewById(R.id.info_tv_name);
							TextView infoRegion = (TextView) convertView.findViewById(R.id.info_region);
							TextView infoUpdate = (TextView) convertView.findViewById(R.id.info_update);
							TextView infoDirector = (TextView) convertView.findViewById(R.id.info_director);
							TextView infoStarring = (TextView) convertView.findViewById(R.id.info_starring);
							TextView infoDetails = (TextView) convertView.findViewById(R.id.info_details);
							if (null != item) {
								infoTvName.setText(item.getTitle());
								infoRegion.setText(context.getResources().getString(R.string.details_productsuites)
										+item.getProductName());
								infoUpdate.setText(context.getResources().getString(R.string.details_play_count) + (item.getPlayCount()+"次"));
								String showLength = null;
								if (item.getLength()>=60) {
									showLength =item.getLength()/60+"分钟";
								}else {
									showLength =item.getLength()+"秒钟";
								}
								infoDirector.setText(context.getResources().getString(R.string.details_duration)
										+showLength);
								infoStarring.setText(context.getResources().getString(R.string.details_serviceprovider) 
										+ (((null!=item.getCpname()) && item.getCpname().length()>0)? item.getCpname(): "未知"));
								infoDetails.setText(item.getDescription());
								setPageName(item.getDescription());
							}

							
							((VideoDetailNewActivity) context).setVideoBeans(null,detailParam.getClickParam(),false);
							break;
						}
						default:
							break;
						}
						break;

					// Related programs: if the tab has no bound data, programList stays empty.
					case 102:

						VideoEntity.VidoeInfo mschioinfo = null;
						List<VideoBean> programList = new ArrayList<VideoBean>();
						if (tab.getBindData() != null) {
							mschioinfo = (VideoEntity.VidoeInfo) tab.getBindData().getInfo();
							if (mschioinfo != null) {
								programList = mschioinfo.getData();
							}
						}
						switch (detailParam.getClickParam()) {
						

						case 0:
						case 3:
						case 4:
							convertView = inflater.inflate(R.layout.related_gridview_layout, null);
							GridView relatedGv = (GridView) convertView.findViewById(R.id.related_list_activity_gv);
							// The grid adapter is attached even when the list is empty.
							VideoRecommendAdapter adapter2 = new VideoRecommendAdapter(programList, context, callback);
							adapter2.setClickParam(detailParam.getClickParam());
							relatedGv.setAdapter(adapter2);
							break;

						case 5:
						case 6:
							convertView = inflater.inflate(R.layout.related_detail_list, null);
							ListView relatedLv = (ListView) convertView.findViewById(R.id.related_detail_list);
							
							// The list adapter is attached only when there are items.
							if (null != programList && programList.size()>0) {
								LiveRelatedAdapter relatedAdapter =new LiveRelatedAdapter(context, programList, callback);
								relatedAdapter.setClickParam(detailParam.getClickParam());
								relatedLv.setAdapter(relatedAdapter);
								
							}
							break;
						default:
							break;
						}
						break;
					case 103:
						
						// Same data source as type 102, but here the grid adapter needs a
						// non-empty list and the list adapter is attached unconditionally.
						VideoEntity.VidoeInfo minfo = null;
						List<VideoBean> datalist = new ArrayList<VideoBean>();
						if (tab.getBindData() != null) {
							minfo = (VideoEntity.VidoeInfo) tab.getBindData().getInfo();
							if (minfo != null) {
								datalist = minfo.getData();
							}
						}
						
						switch (detailParam.getClickParam()) {
						case 0:
						case 3:	
						case 4:					
							convertView = inflater.inflate(R.layout.related_gridview_layout, null);
							GridView film2_relatedGv = (GridView) convertView.findViewById(R.id.related_list_activity_gv);

							if (null != datalist && datalist.size() > 0) {
								VideoRecommendAdapter adapter4 = new VideoRecommendAdapter(datalist, context, callback);
								adapter4.setClickParam(detailParam.getClickParam());
								film2_relatedGv.setAdapter(adapter4);
							}
							break;

						case 5:	
						case 6:
							convertView = inflater.inflate(R.layout.related_detail_list, null);
							ListView film_relatedLv = (ListView) convertView.findViewById(R.id.related_detail_list);							
							LiveRelatedAdapter relatedAdapter = new
							LiveRelatedAdapter(context, datalist, callback);
							relatedAdapter.setClickParam(detailParam.getClickParam());	
							film_relatedLv.setAdapter(relatedAdapter);
							break;
					default:
							break;
						}
						break;

					case 104: {
						// The field is reset here, while the list shown is built in the local
						// specialList.
						seriesList = new ArrayList<VideoBeans>();
						List<VideoBeans> specialBeans = new ArrayList<VideoBeans>();
						SeriesBean specialInfo = null;
						if (tab.getBindData() != null) {
							specialInfo = (SeriesBean) tab.getBindData().getInfo();
							if (specialInfo == null) {
								break;
							}
							specialBeans = specialInfo.getData();
							Logger.debug("LivePagerTabAdapter","-->info" + specialInfo.toString());
						}
						// Gated by detailsShown exactly like the episode branch, but it fills a
						// ListView through SpecialSeriesAdapter.
						if (detailsShown) {
							List<VideoBeans> specialList = new ArrayList<VideoBeans>();
							specialList.addAll(specialBeans);
							convertView = inflater.inflate(R.layout.special_detail_list, null);
							ListView specialLv = (ListView) convertView.findViewById(R.id.related_detail_list);
							int total = specialInfo.getTotal();
							if (specialList != null && specialList.size() > 0) {
								// Same reversal rule as the episode branch: list reversed and
								// descending when seriesCount equals the response total.
								if (this.seriesCount == total) {
									Collections.reverse(specialList);
									boolean criticalPages = false;
									if (!criticalPages) {
										SpecialSeriesAdapter sa = new SpecialSeriesAdapter(specialList, callback, context);
										sa.setParentContentId(detailParam.getcontentId());
										if (detailParam.getContenid() != null) {
											for (int i = 0; i < specialList.size(); i++) {
												if (detailParam.getContenid().equals(
												specialList.get(i).getContentId())) {
													matchedIndex = i;
													break;
												}
											}
										}
										if (selectedSeries > -1 && selectedSeries < total) {
											sa.setSelectedIndex(selectedSeries);
										} else {
											// Here the matched index is applied whenever the page
											// came from live interaction, and the content id is
											// not cleared.
											if (VideoDetailNewActivity.fromLiveInteractive) {
												sa.setSelectedIndex(matchedIndex);
											}
											sa.setOrderBy(true);
										}
										sa.setOrderBy(true);
										specialLv.setAdapter(sa);
									}
									((VideoDetailNewActivity) context)
											.setVideoBeans(specialList, detailParam.getClickParam(), true);
								} else {
									boolean criticalPages = false;
									if (!criticalPages) {
										SpecialSeriesAdapter sa = new SpecialSeriesAdapter(specialList, callback, context);
										sa.setParentContentId(detailParam.getcontentId());
										if (detailParam.getContenid() != null) {
											for (int i = 0; i < specialList.size(); i++) {
												if (detailParam.getContenid().equals(
												specialList.get(i).getContentId())) {
													matchedIndex = i;
													break;
												}
											}
										}
										// In the unreversed branch the selection bound is
										// seriesCount rather than the response total.
										if (selectedSeries > -1 && selectedSeries < this.seriesCount) {
											sa.setSelectedIndex(selectedSeries);
										} else if (VideoDetailNewActivity.fromLiveInteractive) {
											sa.setSelectedIndex(matchedIndex);
										}
										sa.setOrderBy(false);
										specialLv.setAdapter(sa);
									}
									((VideoDetailNewActivity) context)
											.setVideoBeans(specialList, detailParam.getClickParam(), false);
								}
							}
						}
						break;
					}

					case 105:
						
						// Error page: the code is shown, followed by :msg only when a message
						// exists. For example, code 404 with an empty message shows 404.
						convertView = inflater.inflate(R.layout.live_interact_tab_refresh, null);
						Button correct=(Button)convertView.findViewById(R.id.refresh_bt);
						TextView showErr=(TextView)convertView.findViewById(R.id.ErrInfo);						
						BaseEntity bb = tab.getBindData();
						if (bb!=null) {
							showErr.setText(String.valueOf(bb.getCode())+(TextUtils.isEmpty(bb.getMsg())?"":":"+bb.getMsg()));
						}
						// A failed details load (refresh type 101) forces detailsShown, so the
						// episode and special tabs are not held back waiting for details.
						if (tab.getRefreshType()==101) {
							Logger.info("LivePagerTabAdapter", "get episode fail");
							if (!detailsShown ) {
								detailsShown = true;
								notifyDataSetChanged();
								}
						}
						// The retry listener gets this adapter and the page position.
						correct.setOnClickListener(new TabRetryClickListener2(this,position));
						

						break;
					default:
						break;
					}
					
					// The tag marks the page as built; for types outside 100 to 105, a tagged view
					// is not rebuilt.
					convertView.setTag(true);
			}
		}
		Logger.info("LivePagerTabAdapter","the same view :"+((pageViews.size() > position)?(convertView==pageViews.get(position)):false)+
				" position :"+position+" convertView :"+convertView+" tag :"+(null == convertView?"null":convertView.getTag()));
		// The result is cached for this position even when it is null.
		pageViews.put(position, convertView);
		return convertView;
	}
	
	/**
	 * 更新某位置的指定类型数据
	 * @param index 待更新的数据所在的位置
	 * @param type 待更新的数据类型
	 * @param loadType 刷新类型
	 * @param info 获取到的真实数据
	 */
	public void onLoadComplete(int index, int type,int loadType, BaseEntity<? extends Object> info) {
		// An index outside the tab list is ignored.
		if (tabs != null && tabs.size() > index) {
			LiveInteractTab tab = tabs.get(index);
			tab.setBindData(info);
			tab.setStatus(LiveInteractTab.Status.COMPLETED);
			// The type can differ from the one the tab was built with, which moves the tab to
			// another rendering branch, such as the 105 error page.
			tab.setType(type);
			tab.setRefreshType(loadType);

			VideoDetailLoadContentTask task = loadTasks.get(index);
			// The key is kept with a null value instead of being removed.
			loadTasks.put(index, null);
			// Triggers the POSITION_NONE rebuild, so buildTabView renders the stored result.
			notifyDataSetChanged();
			// Relies on pageViews holding a view for this index, which buildTabView cached when it
			// showed the loading page.
			pageViews.get(index).invalidate();

			}

	}
	/**
	 * Needed before any completed tab is built, since rendering reads its click param and content
	 * ids.
	 */
	public void  setDetailParam(NewLiveInteractNavigation.VideoDetailParam param){
		this.detailParam=param;
	}
	public String getPageName(){
		return pageName;
	}
	/**
	 * Writes the static field, so the value is visible to every instance.
	 */
	public void setNowSeriesCount(int series){
		this.nowSeriesCount = series;
	}
	public void setPageName(String pageName){
		this.pageName=pageName;
	}
	/**
	 * Notifying rebuilds the pages so the episode adapters pick up the new selection; -1 removes
	 * the explicit choice.
	 */
	public void setSelectedSeries(int selectedSeries) {
		this.selectedSeries = selectedSeries ;
		notifyDataSetChanged();
	}
	
}
