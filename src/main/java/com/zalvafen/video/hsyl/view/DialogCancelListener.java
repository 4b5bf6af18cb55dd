/*
 * Cancel-button handler that dismisses the helper's dialog, then passes the view and that dialog
 * to the callback's onCancel with id -1.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class DialogCancelListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final DialogItemCallback dicb;

	DialogCancelListener(ShareDialogHelper controller,final DialogItemCallback _dicb) {
		this.controller = controller;
		dicb = _dicb;
	}

	@Override
	public void onClick(View v) {
		controller.dialog.dismiss();
		if (dicb != null) {
			dicb.onCancel(v, controller.dialog, -1);
		}
	}

}
