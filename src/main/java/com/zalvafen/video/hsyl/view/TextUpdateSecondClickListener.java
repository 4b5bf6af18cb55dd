/*
 * Share handler that passes its stored TextView and text to the helper's shareToApp with
 * tencentWeibo; the clicked view is not used.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class TextUpdateSecondClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final TextView view;
	private final String text;

	TextUpdateSecondClickListener(ShareDialogHelper controller, TextView _tv, String str) {
		this.controller = controller;
		view = _tv;
		text = str;
	}

	@Override
	public void onClick(View v) {
		controller.shareToApp(view, controller.tencentWeibo, text);
	}

}
