package com.zalvafen.video.hsyl;

import android.view.View;

class StartEditLocalClickListener implements View.OnClickListener {

	final DownloadActivity activity;

	StartEditLocalClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 没有下载内容或者正在编辑,不响应
		if (this.activity.localAdapter.getItems().size() == 0
				|| this.activity.localEditBar.getVisibility() == View.VISIBLE) {
			return;
		}
		// Mirrors StartEditTasksClickListener for the local page. localEditing lets
		// DownloadPageChangeListener restore this state after a page switch.
		this.activity.startEditLocalButton.setEnabled(true);
		this.activity.startEditLocalButton.setVisibility(View.GONE);
		this.activity.localEditBar.setVisibility(View.VISIBLE);
		this.activity.localAdapter.setMode(1);
		if (!this.activity.embedded) {
			MainActivity.bottomBar.setVisibility(View.GONE);
		}
		this.activity.localEditing = true;
	}
}
