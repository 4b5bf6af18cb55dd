/*
 * Order-dialog OK handler that passes the helper's dialog and the clicked view to
 * btnOKOnClickListener; the dialog stays open unless the callback closes it.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class OrderOkClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final OrderDialogListener btnClickListener;

	OrderOkClickListener(ShareDialogHelper controller, OrderDialogListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (btnClickListener != null) {
			btnClickListener.btnOKOnClickListener(controller.dialog, v);
		}
	}
}
