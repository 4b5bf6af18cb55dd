/*
 * Turns the message-remind toggle into a stored no-warning time. The flag is set to the opposite
 * of the toggle; a true toggle at time T stores T + 604800000 ms, and a false toggle stores 0.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ToggleListener;

class MessageRemindSwitchListener implements ToggleListener {

	final SystemSettingActivity activity;

	MessageRemindSwitchListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public void onToggle(boolean Enabled) {
		activity.updateNoWarningEnabled = !Enabled;
		Logger.info(activity.tag, activity.updateNoWarningEnabled + "");
		// 关闭时记录七天后的时间点
		AppUtils.setUpdateNoWarningTime(activity,
                activity.updateNoWarningEnabled ? 0
                        : System.currentTimeMillis() + 604800000L);
	}
}
