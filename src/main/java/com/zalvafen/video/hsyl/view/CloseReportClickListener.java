/*
 * Close-button handler that calls the close callback and records an ActionReport with code 54 in
 * the application's report list. It does not dismiss the dialog itself.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.beans.ActionReport;

class CloseReportClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	CloseReportClickListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}
	@Override
	public void onClick(View v) {
		// Requires a non-null listener, since it is called here without a check.
		btnClickListener.btnCloseClickListener(v);
		ActionReport report = new ActionReport(
				54,null);
		BaseApplication.getInstance().getActionReports().add(report);
	}

}
