package com.zalvafen.video.hsyl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.fragment.LiveFragment;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Builds one LiveFragment per schedule list. The base class calls getItem only when the fragment
 * manager does not already hold that page.
 */
public class LiveDetailFragmentAdapter extends FragmentPagerAdapter {
	private final String logTag = LiveDetailFragmentAdapter.class
			.getSimpleName();
	private ArrayList<ArrayList<LiveScheduleInfo>> scheduleInfos;
	private LiveFragment currentFragment;
	private LiveScheduleInfo mLiveInfo;
	private String mTagFlag;
	private LinkedList<LiveFragment> fragments = new LinkedList<LiveFragment>();
	private int selectedPosition;

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public LiveDetailFragmentAdapter(FragmentManager fm,
			ArrayList<ArrayList<LiveScheduleInfo>> scheduleInfos,
			LiveScheduleInfo info) {
		super(fm);
		this.scheduleInfos = scheduleInfos;
		mLiveInfo = info;
	}

	@Override
	public int getCount() {

		return scheduleInfos.size();
	}

	public void refreshFragment(int position) {
		super.notifyDataSetChanged();
		// Refreshes only when a fragment has been recorded at that index.
		if (fragments.size() > position) {
			fragments.get(position).refreshAdapter(position,
					scheduleInfos.get(position));
		}
	}

	public void setTabKey(String mTagFlag) {
		this.mTagFlag = mTagFlag;
	}

	public void setSelectedPosition(int selectedPosition2) {
		selectedPosition = selectedPosition2;

	}

	@Override
	public Fragment getItem(int position) {
		Logger.info(logTag, "getItem position =  " + position);
		ArrayList<LiveScheduleInfo> scheduleInfos2 = scheduleInfos
				.get(position);

		currentFragment = new LiveFragment();
		currentFragment.setScheduleData(scheduleInfos2, mLiveInfo);
		currentFragment.setChannelTag(mTagFlag);
		// Appends past the end and otherwise inserts, shifting later entries. Indices match
		// positions only for ascending calls: getItem(0), getItem(1), then getItem(0) gives [new0,
		// old0, f1].
		if (fragments.size() < position + 1) {
			fragments.add(currentFragment);
		} else {
			fragments.add(position, currentFragment);
		}
		currentFragment.setOffsetProvider(new LiveDetailPageCountAdapter(this));
		return currentFragment;
	}

}
