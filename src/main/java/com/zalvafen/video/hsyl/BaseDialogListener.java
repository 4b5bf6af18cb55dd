package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.CallbackListener;

class BaseDialogListener implements CallbackListener {

	BaseActivity activity;

	BaseDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(View v) {
	}

	@Override
	public void onAccept(View v) {
		// Accepting exits the whole app, and cancelling does nothing.
		activity.exitApp();
	}
}
