/*
 * Drives a ViewPager of schedule tabs whose content loads in the background. A pending tab shows a
 * loading view and starts a LiveInteractLoadScheduleTask. onTabLoaded binds the result, marks the
 * tab completed and calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE
 * the pager then rebuilds its pages through getTabView. For completed tabs of type 0 to 2,
 * markScheduleStates first tags the entries and picks a row to highlight from the startTime and
 * endTime in the arguments Bundle, and the tab becomes a schedule list. Type 3 shows an error text
 * with a refresh button. Built views are cached per position in tabViews, which instantiateItem,
 * destroyItem and onTabLoaded all share.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.LiveInteractLoadScheduleTask;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveInteractTab.Status;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LiveInteractScheduleTabAdapter extends PagerAdapter
		implements  View.OnClickListener {

	private static final String TAG = "LivePagerTabAdapter";
	/**
	 * Indexed by pager position, and each tab carries a status, a type and its bound data.
	 */
	List<LiveInteractTab> tabs = new ArrayList<>();
	private LiveInteractLoadScheduleTask loadTask;
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, LiveInteractLoadScheduleTask> loadTasks = new HashMap<>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds the last view returned for each position: instantiateItem passes it back to
	 * getTabView, destroyItem removes it from the container, and onTabLoaded invalidates it.
	 */
	private HashMap<Integer, View> tabViews = new HashMap<>();
	private Handler handler = new Handler();
	private String channelId;

	public LiveInteractScheduleTabAdapter() {

	}

	public LiveInteractScheduleTabAdapter(List<LiveInteractTab> tabs,
			Context context,Bundle arguments,Handler handler) {
		this.tabViews.clear();
		this.tabs = tabs;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.arguments=arguments;
		this.handler=handler;

	}

    /**
     * Index of the first entry markScheduleStates tags as live. getTabView scrolls to it and
     * resets it to -1 only when it is above 4.
     */
    private int pendingScrollPosition = -1;
    /**
     * Must be non-null before markScheduleStates runs, since that method reads its startTime and
     * endTime keys.
     */
    private Bundle arguments;
    /**
     * True when the start strings match ignoring case, or the end strings do, or now lies strictly
     * between the entry's start and end. markScheduleStates passes the parsed search start as now,
     * so a search start of 20:30 matches an entry running 20:00 to 21:00 even when no string
     * matches.
     */
    private boolean matchesSchedule(Date startTime, Date endTime, Date now,
            String startTimeFilter, String endTimeFilter, String startTimeCell, String endTimeCell) {
        return (startTimeFilter != null && startTimeCell != null && startTimeFilter.equalsIgnoreCase(startTimeCell)) ||
                (endTimeFilter != null && endTimeCell != null && endTimeFilter.equalsIgnoreCase(endTimeCell)) ||
                (now != null && startTime != null && endTime != null && now.after(startTime) && now.before(endTime));
    }
    /**
     * Set by markScheduleStates to the last matching index. Each call resets it to -1 first.
     */
    private int highlightPosition = -1;

	public View getTabView(int position, View view) {
            // An out-of-range position skips every branch, and the passed-in view is cached and
            // returned unchanged.
            if (tabs != null && tabs.size() > 0 && tabs.size() > position) {
                LiveInteractTab tab = tabs.get(position);
                int type = tab.getType();
                TabViewHolder holder = new TabViewHolder(this);
                // A pending tab gets the loading layout, and for types 0 to 2 a task starts with
                // the position, type, this adapter and the tab as its arguments.
                if (tab.getStatus() == Status.PENDING) {
                    view = inflater.inflate(R.layout.live_interact_tab_loading, null);
                    holder.tabAdapter = this;
                    holder.progressBar = (ProgressBar) view
                            .findViewById(R.id.live_interact_loading);
                    
                    loadTask = new LiveInteractLoadScheduleTask(context);
                	switch (type) {
					case 0:
					case 1:
					case 2:
						loadTask.execute(position,type,this,tab);
						break;
					// Any other type gets the unsupported layout and no task.
					default:
						loadTask=null;
						view = inflater.inflate(R.layout.live_interact_tab_unsupport, null);
						break;
					}
                    
                    // Marked running in both cases, so later calls skip both branches until the
                    // status changes.
                    tab.setStatus(Status.RUNNING);
                    if (loadTask != null) {
                        loadTasks.put(position, loadTask);
                    }
                    
                }else if(tab.getStatus()!=Status.RUNNING && (view!=null&&view.getTag()==null||tab.getType()==3||tab.getType()==0 || tab.getType()==1
                		||tab.getType()==2)){
                    // schedule list for types 0-2, refresh page for type 3
                	switch (type) {
					// Reached for a tab that is neither pending nor running. For types 0 to 3 the
					// view test in the condition does not matter, so these tabs enter this switch
					// on every call.
					case 0:
					case 1:
					case 2:
						// A view that already holds a schedule list is kept as it is, and the list
						// and its adapter are built only otherwise.
						if (view==null || view.findViewById(R.id.schedule_list) == null) {
	                        view = inflater.inflate(R.layout.live_detail_schedule_fragment, null);
	                        ListView list =(ListView) view.findViewById(R.id.schedule_list);
	                        // The tab's bound data must be a list of schedule entries here.
	                        ArrayList<LiveScheduleInfo> interactData=(ArrayList<LiveScheduleInfo>) tab.getBindData().getInfo();
	                        // Runs before the adapter is built so that the entry tags,
	                        // highlightPosition and pendingScrollPosition reflect this data.
	                        markScheduleStates(interactData);
	                        ScheduleAdapter adapter =new ScheduleAdapter(context, interactData);
	                        adapter.setTagAndHandler(channelId, handler);
	                        // -1 means no entry matched the search times, so no row is
	                        // preselected.
	                        if(highlightPosition!=-1){
						adapter.setSelectedPosition(highlightPosition);
	                        }
						list.setAdapter(adapter);
	                        int currentPosition=pendingScrollPosition;
						// Scrolls only when the live entry is past index 4 and puts it three rows
						// below the top, so live index 7 selects row 4. At index 4 or below the
						// list starts at the top and the pending value is kept.
						if(currentPosition>4){
	                            list.setSelection(currentPosition-3);
	                            pendingScrollPosition=-1;
	                        }
						break;

	                }
					break;
					case 3:
	                view = inflater.inflate(R.layout.live_interact_tab_refresh, null);
	                Button refreshBt = (Button) view.findViewById(R.id.refresh_bt);
	                
	                TextView errorTextView=(TextView) view.findViewById(R.id.ErrInfo);
	                BaseEntity baseEntity=tab.getBindData();
	                if(baseEntity!=null){
	                    // The text is the code, plus a colon and the message when there is one, so
	                    // code 500 with message "timeout" reads "500:timeout".
	                    String temErrInfo = baseEntity.getCode()+"";
	                    String msg=baseEntity.getMsg();
	                    errorTextView.setText(temErrInfo+(TextUtils.isEmpty(msg)?"":":"+msg));
	                }
	                // No break follows, so control falls into default, which only breaks.
	                refreshBt.setOnClickListener(new TabRefreshClickListener(this, position));
	            default:
	                break;
	            }
	            // The tag marks the view as built, and for types outside 0 to 3 an untagged view
	            // is what lets the else branch run.
	            view.setTag(true);	            
                }
		
		}
		    
		
		Logger.debug(TAG,"the same view :"+(tabViews.size()>position?view==tabViews.get(position):false)+" position :"+position+" convertView :"+view+" tag :"+(view==null?"null":view.getTag()));
		// Every path caches the returned view, including one passed in unchanged, so
		// instantiateItem starts from it next time.
		tabViews.put(position, view);
		return view;
	}

	/**
	 * Stores a finished load for the tab at this position: its data, COMPLETED status, type and
	 * refresh type. It then drops the tab's task entry and triggers a rebuild of the pager's
	 * pages.
	 */
	public void onTabLoaded(int position, int type, int refreshType,BaseEntity<? extends Object> entity) {
		if (tabs != null && tabs.size() > position) {
			LiveInteractTab tab = tabs.get(position);
			tab.setBindData(entity);
			tab.setStatus(Status.COMPLETED);
			tab.setType(type);
			tab.setRefreshType(refreshType);
			
			LiveInteractLoadScheduleTask task = loadTasks.get(position);
			
			
			loadTasks.put(position, null);
			notifyDataSetChanged();
			// Relies on a view already cached for this position, which getTabView stored when the
			// tab was shown.
			tabViews.get(position).invalidate();
		}

	}
	public void setChannelId(String channelTag) {
		
		channelId=channelTag;
	}

	/**
	 * Walks the entries once. It flags entries that already have a stored reminder, sets each
	 * duration, and tags each entry live, forcast or backSee against the current time. It also
	 * leaves in highlightPosition the index of the last entry that matches the search times.
	 */
	public void markScheduleStates(ArrayList<LiveScheduleInfo> scheduleInfos) {
		highlightPosition = -1;
		if (scheduleInfos != null) {

            // A missing key gives null.
            String startSearchTime = arguments.containsKey("startTime")?arguments
                    .getString("startTime"):null;
            String endSearchTime = arguments.containsKey("endTime")?arguments.getString("endTime"):null;
            
            SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
            Date startSearchDate = null;
            
			// A failed parse is only printed. If the start string fails, startSearchDate stays
			// null and only the string comparisons in matchesSchedule can match. The parsed end
			// Date is not kept.
			try {
                startSearchDate = TextUtils.isEmpty(startSearchTime)?null
                        : dateFormat.parse(startSearchTime);
                if (!TextUtils.isEmpty(endSearchTime)) {
                    dateFormat.parse(endSearchTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
			int count = scheduleInfos.size();
			
			// flag and found both change at the first live entry, so only that entry is selected
			// and tagged live, and every later entry is tagged forcast whatever its times.
			Boolean flag = true;
			String keyName = "";
			String nowLiveId = "";
			boolean found=false;
			for (int i = 0; i < count; i++) {
				LiveScheduleInfo scheduleInfo = scheduleInfos.get(i);
				
				scheduleInfo.getIsrecord();
				scheduleInfo.getState();
				scheduleInfo.getIsedit(); 
				String startTime=scheduleInfo.getStartTime();
				String endTime=scheduleInfo.getEndTime();
				try {
					
					keyName = scheduleInfo.getStartTime() + "直播："
							+ scheduleInfo.getTitle();
					nowLiveId = scheduleInfo.getLiveId();
					// The reminder key is the start time, a fixed label and the title, looked up
					// together with the live id.
					if (MessageDao.isMessageExists(context, keyName, nowLiveId)) {
						scheduleInfo.setRemindFlag("live_remind");
					}
					// A time that fails to parse jumps to the catch, leaving the entry with its
					// reminder flag but no duration or tag.
					Date currentStartTime=TextUtils.isEmpty(startTime)?null:dateFormat.parse(startTime);
					Date currentEndTime=TextUtils.isEmpty(endTime)?null:dateFormat.parse(endTime);
                    // A later match overwrites an earlier one, so the last matching entry wins.
                    if(matchesSchedule(currentStartTime, currentEndTime, startSearchDate, startSearchTime, endSearchTime, startTime, endTime)){
                        highlightPosition=i;
                    }
                    scheduleInfo.tvDuration = AppUtils.getDuration(startTime, endTime);
					// When start or end is missing, the entry is tagged backSee only if its end is
					// known and already past and no live entry came before it, and forcast
					// otherwise.
					if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
					    if(found){
					        scheduleInfo.setProductTag("forcast");
					    }else{
					        if(currentEndTime!=null && currentEndTime.before(AppUtils.getCurrentDate())){
					            scheduleInfo.setProductTag("backSee");
					        }else{
					            scheduleInfo.setProductTag("forcast");
					        }
					    }
                        
					} else {
						
                        if(found){
                            scheduleInfo.setProductTag("forcast");
                        }else if (currentStartTime.before(AppUtils.getCurrentDate()) && currentEndTime.after(AppUtils.getCurrentDate())) {
//							只标记第一个正在直播的节目
							if(flag){
								scheduleInfo.setSelected("selectedchannel");
								flag=false;
							}
							// Read by getTabView for the scroll, and only the first live entry
							// reaches this line because found is set right after.
							pendingScrollPosition=i;
							scheduleInfo.setProductTag("live");
							found=true;
						} else if(currentStartTime.after(AppUtils.getCurrentDate())) {
							scheduleInfo.setProductTag("forcast");
						}else if(currentEndTime.before(AppUtils.getCurrentDate())){
							scheduleInfo.setProductTag("backSee");
						}
					}
					}catch (ParseException e) {
						e.printStackTrace();
					}
			}
		}
	}

	// ===================extends PagerAdapter===================
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
			
		// Removes the cached view for the position rather than the object passed in, and the cache
		// entry is kept for reuse.
		container.removeView(tabViews.get(position));
	    Logger.debug(TAG, "destroyItem position "+position);
	}

	@Override
	public int getCount() {
		return tabs == null ? 0 : tabs.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes the pager treat every page as gone on each data change, so all visible pages are
		// destroyed and rebuilt.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions wrap by the tab count, so position 5 with 3 tabs shows tab 2's name in upper
		// case.
		return tabs.get(position % tabs.size()).getName().toUpperCase();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    // Starts from the cached view, so getTabView can keep a schedule list it already built.
	    View tabView=getTabView(position, tabViews.get(position));
			try{               
			    // Added at index 0, and any exception from addView is swallowed while the view is
			    // still returned as the page key.
			    container.addView(tabView, 0);
				Logger.debug(TAG, "instantiateItem position "+position);
			}catch(Exception e){
					
			}	
			return tabView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

    @Override
    public void onClick(View v) {
	    int flag = v.getId();
	    switch (flag) {
	    default:
	    	break;
	    }
    }
}
