/*
 * Keeps the user center's three pages in step with the ViewPager. Each selection updates the tab
 * state, refreshes that page's adapter and sets which views, including the shared
 * MainActivity.bottomBar, are visible. Pages 0 and 2 have an edit mode that hides their content
 * and the bottom bar and shows an edit view.
 */
package com.zalvafen.video.hsyl;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.zalvafen.video.hsyl.beans.ActionReport;

/**
 * page页切换监听
 */

class UserCenterPageChangeListener implements OnPageChangeListener {

	final UserCenterNewActivity activity;

	UserCenterPageChangeListener(UserCenterNewActivity a) {
		activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int page) {
		activity.updateSelectedTabState(page);
		 // Any page other than 0, 1 or 2 gets only the tab state update.
		 if (page == 0) {
			if (activity.page0Adapter != null) {
				activity.page0Adapter.notifyDataSetChanged();
			}
			if (activity.page0EditMode) {
				activity.page0ContentView.setVisibility(View.GONE);
				MainActivity.bottomBar.setVisibility(View.GONE);
				activity.page0EditView.setVisibility(View.VISIBLE);
			} else {
				// Outside edit mode, the content view shows only when the adapter has items, and
				// the bottom bar is shown again.
				if (activity.page0Adapter.isEmpty()) {
					activity.page0ContentView.setVisibility(View.GONE);
				} else {
					activity.page0ContentView.setVisibility(View.VISIBLE);
				}
				MainActivity.bottomBar.setVisibility(View.VISIBLE);
				activity.page0EditView.setVisibility(View.GONE);
			}
		} else if (1 == page) {
			if (activity.page1Adapter != null) {
				activity.page1Adapter.notifyDataSetChanged();
			}
			// Page 1 has no edit mode, so it only brings back a bottom bar that page 0 or 2 hid.
			if (MainActivity.bottomBar.getVisibility() == View.GONE)
				MainActivity.bottomBar.setVisibility(View.VISIBLE);
		} else if (2 == page) {
			if (activity.page2Adapter != null) {
				activity.page2Adapter.notifyDataSetChanged();
			}
			// A report is added to the application's list on every selection of page 2, so swiping
			// back and forth adds several reports.
			ActionReport repor = new ActionReport(
                    17,
                    null);
			BaseApplication.getInstance()
					.getActionReports().add(repor);
			if (activity.page2EditMode) {
				activity.page2ContentView.setVisibility(View.GONE);
				MainActivity.bottomBar.setVisibility(View.GONE);
				activity.page2EditView.setVisibility(View.VISIBLE);
			} else {
				if (activity.page2Adapter.isEmpty()) {
					activity.page2ContentView.setVisibility(View.GONE);
				} else {
					activity.page2ContentView.setVisibility(View.VISIBLE);
				}
				MainActivity.bottomBar.setVisibility(View.VISIBLE);
				activity.page2EditView.setVisibility(View.GONE);
			}
		}

	}

}
