/*
 * Timer tick for the verification-code countdown: each run posts a ResetPasswordCountdownUpdater
 * to the UI thread.
 */
package com.zalvafen.video.hsyl;

import java.util.TimerTask;

/**
 * 倒计时任务
 * 
 */
class ResetPasswordCountdownTask extends TimerTask {
	/** 所在组件 */
	final ResetPasswordActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所在组件
	 */
	ResetPasswordCountdownTask(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see TimerTask#run()
	 */
	@Override
	public void run() {
		activity.runOnUiThread(new ResetPasswordCountdownUpdater(this));
		// The decrement runs on the timer thread after posting, so the updater may see either the
		// old or the new value.
		activity.countdown--;
	}
}
