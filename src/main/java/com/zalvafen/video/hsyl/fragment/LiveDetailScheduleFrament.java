/*
 * Shows the schedule of a live item as three swipeable day tabs: the day before yesterday,
 * yesterday and today. The first onCreateView inflates and caches the root view, reads the saved
 * arguments into ids and a starting tab, and builds the pager adapter from the tabs, the arguments
 * and the handler. Later onCreateView calls return the cached view unchanged. refresh asks the
 * adapter to redraw its data.
 */
package com.zalvafen.video.hsyl.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.LiveInteractScheduleTabAdapter;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveDetailScheduleFrament extends Fragment implements View.OnClickListener {

	private static final String TAG = LiveDetailScheduleFrament.class.getSimpleName();
	public LiveInteractScheduleTabAdapter adapter;
	private Context context;
	private LayoutInflater inflater;

	private View rootView;

	private ViewPager viewPager;
	private TabPageIndicator indicator;

	private Bundle arguments = null;
	int pageIndex = 0;

	private ArrayList<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
	/* 分别是前天 昨天今天 */
	private String[] paths = {"-2", "-1","0"};
	private String[] names = {"前天", "昨天","今天"};
	private long dayMillis = 24 * 60 * 60 * 1000;
	/**
	 * Index into the three tabs; 2 is today, which is used when no start time is given.
	 */
	private int defaultTab = 2;
	private String title, liveId, freeliveId, displayTitle;
	private Handler handler =new Handler();

	
	/**
	 * Does nothing until onCreateView has built the adapter.
	 */
	public void refresh(){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The adapter receives the handler only when it is built, so a handler set after the first
	 * onCreateView never reaches it.
	 */
	public void setHandler(Handler handler){
		this.handler =handler;
	}
	private void findViews(View v) {
		viewPager = (ViewPager) v.findViewById(R.id.live_interact_tab_schedule_viewPager);
	}

	/**
	 * 数据加载
	 */
	private void loadArguments() {
		// Relies on setArguments having run before the view is first created; arguments is null
		// otherwise.
		title = arguments.getString("title");	
		liveId = arguments.getString("liveId");
		if (liveId == null) {
			liveId = arguments.getString("contentId");
		}

		displayTitle = arguments.getString("title");
		// 未传入free liveId时查询liveId相关的free liveId
		if (!arguments.containsKey("freeliveId") || arguments.getString("freeliveId") == null) {
			// The lookup uses the context stored in onAttach, so it needs the fragment to be
			// attached first.
			freeliveId = FreeLiveIdDao.getFreeLiveId(context, liveId);
		} else
		{
			freeliveId = arguments.getString("freeliveId");
		}
		if (!arguments.containsKey("startTime") || arguments.getString("startTime") == null) {
			defaultTab = 2;
		} else {
			/* 获取开始播放的时间 */
			String startTime = arguments.getString("startTime");
			/* 获取当前的时间 */
			Date date = new Date(System.currentTimeMillis());
			int hour = date.getHours();
			int minute = date.getMinutes();
			int second = date.getSeconds();
			// Hours, minutes, seconds and milliseconds are subtracted, so "start of today" lands
			// on local midnight.
			long delta = ((hour * 60 + minute) * 60 + second) * 1000L + date.getTime() % 1000;
			long startTimeTodayLong = date.getTime() - delta;
			long endTimeTodayLong = startTimeTodayLong + dayMillis;
			long videoStartTime = 0;
			try {
				// If parsing fails, videoStartTime stays 0 and the difference below covers many
				// days. That lands in the out-of-range case, which logs and keeps defaultTab at
				// its current value.
				videoStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime).getTime();
			} catch (ParseException e) {

			}

			/* 选择具体的tab页 */
			if ((endTimeTodayLong - videoStartTime) < 1 * dayMillis) {
				defaultTab = 2;
			} else if ((endTimeTodayLong - videoStartTime) < 2 * dayMillis) {
				defaultTab = 1;
			} else if ((endTimeTodayLong - videoStartTime) < 3 * dayMillis) {
				defaultTab = 0;
			} else {
				Logger.error(TAG, "the date of the video is out of the range");
			}
		}

		// Tabs are appended on each call, so this relies on loadArguments running only once, which
		// the rootView check guarantees.
		for (int i = 0; i <3; i++) {
			LiveInteractTab tmp = new LiveInteractTab();
			tmp.setLiveId(liveId);
			tmp.setPath(paths[i]);
			tmp.setType(i);
			tmp.setName(names[i]);
			tabs.add(tmp);
		}

	}

	private void setupViewPager() {
		adapter = new LiveInteractScheduleTabAdapter(tabs, context, arguments, handler);
		adapter.setChannelId(displayTitle);

		// A limit of 3 is more than the other two pages, so all three day pages stay created while
		// swiping.
		viewPager.setOffscreenPageLimit(3);

		viewPager.setAdapter(adapter);
		indicator = (TabPageIndicator) rootView.findViewById(R.id.schedule_indicator);
		indicator.setBackgroundResource(R.color.switch_channel_item0);
		indicator.setViewPager(viewPager);
		// The indicator is attached to the pager before the starting tab is selected on it.
		indicator.setCurrentItem(defaultTab);

		indicator.setOnPageChangeListener(new SchedulePageListener(this));

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;

	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug(TAG, "--> onCreateView");

		this.inflater = inflater;

		// The cached view is reused, so arguments, tabs and the adapter are set up only once per
		// fragment instance.
		if (rootView == null) {
			// 初始化视图
			rootView = inflater.inflate(R.layout.live_interact_schedule_fragment, container, false);

			findViews(rootView);

			loadArguments();

			setupViewPager();
		}

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// Clears the support Fragment's private child manager field by reflection once the
			// fragment is detached. If the linked library has no field of that name, the exception
			// is rethrown unchecked out of onDetach.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(TAG, "--> onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(TAG, "--> onStart");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.debug(TAG, "--> onViewCreated");

	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Keeps a reference for loadArguments, which reads it on the first onCreateView.
		arguments = args;

	}

}
