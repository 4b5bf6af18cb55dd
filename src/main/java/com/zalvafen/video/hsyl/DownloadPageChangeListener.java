package com.zalvafen.video.hsyl;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps edit buttons, edit bars and the shared bottom bar in step with the selected page. Page 0
 * covers tasks, page 1 local items, and page 2 only restores the bottom bar.
 */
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
		// Nothing here runs in embedded mode. Inside this branch the nested embedded checks always
		// pass.
		if (!this.activity.embedded) {
			if (position == 0) {
				// An edit left in progress on this page is restored: edit bar shown, start button
				// and bottom bar hidden.
				if (this.activity.taskEditing) {
					this.activity.startEditTasksButton
							.setVisibility(View.GONE);
					this.activity.taskEditBar.setVisibility(View.VISIBLE);
					if (!this.activity.embedded) {
						MainActivity.bottomBar
								.setVisibility(View.GONE);
					}
				} else {
					// The start-edit button appears only when there is something to edit.
					if (this.activity.downloadAdapter.isEmpty()) {
						this.activity.startEditTasksButton
								.setVisibility(View.GONE);
					} else {
						this.activity.startEditTasksButton
								.setVisibility(View.VISIBLE);
					}
					this.activity.taskEditBar.setVisibility(View.GONE);
					if (!this.activity.embedded) {
						MainActivity.bottomBar
								.setVisibility(View.VISIBLE);
					}
				}
			} else if (1 == position) {
				if (this.activity.localEditing) {
					this.activity.startEditLocalButton
							.setVisibility(View.GONE);
					this.activity.localEditBar.setVisibility(View.VISIBLE);
					if (!this.activity.embedded) {
						MainActivity.bottomBar
								.setVisibility(View.GONE);
					}
				} else {
					// Same rule as page 0, using the local items.
					if (this.activity.localAdapter.getItems().size() == 0) {
						this.activity.startEditLocalButton
								.setVisibility(View.GONE);
					} else {
						this.activity.startEditLocalButton
								.setVisibility(View.VISIBLE);
					}
					this.activity.localEditBar.setVisibility(View.GONE);
					if (!this.activity.embedded) {
						MainActivity.bottomBar
								.setVisibility(View.VISIBLE);
					}
				}
			} else if (2 == position) {
				if (MainActivity.bottomBar.getVisibility() == View.GONE
						&& !this.activity.embedded) {
					MainActivity.bottomBar
							.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
