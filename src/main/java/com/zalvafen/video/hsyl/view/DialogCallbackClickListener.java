/*
 * Click handler that reports the click as a cancel through the CallbackListener, when one is
 * present, and then dismisses the helper's dialog.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class DialogCallbackClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final CallbackListener btnClickListener;

	DialogCallbackClickListener(ShareDialogHelper controller, CallbackListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (btnClickListener != null) {
			btnClickListener.onCancel(v);
		}
		controller.dialog.dismiss();
	}

}
