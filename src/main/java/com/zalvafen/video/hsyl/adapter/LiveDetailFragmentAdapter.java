/*
 * Builds a LiveFragment for each inner schedule list, one page per index of the outer list. Each
 * built fragment is recorded in a list indexed by position, so refreshFragment can push updated
 * data for a page into the fragment already shown there. The tab key set through setTabKey is
 * handed to fragments created after the call.
 */
package com.zalvafen.video.hsyl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.fragment.LiveFragment;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;

public class LiveDetailFragmentAdapter extends FragmentPagerAdapter {
	private final String logTag = LiveDetailFragmentAdapter.class
			.getSimpleName();
	private ArrayList<ArrayList<LiveScheduleInfo>> scheduleInfos;
	private LiveFragment currentFragment;
	private LiveScheduleInfo mLiveInfo;
	private String mTagFlag;
	/**
	 * Indexed by page position, and slots for pages not yet built hold null.
	 */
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
		// Only a fragment already recorded at that position is refreshed, and positions never
		// built are skipped.
		if (fragments.size() > position && fragments.get(position) != null) {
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

		// A new fragment is made on every call, and the FragmentPagerAdapter base asks for one
		// only when the manager has none for that position.
		currentFragment = new LiveFragment();
		currentFragment.setScheduleData(scheduleInfos2, mLiveInfo);
		currentFragment.setChannelTag(mTagFlag);
		// Pads with empty slots past the end and stores the fragment at its own position, so
		// indices always match positions.
		while (fragments.size() < position + 1) {
			fragments.add(null);
		}
		// With an empty list and position 2, the loop adds three nulls, then slot 2 gets the
		// fragment while slots 0 and 1 stay null until built.
		fragments.set(position, currentFragment);
		currentFragment.setOffsetProvider(new LiveDetailPageCountAdapter(this));
		return currentFragment;
	}

}
