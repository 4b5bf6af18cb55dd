/*
 * On the loader's signal, cancels loadingDialog4 when it exists and fills the grid from the
 * activity's items. The message itself is ignored.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;

class DownloadTVHandler extends Handler {

	final DownloadTVActivity activity;

	DownloadTVHandler(DownloadTVActivity downloadTVActivity) {
		activity = downloadTVActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.loadingDialog4 != null) {
			activity.loadingDialog4.cancel();
		}
		activity.fillGrid(activity.items);
	}

}
