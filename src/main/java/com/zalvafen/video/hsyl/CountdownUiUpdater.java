/*
 * Refreshes the authcode button of the activity that owns a CountdownTask. While the countdown is
 * positive, the button is disabled and shows the remaining seconds; at zero the button is restored
 * and the activity's task and timer are released.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 刷新验证码按钮倒计时显示.
 */
class CountdownUiUpdater implements Runnable {

	final CountdownTask task;

	CountdownUiUpdater(CountdownTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		// An update posted before the countdown ended finds its task already cleared.
		if (task.activity.countdownTask != task) {
			return;
		}
		if (task.activity.countdown > 0) {
			task.activity.fetchAuthcodeButton.setEnabled(false);
			task.activity.fetchAuthcodeButton.setBackgroundResource(R.drawable.btn17_selected);
			task.activity.fetchAuthcodeButton.setText(AppUtils.getColoredText(
					task.activity.countdown + " ", "red", "12"));
			task.activity.fetchAuthcodeButton.append("秒");
		} else {
			task.activity.fetchAuthcodeButton.setEnabled(true);
			task.activity.fetchAuthcodeButton
					.setText(R.string.register_get_authcode);
			task.activity.fetchAuthcodeButton.setBackgroundResource(R.drawable.btn_fetch_authcode);
			// Both the countdown task and the timer are cancelled and their fields cleared, so a
			// later countdown has to create new ones.
			task.activity.countdownTask.cancel();
			task.activity.countdownTask = null;
			task.activity.timer.cancel();
			task.activity.timer = null;
		}
	}
}
