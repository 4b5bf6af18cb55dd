/*
 * Closes the nickname screen with result 200, the same code a successful change sets.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class NicknameCloseClickListener implements View.OnClickListener {
	final ModifyNicknameActivity activity;

	NicknameCloseClickListener(ModifyNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(200);
		activity.finish();
	}
}
