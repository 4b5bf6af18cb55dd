package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Close button of the order dialog: dismisses it and tells the callback which product row was
 * checked (the row's CheckBox id is its index in the product list), or -1 when none is.
 */
class OrderCloseClick implements OnClickListener {
	final ShareDialogHelper controller;
	private final DialogItemCallback dicb;

	OrderCloseClick(ShareDialogHelper controller, final DialogItemCallback _dicb) {
		this.controller = controller;
		dicb = _dicb;
	}

	@Override
	public void onClick(View v) {
		controller.dialog.dismiss();
		if (dicb != null) {
			int index = controller.defaultCheckBox != null ? controller.defaultCheckBox.getId() : -1;
			dicb.onCancel(v, controller.dialog, index);
		}
	}
}
