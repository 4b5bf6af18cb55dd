/*
 * Right-button handler that acts only when a callback exists: it then dismisses the helper's
 * dialog and calls the right callback. With no callback, the click does nothing.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class RightButtonDismissListener implements OnClickListener {

	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	RightButtonDismissListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (null != btnClickListener) {
			controller.dialog.dismiss();
			btnClickListener.btnRightClickListener(v);
		}

	}

}
