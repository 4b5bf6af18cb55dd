/*
 * Handles the agree button of the agreement dialog held by the shared ShareDialogHelper. It logs a
 * stat event, dismisses the dialog, stores an agreement flag from the check box, and then forwards
 * the click to the left-button callback.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.StatLogger;

class AgreeClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final CheckBox cb;
	private final ButtonEventListener btnClickListener;

	/**
	 * 
	 * @param cb
	 *            :选择按钮
	 * @param listener:监听事件
	 */
	AgreeClickListener(ShareDialogHelper controller,final CheckBox cb,
		final ButtonEventListener listener) {
		this.controller = controller;
		this.cb = cb;
		btnClickListener = listener;
	}
	
	@Override
	public void onClick(View v) {
		// 同意
		StatLogger.logEvent("0000020003", "同意", null,
				ShareDialogHelper.TAG);
		controller.dialog.dismiss();
		// The flag passed is the inverse of the box, so a checked box stores false.
		AppUtils.setShowAgreement(controller.context, !cb
				.isChecked());
		if (btnClickListener != null) {
			btnClickListener.btnLeftClickListener(v);
		}
	}

}
