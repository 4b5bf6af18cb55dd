/*
 * Relays refresh broadcasts to DownloadActivity. Every received action is logged, and for the
 * refreshUI action the serialized DownloadInfo extra is handed to onDownloadChanged.
 */
package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.Logger;

class ContentRefreshReceiver extends BroadcastReceiver {

	final DownloadActivity activity;
	
	ContentRefreshReceiver(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		Logger.info(this.activity.tag, "----receive: " + intent.getAction());
		// Any other action ends after the log line, with no call into the activity.
		if ("com.zalvafen.video.hsyl.refreshUI".equals(intent.getAction())) {
			final DownloadInfo downloadInfo = (DownloadInfo) intent
					.getSerializableExtra("downloadInfo");
			// A broadcast with no downloadInfo or an empty contentId is dropped before
			// onDownloadChanged.
			if (downloadInfo == null
					|| TextUtils.isEmpty(downloadInfo.contentId)) {
				return;
			}
			// This log runs only after the null and empty checks, so toString is never called on a
			// null downloadInfo.
			Logger.info(this.activity.tag, "----receive: " + downloadInfo.toString());
			this.activity.onDownloadChanged(downloadInfo);
		}
	}
}
