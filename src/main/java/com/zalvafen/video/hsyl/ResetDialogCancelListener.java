/*
 * Cancels the phone password-reset task when its loading dialog is cancelled, so that task's
 * onCancelled runs instead of onPostExecute.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class ResetDialogCancelListener implements DialogInterface.OnCancelListener {
	final PhoneResetPasswordTask task;

	ResetDialogCancelListener(PhoneResetPasswordTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
