package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class TextUpdateSecondClickListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final TextView view;
	private final String text;

	TextUpdateSecondClickListener(ShareDialogHelper _news, TextView _tv, String str) {
		this.controller = _news;
		view = _tv;
		text = str;
	}

	@Override
	public void onClick(View v) {
		// Shares the stored text through tencentWeibo; the clicked view itself is not used.
		controller.shareToApp(view, controller.tencentWeibo, text);
	}

}
