package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

/**
 * Cancels the history task, interrupting it, when the loading dialog is cancelled.
 */
class HistoryListCancelListener implements DialogInterface.OnCancelListener {

	final HistoryListTask historyTask;

	HistoryListCancelListener(HistoryListTask historyTask) {
		this.historyTask = historyTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		historyTask.cancel(true);
	}
}
