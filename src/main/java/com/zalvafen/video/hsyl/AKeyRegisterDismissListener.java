/*
 * When the registration dialog is dismissed, this stops the activity's worker thread if it is
 * still alive and re-enables the shared register button.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class AKeyRegisterDismissListener implements DialogInterface.OnDismissListener {

	final AKeyRegisterActivity activity;
	
	AKeyRegisterDismissListener(AKeyRegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.activity.worker != null
				&& this.activity.worker.isAlive()) {
			this.activity.workerRunning = false;
			this.activity.worker.interrupt();
			this.activity.worker = null;
		}
		// The button is re-enabled on every dismissal, including when no worker exists or it has
		// already finished.
		AKeyRegisterActivity.registerButton.setEnabled(true);
	}
}
