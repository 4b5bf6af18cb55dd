/*
 * Stores the selected tab index on VideoDetailNewActivity. It shows bottomLayout only for tabs
 * named 详情, 专辑 or 剧集, compared ignoring case, and hides it for any other name.
 */
package com.zalvafen.video.hsyl;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvafen.video.hsyl.log.Logger;

class VideoDetailNewPageChangeListener implements ViewPager.OnPageChangeListener {
	VideoDetailNewActivity activity;

	VideoDetailNewPageChangeListener(VideoDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		Logger.debug(activity.tag, "onPageSelected :" + position);
		activity.currentTabIndex = position;

		// position must index navTabs, and every tab needs a non-null name, or this comparison
		// throws.
		if (!activity.navTabs.get(position).getName()
				.equalsIgnoreCase("详情")
				&& !activity.navTabs.get(position).getName()
						.equalsIgnoreCase("专辑")
				&& !activity.navTabs.get(position).getName()
						.equalsIgnoreCase("剧集")) {
			activity.bottomLayout.setVisibility(View.GONE);
		} else {
			activity.bottomLayout.setVisibility(View.VISIBLE);
		}
	}
}
