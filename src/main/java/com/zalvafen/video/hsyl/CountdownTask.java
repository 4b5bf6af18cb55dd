package com.zalvafen.video.hsyl;

import java.util.TimerTask;

/**
 * 获取验证码的倒计时定时器.
 */
class CountdownTask extends TimerTask {
	final OneKeyRegisterSuccessByPhoneNumberActivity activity;

	CountdownTask( OneKeyRegisterSuccessByPhoneNumberActivity oneKeyRegisterSuccessByPhoneNumberActivity ) {
		super();
		this.activity = oneKeyRegisterSuccessByPhoneNumberActivity;
	}

	@Override
	public void run() {
		// Views are changed only on the UI thread, while this timer thread only decrements
		// countdown.
		activity.runOnUiThread(new CountdownUiUpdater(this));
		activity.countdown--;
	}
}
