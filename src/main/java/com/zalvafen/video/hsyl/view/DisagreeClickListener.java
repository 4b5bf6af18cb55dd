/*
 * Disagree-button handler for the agreement dialog. It logs a stat event, dismisses the helper's
 * dialog, and then calls the close callback if one is set; unlike the agree path, it stores no
 * flag.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.log.StatLogger;

class DisagreeClickListener implements OnClickListener {

	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	DisagreeClickListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// 不同意
		StatLogger.logEvent("0000020004", "不同意",
				null, ShareDialogHelper.TAG);
		controller.dialog.dismiss();
		if (btnClickListener != null) {
			btnClickListener.btnCloseClickListener(v);
		}
	}

}
