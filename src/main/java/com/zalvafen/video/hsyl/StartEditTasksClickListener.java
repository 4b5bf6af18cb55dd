package com.zalvafen.video.hsyl;

import android.view.View;

class StartEditTasksClickListener implements View.OnClickListener {
	
	final DownloadActivity activity;
	
	StartEditTasksClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 没有下载内容或者正在编辑,不响应
		if (activity.downloadAdapter
				.getDownloads().size() == 0
				|| this.activity.taskEditBar.getVisibility() == View.VISIBLE) {
			return;
		}
		// Sets adapter mode 1. taskEditing records the edit so DownloadPageChangeListener can
		// restore the edit bar after a page switch.
		this.activity.startEditTasksButton
				.setEnabled(true);
		this.activity.startEditTasksButton
				.setVisibility(View.GONE);
		this.activity.downloadAdapter
				.setMode(1);
		this.activity.taskEditBar.setVisibility(View.VISIBLE);
		if (!this.activity.embedded) {
			MainActivity.bottomBar
					.setVisibility(View.GONE);
		}
		this.activity.taskEditing = true;
	}
}
