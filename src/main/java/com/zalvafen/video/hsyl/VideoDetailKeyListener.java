/*
 * Key listener for the detail loading dialog. Back dismisses and clears loadingDialog8 when it
 * shows and is always consumed; other keys pass on. Clearing the field makes VideoDetailLoadThread
 * drop its pending result.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VideoDetailKeyListener implements DialogInterface.OnKeyListener {

	VideoDetailActivity activity;
	
	VideoDetailKeyListener(VideoDetailActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean eventConsumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.loadingDialog8 != null && activity.loadingDialog8.isShowing()) {
				activity.loadingDialog8.dismiss();
				activity.loadingDialog8 = null;
			}
			eventConsumed = true;
		}
		return eventConsumed;
	}

}
