/*
 * Timer callback that posts a countdown update to the UI thread, then decrements the activity's
 * secondsLeft on the timer thread.
 */
package com.zalvafen.video.hsyl;

import java.util.TimerTask;

class PhoneCountdownTimerTask extends TimerTask {

	final FindPasswordByPhoneNumberActivity activity;

	PhoneCountdownTimerTask(FindPasswordByPhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new PhoneCountdownRunnable(this));

		activity.secondsLeft--;
	}

}
