/*
 * Neutral-button handler that forwards the click to the neutral callback, if one is set, and then
 * dismisses the helper's dialog.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;

class NeutralClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;

	NeutralClickListener(ShareDialogHelper controller,
		final ButtonEventListener listener) {
		this.controller = controller;
		btnClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		if (btnClickListener != null) {
			btnClickListener.btnNeutralClickListener(v);
		}
		controller.dialog.dismiss();
	}

}
