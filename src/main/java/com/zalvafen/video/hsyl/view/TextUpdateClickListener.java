/*
 * Share handler that passes its stored TextView and text to the helper's shareToApp with
 * renrenTarget, ignoring the clicked view itself.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class TextUpdateClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final TextView view;
	private final String text;

	TextUpdateClickListener(ShareDialogHelper controller,final TextView v, final String t) {
		this.controller = controller;
		view = v;
		text = t;
	}

	@Override
	public void onClick(View v) {
		controller.shareToApp(view, controller.renrenTarget, text);
	}

}
