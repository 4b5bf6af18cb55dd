package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 电视剧下载页面的刷新广播接收器.
 * <p>
 * Registered for "com.zalvafen.video.hsyl.refresh", which is sent when a download is added or
 * cannot start. The episode grid is rebuilt, so each cell reads its download state again.
 */
class DownloadTVRefreshReceiver extends BroadcastReceiver {
	/** 所在组件 */
	final DownloadTVActivity activity;

	DownloadTVRefreshReceiver(DownloadTVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.fillGrid(activity.items);
	}
}
