/*
 * Order-dialog close handler that hands the helper's dialog and the clicked view to the close
 * callback; dismissing is left to the callback.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class OrderCloseClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final OrderDialogListener btnClickListener;

	OrderCloseClickListener(ShareDialogHelper controller, OrderDialogListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (btnClickListener != null) {
			btnClickListener.btnCloseClickListener(controller.dialog, v);
		}
	}
}
