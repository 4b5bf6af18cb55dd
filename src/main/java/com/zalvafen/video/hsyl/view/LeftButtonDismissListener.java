/*
 * Left-button handler that acts only when a callback exists: it then dismisses the helper's dialog
 * and calls the left callback. With no callback, the dialog stays open.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class LeftButtonDismissListener implements OnClickListener {

	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	LeftButtonDismissListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (null != btnClickListener) {
			controller.dialog.dismiss();
			btnClickListener.btnLeftClickListener(v);
		}

	}

}
