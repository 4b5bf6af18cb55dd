package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class VideoDetailNewSubscribeClickListener implements View.OnClickListener {

	VideoDetailNewActivity activity;

	VideoDetailNewSubscribeClickListener(VideoDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A secondConfirm of 1 asks first, with the first product's name and fee, so
		// authProductList must not be empty. Otherwise authorisation runs again with
		// intentExtras, or nothing happens when null.
		if (1 == activity.secondConfirm) {
			ShareDialogHelper sdh = new ShareDialogHelper(activity);
			sdh.showSecondConfirm(activity.authProductList.get(0).getProductName(),
					activity.authProductList.get(0).getFee(),
					new VideoDetailNewSubscribeDialogListener(this));
		} else {
			if (activity.intentExtras != null)
				activity.startAuth(activity.intentExtras);
		}
	}

}
