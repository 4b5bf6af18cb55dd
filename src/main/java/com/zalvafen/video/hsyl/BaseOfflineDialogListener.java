/*
 * Offline confirm-dialog callback: accepting records an "offline" stats event and then exits the
 * whole app, while cancelling does nothing.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.CallbackListener;
import com.zalvafen.video.stats.StatsReporter;

class BaseOfflineDialogListener implements CallbackListener {

	BaseActivity activity;
	
	BaseOfflineDialogListener(BaseActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onAccept(View v) {
		StatsReporter.onEvent("offline");
		activity.exitApp();
	}

	@Override
	public void onCancel(View v) {

	}
}
