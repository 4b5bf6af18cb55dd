/*
 * Close-button handler that dismisses the helper's dialog first and then calls the close callback,
 * if set, so the callback runs after the dialog is dismissed.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class CloseButtonClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	CloseButtonClickListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}
	
	
	@Override
	public void onClick(View v) {
		controller.dialog.dismiss();
		if (btnClickListener != null) {
			btnClickListener.btnCloseClickListener(v);
		}
	}

}
