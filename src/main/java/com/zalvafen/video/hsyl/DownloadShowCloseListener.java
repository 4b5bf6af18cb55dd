/*
 * Click listener that closes DownloadShowActivity by calling finish on it.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;

class DownloadShowCloseListener implements OnClickListener {

	final DownloadShowActivity activity;

	DownloadShowCloseListener(DownloadShowActivity downloadShowActivity) {
		activity = downloadShowActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
