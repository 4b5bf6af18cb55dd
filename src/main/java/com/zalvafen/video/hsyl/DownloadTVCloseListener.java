/*
 * Click listener that closes DownloadTVActivity by calling finish on it.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;

class DownloadTVCloseListener implements OnClickListener {

	final DownloadTVActivity activity;

	DownloadTVCloseListener(DownloadTVActivity downloadTVActivity) {
		activity = downloadTVActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
