/*
 * Share handler that passes its stored TextView and text to the helper's shareToApp with the
 * sinaWeibo target; the clicked view is not used.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class ViewUpdateClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final TextView view;
	private final String text;

	ViewUpdateClickListener(ShareDialogHelper controller, final TextView _view, final String _text) {
		this.controller = controller;
		view = _view;
		text = _text;
	}

	@Override
	public void onClick(View v) {
		controller.shareToApp(view, controller.sinaWeibo, text);
	}

}
