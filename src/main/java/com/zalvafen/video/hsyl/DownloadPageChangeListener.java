/*
 * Restores each page's edit controls when the ViewPager changes page, reading the isEditing and
 * isLocalEditing flags set by the start, cancel and confirm listeners. Position 0 drives the
 * downloading widgets, position 1 the downloaded ones, and position 2 only the bottom bar. Any
 * other position does nothing, and the scroll callbacks are empty.
 */
package com.zalvafen.video.hsyl;

import android.support.v4.view.ViewPager;
import android.view.View;

class DownloadPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final DownloadActivity activity;
	
	DownloadPageChangeListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Nothing here runs in embedded mode. Inside this branch the nested fromUserCenter checks
		// always pass.
		if (!this.activity.fromUserCenter) {
			if (position == 0) {
				// In edit mode the delete bar comes back and the bottom bar stays hidden, just as
				// StartEditTasksClickListener left them.
				if (this.activity.isEditing) {
					this.activity.downloadingEditButton
							.setVisibility(View.GONE);
					this.activity.downloadingDelLayout.setVisibility(View.VISIBLE);
					if (!this.activity.fromUserCenter) {
						MainActivity.bottomBar
								.setVisibility(View.GONE);
					}
				} else {
					// Outside edit mode the edit button shows only when there are tasks; an empty
					// adapter hides it.
					if (this.activity.downloadingAdapter.isEmpty()) {
						this.activity.downloadingEditButton
								.setVisibility(View.GONE);
					} else {
						this.activity.downloadingEditButton
								.setVisibility(View.VISIBLE);
					}
					this.activity.downloadingDelLayout.setVisibility(View.GONE);
					if (!this.activity.fromUserCenter) {
						MainActivity.bottomBar
								.setVisibility(View.VISIBLE);
					}
				}
			} else if (1 == position) {
				if (this.activity.isLocalEditing) {
					this.activity.downloadedEditButton
							.setVisibility(View.GONE);
					this.activity.downloadedDelLayout.setVisibility(View.VISIBLE);
					if (!this.activity.fromUserCenter) {
						MainActivity.bottomBar
								.setVisibility(View.GONE);
					}
				} else {
					// getItems must be non-null here. This page checks the item list size where
					// position 0 uses isEmpty.
					if (this.activity.downloadedAdapter.getItems().size() == 0) {
						this.activity.downloadedEditButton
								.setVisibility(View.GONE);
					} else {
						this.activity.downloadedEditButton
								.setVisibility(View.VISIBLE);
					}
					this.activity.downloadedDelLayout.setVisibility(View.GONE);
					if (!this.activity.fromUserCenter) {
						MainActivity.bottomBar
								.setVisibility(View.VISIBLE);
					}
				}
			} else if (2 == position) {
				// The bar is shown only if it is currently hidden, for example after leaving page
				// 0 or page 1 in edit mode.
				if (MainActivity.bottomBar.getVisibility() == View.GONE
						&& !this.activity.fromUserCenter) {
					MainActivity.bottomBar
							.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
