/*
 * Button handler that calls the left callback, opens the system settings screen when the dialog
 * shows the network error warning, and finally dismisses the helper's dialog.
 */
package com.zalvafen.video.hsyl.view;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

class NetErrorSettingsListener implements OnClickListener {
	final ShareDialogHelper controller;
	private final ButtonEventListener btnClickListener;
	private final String message;

	NetErrorSettingsListener(ShareDialogHelper controller,
		final ButtonEventListener listener, final String message) {
	this.controller = controller;
		btnClickListener = listener;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if(btnClickListener != null){
			btnClickListener.btnLeftClickListener(v);
		}
		// Settings opens only if the context is not a LoadingActivity and the message equals the
		// net_error_warning string resource. A null message skips this step.
		if (!(controller.context instanceof LoadingActivity) && message != null
				&& message.equals(controller.context.getString(R.string.net_error_warning))) {
			Intent i = new Intent(Settings.ACTION_SETTINGS);
			controller.context.startActivity(i);
		}
		controller.dialog.dismiss();
	}

}
