/*
 * Enters edit mode on the local downloads page, unless there are no items or the delete bar is
 * already showing.
 */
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
		if (this.activity.downloadedAdapter.getItems().size() == 0
				|| this.activity.downloadedDelLayout.getVisibility() == View.VISIBLE) {
			return;
		}
		// Mirrors StartEditTasksClickListener for the local page. isLocalEditing lets
		// DownloadPageChangeListener restore this state after a page switch.
		this.activity.downloadedEditButton.setEnabled(true);
		this.activity.downloadedEditButton.setVisibility(View.GONE);
		this.activity.downloadedDelLayout.setVisibility(View.VISIBLE);
		// Mode 1 is the selection mode, which CancelEditLocalClickListener and the delete confirm
		// listeners set back to 0.
		this.activity.downloadedAdapter.setMode(1);
		if (!this.activity.fromUserCenter) {
			MainActivity.bottomBar.setVisibility(View.GONE);
		}
		this.activity.isLocalEditing = true;
	}
}
