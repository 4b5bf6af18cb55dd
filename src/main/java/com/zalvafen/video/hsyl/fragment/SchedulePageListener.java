package com.zalvafen.video.hsyl.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the schedule fragment's pageIndex on the tab the user turns to.
 */
class SchedulePageListener implements ViewPager.OnPageChangeListener {

	final LiveDetailScheduleFrament fragment;

	SchedulePageListener(LiveDetailScheduleFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.pageIndex = position;
	}
}
