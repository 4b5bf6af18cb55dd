/*
 * Close-button handler that calls the close callback, if set, before dismissing the helper's
 * dialog. This is the reverse order of CloseButtonClickListener.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickDismissListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	CloseClickDismissListener(ShareDialogHelper controller,final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		if (btnClickListener != null) {
			btnClickListener.btnCloseClickListener(v);
		}
		controller.dialog.dismiss();
	}

}
