/*
 * Shows one channel's schedule in a list, tagging each entry "live", "forcast" or "backSee" by
 * comparing its start and end times with the current date, then selecting and scrolling to the
 * live entry. Callers hand in the list, the current entry, the channel tag and an offset provider
 * before onCreateView, which tags the list and builds the adapter. Later lists go through
 * refreshAdapter or updateList, which retag them and reuse that adapter. Each tagging pass that
 * finds a live entry broadcasts it together with the first forecast entry.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.LiveDetailAdapter;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直播节目单列表fragment
 */
@SuppressLint("ValidFragment")
public class LiveFragment extends Fragment {
	private final String TAG = LiveFragment.class.getSimpleName();

	private LinearLayout rootLayout;
	private ListView listView;
	/**
	 * Supplies a count subtracted from the screen height when positioning the live row; while it
	 * is null the list is never scrolled.
	 */
	private CountProvider offsetProvider;
	/**
	 * Both are reset at the start of every tagging pass: liveInfo becomes the entry airing now and
	 * previousInfo the first entry in list order tagged "forcast".
	 */
	private LiveScheduleInfo previousInfo = null;
	private LiveScheduleInfo liveInfo = null;
	
	ArrayList<LiveScheduleInfo> scheduleList;
	private LiveScheduleInfo currentInfo;
	private String channelTag;
	LiveDetailAdapter adapter;

	/**
	 * Called only after a pass found a live entry, and needs the fragment attached because it
	 * sends through getActivity(); receivers read both entries under the two keys below.
	 */
	private void sendLiveBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.zalvafen.video.hsyl.live.live_play_data");
		Bundle b=new Bundle();
		b.putParcelable("live_channel_main_data", liveInfo);
		b.putParcelable("live_channel_main_data_pre", previousInfo);
		intent.putExtras(b);
		getActivity().sendBroadcast(intent);
	}

	/**
	 * 获取当前焦点
	 * 
	 * @param scheduleList
	 * @return int
	 */

	public int getFocusedItemIndex(ArrayList<LiveScheduleInfo> scheduleList) {
		if (null != scheduleList && scheduleList.size() >= 1) {
			for (int i = 0; i < scheduleList.size(); i++) {
				LiveScheduleInfo info = scheduleList.get(i);
				if (!TextUtils.isEmpty(info.getProductTag())&&info.getProductTag().equals("live")) {
					return i;
				}
			}
			return 0;
		} else {
			Logger.info(TAG, "--> getFocusedItem  array is null");
			return 0;
		}

	}

	public Boolean isForecastItem(ArrayList<LiveScheduleInfo> scheduleList,
			int index) {
		// There is no bounds check, so index must lie inside the list.
		LiveScheduleInfo info = scheduleList.get(index);
		if (!TextUtils.isEmpty(info.getProductTag())&&info.getProductTag().equals("forcast")) {
			return true;
		}

		return false;

	}

	public void refreshAdapter(final int index,
			ArrayList<LiveScheduleInfo> scheduleList) {
		// The index is only logged; the focus is recomputed from the tags.
		Logger.debug(TAG, "--> refreshAdapter" + " position =" + index);
		updateList(scheduleList);
		adapter.notifyDataSetChanged();
	}

	public void setOffsetProvider(CountProvider provider) {
		this.offsetProvider = provider;
	}

	public void setChannelTag(String channelTag) {
		this.channelTag = channelTag;
	}

	/**
	 * Must be called before onCreateView, which tags this list and builds the adapter from it.
	 */
	public void setScheduleData(ArrayList<LiveScheduleInfo> scheduleList,
			LiveScheduleInfo currentInfo) {
		this.scheduleList = scheduleList;
		this.currentInfo = currentInfo;
	}

	/**
	 * A null or empty list counts as all forecast; a single entry with another tag makes it false.
	 */
	public Boolean allItemsForecast(ArrayList<LiveScheduleInfo> scheduleList) {
		if (null != scheduleList && scheduleList.size() >= 1) {
			for (int i = 0; i < scheduleList.size(); i++) {
				if (!isForecastItem(scheduleList, i)) {
					return false;
				}
			}
			return true;
		}
		else {
			return true;
		}

	}
	
	public void updateProductTags(ArrayList<LiveScheduleInfo> scheduleList){
		if (scheduleList == null) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Boolean liveFlag = true;
		Boolean forecast = true;

		liveInfo = null;
		previousInfo = null;
		boolean liveItem = false;
		
		for (int i = 0; i < scheduleList.size(); i++) {
			LiveScheduleInfo info = scheduleList.get(i);
			String tag;
			info.getIsrecord();
			info.getState();
			info.getIsedit();
			String start = info.getStartTime();
			String end = info.getEndTime();

			try {
				// Stored messages are matched on the text "<start>直播：<title>" plus the live id;
				// the remind flag is set before any parsing, so it survives a parse failure.
				String text = info.getStartTime() + "直播："+info.getTitle();
				String eventId = info.getLiveId();
				if (MessageDao.isMessageExists(getActivity(), text, eventId)) {
					info.setRemindFlag("live_remind");
				}
				// Blank times stay null; a time not in the format above throws ParseException,
				// which skips tagging for this entry only and leaves whatever tag it had.
				Date startTime = TextUtils.isEmpty(start) ? null : format.parse(start);
				Date endTime = TextUtils.isEmpty(end) ? null : format.parse(end);
				info.tvDuration = AppUtils.getDuration(start, end);

				// With both times known, every entry after the live one is forecast, so a pass
				// tags at most one live entry. Otherwise an entry is live only when now lies
				// strictly between start and end. If start or end equals now exactly, no branch
				// matches and the old tag stays.
				if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
					if (liveItem) {
						tag = "forcast";
						info.setProductTag(tag);
					} else if (startTime.before(AppUtils.getCurrentDate())
							&& endTime.after(AppUtils.getCurrentDate())) {
						// Only the first live entry gets the selected marker.
						if (liveFlag) {
							info.setSelected("selectedchannel");
							liveFlag = false;
						}
						liveItem = true;
						liveInfo = info;
						tag = "live";
						info.setProductTag(tag);
					} else if (startTime.after(AppUtils.getCurrentDate())) {
						tag = "forcast";
						info.setProductTag(tag);
					} else if (endTime.before(AppUtils.getCurrentDate())) {
						tag = "backSee";
						info.setProductTag(tag);
					}
				} else if (liveItem) {
					tag = "forcast";
					info.setProductTag(tag);
				} else if (endTime != null && endTime.before(AppUtils.getCurrentDate())) {
					tag = "backSee";
					info.setProductTag(tag);
				} else {
					tag = "forcast";
					info.setProductTag(tag);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The first forecast entry may come before the live one in the list when its start is
			// still ahead.
			if (forecast && "forcast".equals(info.getProductTag())) {
				previousInfo = info;
				forecast = false;
			}
		}
		
		if (liveInfo!=null) {
			sendLiveBroadcast();
		}
	}

	/**
	 * Replaces the list, retags it, then selects and scrolls as onCreateView does; the adapter
	 * must already exist, so this works only after onCreateView.
	 */
	public void updateList(ArrayList<LiveScheduleInfo> scheduleList) {
		this.scheduleList = scheduleList;
		updateProductTags(scheduleList);
		if (allItemsForecast(scheduleList)) {
			// An index past every row, for example 10 for five entries.
			adapter.setSelectedPosition(scheduleList.size() * 2);
		} else {
			if (null != offsetProvider && getFocusedItemIndex(scheduleList) != 0) {
				// Places the live row res/2-75 px below the list top, where res is the screen
				// height minus the provider count minus 50: 1920 px and a count of 400 give res
				// 1470 and an offset of 660.
				int height = AppUtils.getScreenHeight(getActivity());
				int res = height - offsetProvider.getCount() - 50;
				listView.setSelectionFromTop(getFocusedItemIndex(scheduleList), res/2-75);
			}
			adapter.setSelectedPosition(getFocusedItemIndex(scheduleList));
		}
		adapter.setScheduleList(scheduleList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(TAG, "--> onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle data) {
		Logger.info(TAG, "--> onCreateView");
		rootLayout = (LinearLayout) inflater.inflate(
				R.layout.live_detail_list, null);
		listView = (ListView) rootLayout.findViewById(R.id.live_detail_list);
		// Tagging runs before the adapter is built so it starts with tags and remind flags set; a
		// live entry also triggers the broadcast from here.
		updateProductTags(scheduleList);
		adapter = new LiveDetailAdapter(getActivity(), inflater,scheduleList,
				currentInfo);
		adapter.setFreeLiveId(channelTag);
		listView.setAdapter(adapter);
		if (allItemsForecast(scheduleList)) {
			if (null != scheduleList && scheduleList.size() > 0) {
				adapter.setSelectedPosition(scheduleList.size() * 2);
			}
		} else {
			if (null != offsetProvider && getFocusedItemIndex(scheduleList) != 0) {
				int height = AppUtils.getScreenHeight(getActivity());
				int res = height - offsetProvider.getCount() - 50;
				listView.setSelectionFromTop(getFocusedItemIndex(scheduleList), res/2-75);
			}
			adapter.setSelectedPosition(getFocusedItemIndex(scheduleList));
		}
		listView.setOnItemClickListener(new LiveItemClickListener(LiveFragment.this));
		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.info(TAG, "--> onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.info(TAG, "--> onStart");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.info(TAG, "--> onViewCreated");
	}

}
