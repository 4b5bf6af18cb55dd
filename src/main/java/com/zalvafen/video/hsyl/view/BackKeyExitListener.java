/*
 * Back-key handler for the helper's dialog: pressing Back dismisses it and, when the helper's
 * context is a MyOrderActivity, finishes that activity too.
 */
package com.zalvafen.video.hsyl.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

import com.zalvafen.video.hsyl.MyOrderActivity;

class BackKeyExitListener implements OnKeyListener {
	final ShareDialogHelper controller;

	BackKeyExitListener(ShareDialogHelper controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			if(MyOrderActivity.class.isInstance(controller.context)){
				((Activity)controller.context).finish();
			}
		}
		// Every key is reported as handled, Back or not, so the dialog never passes a key event
		// on.
		return true;
	}

}
