/*
 * Logs a stat event each time the no-remind check box changes, sending the new checked state as
 * the string true or false.
 */
package com.zalvafen.video.hsyl.view;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zalvafen.video.hsyl.log.StatLogger;

class NoRemindCheckListener implements OnCheckedChangeListener {
	final ShareDialogHelper controller;

	NoRemindCheckListener(ShareDialogHelper controller) {
		this.controller = controller;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 不再提示
			StatLogger.logEvent("0000020005", "不再提示",
					isChecked + "", ShareDialogHelper.TAG);
	}

}
