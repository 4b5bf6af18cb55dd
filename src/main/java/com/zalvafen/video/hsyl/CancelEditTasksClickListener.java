/*
 * Leaves edit mode on the downloading-tasks page by hiding the delete bar, putting the downloading
 * adapter back in mode 0 and showing its edit button again. MainActivity's shared bottom bar is
 * restored only when the activity was not opened from the user center.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class CancelEditTasksClickListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	CancelEditTasksClickListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Undoes StartEditTasksClickListener. Clearing isEditing stops page switches from
		// reopening the edit bar.
		this.activity.downloadingDelLayout.setVisibility(View.GONE);
		if (!this.activity.fromUserCenter) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		this.activity.downloadingAdapter
				.setMode(0);
		this.activity.downloadingEditButton
				.setVisibility(View.VISIBLE);
		this.activity.isEditing = false;
	}
}
