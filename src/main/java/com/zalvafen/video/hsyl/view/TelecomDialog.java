package com.zalvafen.video.hsyl.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs (LoadingDialog). It is a plain Dialog built with a theme.
 */
public class TelecomDialog extends Dialog {

	public TelecomDialog(Context context, int theme) {
		super(context, theme);
	}
}
