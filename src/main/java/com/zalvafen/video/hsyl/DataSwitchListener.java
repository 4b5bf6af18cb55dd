/*
 * Copies the toggle's new state into the settings activity's continuePlayEnabled field, then saves
 * that same value through AppUtils.setContinuePlayEnabled.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ToggleListener;

class DataSwitchListener implements ToggleListener {

    final SystemSettingActivity activity;

    DataSwitchListener(SystemSettingActivity a) {
        activity = a;
    }

    @Override
    public void onToggle(boolean Enabled) {
        activity.continuePlayEnabled = Enabled;
        AppUtils.setContinuePlayEnabled(activity, activity.continuePlayEnabled);
    }

}
