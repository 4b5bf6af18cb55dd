/*
 * Cancels the nickname task, allowing interruption, when the dialog it is attached to is
 * cancelled.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class ModifyNicknameCancelListener implements DialogInterface.OnCancelListener {
	final ModifyNicknameTask task;

	ModifyNicknameCancelListener(ModifyNicknameTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
