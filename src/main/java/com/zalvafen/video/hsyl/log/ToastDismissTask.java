/*
 * A timer task that, when it fires, passes its toast and the stored index plus one to
 * AppUtils.showToast.
 */
package com.zalvafen.video.hsyl.log;

import android.widget.Toast;

import java.util.TimerTask;

class ToastDismissTask  extends TimerTask {
	private final Toast toast;
	private final int count;

	ToastDismissTask(Toast toast,int index) {
		this.toast = toast;
		this.count = index;
	}

	@Override
	public void run() {
		AppUtils.showToast(toast, count+1);
	}
}
