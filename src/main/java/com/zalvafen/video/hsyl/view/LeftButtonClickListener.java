/*
 * Left-button handler that dismisses the helper's dialog and then forwards the click to the left
 * callback when one is set.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class LeftButtonClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;
	
	LeftButtonClickListener(ShareDialogHelper controller, final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		controller.dialog.dismiss();
		if (btnClickListener != null) {
			btnClickListener.btnLeftClickListener(v);
		}
	}
	
	
}
