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
		if (activity.downloadingAdapter
				.getDownloads().size() == 0
				|| this.activity.downloadingDelLayout.getVisibility() == View.VISIBLE) {
			return;
		}
		// Sets adapter mode 1. isEditing records the edit so DownloadPageChangeListener can
		// restore the edit bar after a page switch.
		this.activity.downloadingEditButton
				.setEnabled(true);
		this.activity.downloadingEditButton
				.setVisibility(View.GONE);
		this.activity.downloadingAdapter
				.setMode(1);
		this.activity.downloadingDelLayout.setVisibility(View.VISIBLE);
		if (!this.activity.fromUserCenter) {
			MainActivity.bottomBar
					.setVisibility(View.GONE);
		}
		this.activity.isEditing = true;
	}
}
