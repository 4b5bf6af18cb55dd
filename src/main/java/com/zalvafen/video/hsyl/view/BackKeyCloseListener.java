/*
 * Click handler that forwards the view to the right-button callback, if one is set, and then
 * dismisses the helper's dialog, so the callback runs while the dialog is still showing.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class BackKeyCloseListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;
	
	BackKeyCloseListener(ShareDialogHelper controller,final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (btnClickListener != null) {
			btnClickListener.btnRightClickListener(v);
		}
		controller.dialog.dismiss();
	}

}
