/*
 * UI-thread half of the countdown. While countdown is positive it shows the remaining seconds on
 * the disabled get-code button. At zero or below it restores the button and cancels and clears
 * both countdownTask and timer.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.AppUtils;

class ResetPasswordCountdownUpdater implements Runnable {
	final ResetPasswordCountdownTask task;
	
	ResetPasswordCountdownUpdater(ResetPasswordCountdownTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		// An update posted before the countdown ended finds its task already cleared.
		if (task.activity.countdownTask != task) {
			return;
		}
		if (task.activity.countdown > 0) {
			task.activity.getCodeButton.setEnabled(false);
			task.activity.getCodeButton.setBackgroundResource(R.drawable.btn_blue_down);
			// For example, countdown 42 becomes "42 ", which is styled through
			// AppUtils.getColoredText with "red" and "12" before 秒 is appended.
			String countdownText = task.activity.countdown + " ";
			task.activity.getCodeButton.setText(AppUtils.getColoredText(countdownText, "red", "12"));
			task.activity.getCodeButton.append("秒");
		} else {
			task.activity.getCodeButton.setEnabled(true);
			task.activity.getCodeButton.setText(R.string.register_get_authcode);
			task.activity.getCodeButton.setBackgroundResource(R.drawable.btn_blue_bg);
			task.activity.countdownTask.cancel();
			task.activity.countdownTask = null;
			// A cancelled Timer accepts no new tasks, so a later countdown needs a fresh timer as
			// well as a fresh task.
			task.activity.timer.cancel();
			task.activity.timer = null;
		}
	}
}
