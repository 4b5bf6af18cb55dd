package com.zalvafen.video.hsyl;

import android.view.View;

class CancelEditLocalClickListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	CancelEditLocalClickListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Undoes StartEditLocalClickListener step by step. MainActivity's bottom bar is touched
		// only when not embedded.
		this.activity.localAdapter.setMode(0);
		this.activity.startEditLocalButton.setVisibility(View.VISIBLE);
		this.activity.localEditBar.setVisibility(View.GONE);
		if (!this.activity.embedded) {
			MainActivity.bottomBar
					.setVisibility(View.VISIBLE);
		}
		this.activity.localEditing = false;
	}
}
