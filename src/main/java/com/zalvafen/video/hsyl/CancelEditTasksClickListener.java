package com.zalvafen.video.hsyl;

import android.view.View;

class CancelEditTasksClickListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	CancelEditTasksClickListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Undoes StartEditTasksClickListener. Clearing taskEditing stops page switches from
		// reopening the edit bar.
		this.activity.taskEditBar.setVisibility(View.GONE);
		if (!this.activity.embedded) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		this.activity.downloadAdapter
				.setMode(0);
		this.activity.startEditTasksButton
				.setVisibility(View.VISIBLE);
		this.activity.taskEditing = false;
	}
}
