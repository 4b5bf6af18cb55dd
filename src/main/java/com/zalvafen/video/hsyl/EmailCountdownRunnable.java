/*
 * UI-thread step of the email resend countdown. While the activity's shared counter is zero or
 * more, it keeps the timer view disabled and shows the seconds left in red. Once the counter drops
 * below zero, it resets the view, stops the countdown and makes the send button usable again.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class EmailCountdownRunnable implements Runnable {

	final EmailCountdownTimerTask task;

	EmailCountdownRunnable(EmailCountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.activity.countdownSeconds >= 0) {
			task.activity.timerView.setEnabled(false);
			task.activity.timerView.setText(AppUtils.getColoredText(
					task.activity.countdownSeconds + " ", "red", "12"));
		} else {
			task.activity.timerView.setEnabled(true);
			task.activity.timerView.setText(AppUtils.getColoredText("60 ", "red", "12"));

			task.activity.countdownTask.cancel();
			task.activity.countdownTask = null;

			// Nulling the timer matters because FindPasswordByEmailTask only starts a new
			// countdown when this field is null.
			task.activity.timer.cancel();
			task.activity.timer = null;
			task.activity.timerLayout.setVisibility(View.INVISIBLE);
			task.activity.sendButton.setClickable(true);
			task.activity.sendButton.setTextColor(task.activity.context
					.getResources().getColor(R.color.white));
			task.activity.sendButton
					.setBackgroundResource(R.drawable.loginutton);
		}

	}

}
