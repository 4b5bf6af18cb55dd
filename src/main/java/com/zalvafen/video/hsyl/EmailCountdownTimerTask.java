/*
 * Timer callback that posts one UI update per tick, then decrements the activity's shared
 * countdownSeconds on the timer thread.
 */
package com.zalvafen.video.hsyl;

import java.util.TimerTask;

class EmailCountdownTimerTask extends TimerTask {

	final FindPasswordByEmailActivity activity;

	EmailCountdownTimerTask(FindPasswordByEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new EmailCountdownRunnable(this));

		activity.countdownSeconds--;
	}

}
