/*
 * Left-button handler for a reminder dialog. It dismisses the dialog, stores an update no-warning
 * time based on the check box, and then calls the left callback and records ActionReport 52.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import java.util.concurrent.TimeUnit;

import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.log.AppUtils;

class LeftWeekRemindListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final CheckBox cb;
	private final ButtonEventListener btnClickListener;

	/**
	 * 
	 * @param cb
	 *            :选择按钮
	 * @param listener
	 *            :监听事件
	 */
	LeftWeekRemindListener(ShareDialogHelper controller, final CheckBox cb, final ButtonEventListener listener) {
		this.controller = controller;
		this.cb = cb;
		btnClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		controller.dialog.dismiss();
		// An unchecked box stores 0; a checked box stores the current time plus seven days, which
		// is 604800000 ms past the click.
		if (!cb.isChecked()) {
			AppUtils.setUpdateNoWarningTime(controller.context, 0l);
		} else {
			AppUtils.setUpdateNoWarningTime(controller.context, System.currentTimeMillis()
					+ TimeUnit.DAYS.toMillis(7));
		}
		// Both the callback and the report are skipped when no listener was given; the stored time
		// is written either way.
		if (btnClickListener != null) {
			btnClickListener.btnLeftClickListener(v);
			ActionReport report = new ActionReport(
					52, null);
			BaseApplication.getInstance().getActionReports().add(report);
		}
		
	}

}
