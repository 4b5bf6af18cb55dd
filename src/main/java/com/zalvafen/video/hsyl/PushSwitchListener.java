/*
 * Applies the push toggle in three steps: it records the state on the settings activity, sends
 * TYSXService an intent with pushActionName that carries the state in its flags, and saves the
 * state through AppUtils.setPushEnabled.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.service.TYSXService;
import com.zalvafen.video.hsyl.view.ToggleListener;

class PushSwitchListener implements ToggleListener {

	final SystemSettingActivity activity;

	PushSwitchListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public void onToggle(boolean Enabled) {
		activity.pushEnabled = Enabled;
		Intent pushIntent = new Intent(activity, TYSXService.class);
		pushIntent.setAction(SystemSettingActivity.pushActionName);
		// 开关状态通过 flags 传给服务：0 为开启，1 为关闭
		pushIntent.setFlags(activity.pushEnabled ? 0 : 1);
		activity.startService(pushIntent);
		AppUtils.setPushEnabled(activity, activity.pushEnabled);
	}
}
