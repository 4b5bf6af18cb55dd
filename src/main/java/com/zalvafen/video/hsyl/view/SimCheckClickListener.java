/*
 * Share handler that checks for a SIM card before passing its stored TextView and text to
 * shareToApp with the helper's smsTarget.
 */
package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

class SimCheckClickListener implements OnClickListener {

	final ShareDialogHelper controller;
	private final TextView view;
	private final String text;

	SimCheckClickListener(ShareDialogHelper controller,final TextView _tv, final String str) {

		this.controller = controller;
		view = _tv;
		text = str;
	}

	@Override
	public void onClick(View v) {
		// With no SIM present, it shows a short toast asking for a SIM card, dismisses the dialog
		// and skips sharing. Any other SIM state, including unknown, goes on to share.
		if (TelephonyManager.SIM_STATE_ABSENT == ((TelephonyManager) controller.context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSimState())

		{
			Toast.makeText(controller.context, "请您插入SIM卡！", Toast.LENGTH_SHORT).show();
			controller.dialog.dismiss();
			return;
		}

		controller.shareToApp(view, controller.smsTarget, text);
	}

}
