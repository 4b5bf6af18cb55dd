/*
 * Starts an application request on click. It stores the clicked view and the accept listener on
 * the helper, disables both buttons, and hands the helper's handler to
 * BaseApplication.startRequest.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zalvafen.video.hsyl.BaseApplication;

class PendingActionClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final CallbackListener acceptListener;
	private final Button btnGetSmsVerifyCode;
	private final Button btnNext;

	PendingActionClickListener(ShareDialogHelper controller,
			CallbackListener listener, Button _getSmsVerifyCode, Button _next) {
		this.controller = controller;
		acceptListener = listener;
		btnGetSmsVerifyCode = _getSmsVerifyCode;
		btnNext = _next;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, nothing is stored and no request starts.
		if (acceptListener == null) {
			return;
		}
		controller.anchorView = v;
		controller.exitCallback = acceptListener;
		// This class never re-enables either button after disabling it here.
		btnGetSmsVerifyCode.setEnabled(false);
		btnNext.setEnabled(false);
		BaseApplication.getInstance().startRequest(controller.handler);
	}

}
