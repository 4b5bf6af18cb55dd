/*
 * Copies the toggle state into the settings activity's flowWarningEnabled field, then saves that
 * same value through AppUtils.setFlowWarningEnabled.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ToggleListener;

class ModeSwitchListener implements ToggleListener {

	final SystemSettingActivity activity;

	ModeSwitchListener(SystemSettingActivity a) {
		activity = a;
	}

	@Override
	public void onToggle(boolean Enabled) {
		activity.flowWarningEnabled = Enabled;
		AppUtils.setFlowWarningEnabled(activity, activity.flowWarningEnabled);
	}
}
