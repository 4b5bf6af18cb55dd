/*
 * Share handler that passes its stored TextView and text to the helper's shareToApp with
 * weixinTarget. When that target is null, the click does nothing.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class OptionalViewClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final TextView view;
	private final String text;

	OptionalViewClickListener(ShareDialogHelper controller, final TextView _view, final String _text) {
		this.controller = controller;
		view = _view;
		text = _text;
	}

	
	@Override
	public void onClick(View v) {
		if (controller.weixinTarget != null) {
			controller.shareToApp(view, controller.weixinTarget, text);
		}
	}

}
