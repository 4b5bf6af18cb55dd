/*
 * Handles the clear-all button on the local page by showing a cancelable two-button dialog, with
 * the OK and Cancel labels passed in that order.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class DeleteAllLocalPromptListener implements
		View.OnClickListener {

	final DownloadActivity activity;
	
	DeleteAllLocalPromptListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A new DeleteAllLocalConfirmListener is built on each click and reaches the activity
		// through this listener's activity field.
		new ShareDialogHelper(
				this.activity.appContext)
				.showTwoButtonDialogCancelable(
						this.activity.appContext
								.getString(R.string.dialog_net_remian),
						this.activity.appContext
								.getString(R.string.dialog_sure_del_all),
						this.activity.appContext.getString(R.string.ok),
						this.activity.appContext
								.getString(R.string.cancel),
						new DeleteAllLocalConfirmListener(this), true);
	}
}
