package com.zalvafen.video.hsyl;

import android.view.View;

/**
 * Closes the interactive detail screen when clicked.
 */
class InteractiveDetailCloseListener implements View.OnClickListener {

	final InteractiveDetailActivity activity;

	InteractiveDetailCloseListener(InteractiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
