/*
 * Receives the loader thread's signal, cancels loadingDialog3 and passes the activity's items to
 * showVideos. The message contents are not read.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;

class DownloadShowHandler extends Handler {

	final DownloadShowActivity activity;

	DownloadShowHandler(DownloadShowActivity downloadShowActivity) {
		activity = downloadShowActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog3.cancel();
		activity.showVideos(activity.items);
	}

}
