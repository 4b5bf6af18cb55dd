/*
 * UI-thread step of the verification-code countdown. While secondsLeft is above zero, the
 * fetch-code button stays disabled and shows the remaining seconds in red. At zero or below, the
 * button is restored and the timer is stopped and cleared.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.AppUtils;

class PhoneCountdownRunnable implements Runnable {

	final PhoneCountdownTimerTask task;

	PhoneCountdownRunnable(PhoneCountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// An update posted before the countdown ended finds its task already cleared.
		if (task.activity.countdownTask != task) {
			return;
		}
		// Only one update per task can reach the else branch, because it nulls countdownTask and
		// later posts then return at the check above.
		if (task.activity.secondsLeft > 0) {
			task.activity.fetchCodeButton.setEnabled(false);
			task.activity.fetchCodeButton
					.setBackgroundResource(R.drawable.btn17_selected);
			task.activity.fetchCodeButton.setText(AppUtils.getColoredText(
					task.activity.secondsLeft + " ", "red", "12"));
			task.activity.fetchCodeButton.append("秒");
		} else {
			task.activity.fetchCodeButton.setEnabled(true);
			task.activity.fetchCodeButton
					.setText(R.string.register_get_authcode);
			task.activity.fetchCodeButton
					.setBackgroundResource(R.drawable.btn_fetch_authcode);
			task.activity.countdownTask.cancel();
			task.activity.countdownTask = null;
			task.activity.timer.cancel();
			task.activity.timer = null;
		}
	}

}
