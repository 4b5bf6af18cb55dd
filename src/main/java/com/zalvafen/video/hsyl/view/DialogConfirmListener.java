/*
 * Confirm-button handler that dismisses the helper's dialog, then passes the view and that dialog
 * to the callback's onConfirm with id -1.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class DialogConfirmListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final DialogItemCallback dicb;

	DialogConfirmListener(ShareDialogHelper controller,final DialogItemCallback _dicb) {
		this.controller = controller;
		dicb = _dicb;
	}

	@Override
	public void onClick(View v) {
		controller.dialog.dismiss();
		if (dicb != null) {
			dicb.onConfirm(v, controller.dialog, -1);
		}
	}

}
