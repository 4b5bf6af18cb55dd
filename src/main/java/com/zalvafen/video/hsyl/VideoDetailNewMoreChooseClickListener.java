package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class VideoDetailNewMoreChooseClickListener implements View.OnClickListener {
	VideoDetailNewActivity activity;

	VideoDetailNewMoreChooseClickListener(VideoDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reads the auth bundle, product list and confirm flag at click time, not at construction.
		ShareDialogHelper sdh = new ShareDialogHelper(activity);
		sdh.showFactoryChooser(activity.authBundle, activity.authProductList,activity. secondConfirm);
	}

}
