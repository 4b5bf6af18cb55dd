/*
 * Neutral-button handler that calls the neutral callback and then records ActionReport 53 in the
 * application's list, leaving the dialog open.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.beans.ActionReport;

class NeutralReportClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	NeutralReportClickListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		// Requires a non-null listener, as it is called without a check.
		btnClickListener.btnNeutralClickListener(v);
		ActionReport report = new ActionReport(53,null);
		BaseApplication.getInstance().getActionReports().add(report);
	}

}
