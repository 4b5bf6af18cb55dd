/*
 * Right-button handler that, when a callback is set, calls the right callback and records
 * ActionReport 53 in the application's list. It does not dismiss the dialog and does nothing
 * without a callback.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.beans.ActionReport;

class RightReportClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	RightReportClickListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		if (btnClickListener != null) {
			btnClickListener.btnRightClickListener(v);
			ActionReport report = new ActionReport(53,null);
			BaseApplication.getInstance().getActionReports().add(report);
		}
	}

}
