package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class VideoDetailNewDialogClickListener implements View.OnClickListener {
	VideoDetailNewActivity activity;

	VideoDetailNewDialogClickListener(VideoDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reads the auth bundle, product list and confirm flag at click time, not at construction.
		ShareDialogHelper sdh = new ShareDialogHelper(activity);
		sdh.showSecondConfirm(activity.authBundle, activity.authProductList,activity. secondConfirm);
	}

}
