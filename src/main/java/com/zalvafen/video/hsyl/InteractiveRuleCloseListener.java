package com.zalvafen.video.hsyl;

import android.view.View;

/**
 * Closes the interactive rule screen when clicked.
 */
class InteractiveRuleCloseListener implements View.OnClickListener {

	final InteractiveRuleActivity activity;

	InteractiveRuleCloseListener(InteractiveRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
