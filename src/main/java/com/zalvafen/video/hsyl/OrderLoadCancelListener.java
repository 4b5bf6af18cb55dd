/*
 * Cancels the LoadOrderTask, allowing interruption, when the dialog it is attached to is
 * cancelled.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class OrderLoadCancelListener implements DialogInterface.OnCancelListener {
	/** 订单加载任务 */
	final LoadOrderTask task;

	OrderLoadCancelListener(LoadOrderTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
