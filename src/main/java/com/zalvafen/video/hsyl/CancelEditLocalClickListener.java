/*
 * Leaves edit mode on the local downloads page. The adapter goes back to mode 0, the edit button
 * reappears, the delete bar hides, and the shared bottom bar returns unless the activity came from
 * the user center.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class CancelEditLocalClickListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	CancelEditLocalClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.downloadedAdapter.setMode(0);
		this.activity.downloadedEditButton.setVisibility(View.VISIBLE);
		this.activity.downloadedDelLayout.setVisibility(View.GONE);
		if (!this.activity.fromUserCenter) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		// Clearing isLocalEditing keeps DownloadPageChangeListener from reopening the delete bar
		// when page 1 is shown again.
		this.activity.isLocalEditing = false;
	}
}
