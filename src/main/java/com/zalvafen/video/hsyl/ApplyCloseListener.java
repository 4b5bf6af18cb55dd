package com.zalvafen.video.hsyl;

import android.view.View;

/**
 * Closes the apply screen when clicked.
 */
class ApplyCloseListener implements View.OnClickListener {

	final ApplyActivity activity;

	ApplyCloseListener(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
