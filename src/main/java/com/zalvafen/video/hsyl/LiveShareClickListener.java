package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class LiveShareClickListener implements View.OnClickListener {

	final LiveInteractActivity activity;

	LiveShareClickListener(LiveInteractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the share chooser with the saved bundle and the authorized product list.
		new ShareDialogHelper(activity.context).showFactoryChooser(
				activity.savedInstance, activity.Paid,
				activity.secondConfirm);
	}
}
