/*
 * Cancelling the unsubscribe dialog calls cancel(true) on its UnsubscribeTask, so onCancelled runs
 * in place of onPostExecute and the lists stay unchanged.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class UnsubscribeCancelListener implements DialogInterface.OnCancelListener {

	final UnsubscribeTask unsubscribeTask;

	UnsubscribeCancelListener(UnsubscribeTask u) {
		unsubscribeTask = u;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		unsubscribeTask.cancel(true);

	}

}
