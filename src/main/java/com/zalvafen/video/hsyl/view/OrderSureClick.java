package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Order button of the order dialog: confirms the checked product row (the row's CheckBox id is
 * its index in the product list). With no row checked there is nothing to order and the dialog
 * stays open.
 */
class OrderSureClick implements OnClickListener {
	final ShareDialogHelper controller;
	private final DialogItemCallback dicb;

	OrderSureClick(ShareDialogHelper controller, final DialogItemCallback _dicb) {
		this.controller = controller;
		dicb = _dicb;
	}

	@Override
	public void onClick(View v) {
		if (controller.defaultCheckBox == null) {
			return;
		}
		controller.dialog.dismiss();
		if (dicb != null) {
			dicb.onConfirm(v, controller.dialog, controller.defaultCheckBox.getId());
		}
	}
}
