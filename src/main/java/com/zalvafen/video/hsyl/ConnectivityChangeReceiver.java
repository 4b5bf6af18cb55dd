package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalvafen.video.hsyl.log.Logger;

/**
 * 下载界面的网络变化接收器.
 * <p>
 * The download service pauses or resumes its tasks when the network goes or comes back, so on a
 * connectivity change the in-progress list is read again from the database into the same list
 * and adapter, and the page's count and storage text are updated.
 */
class ConnectivityChangeReceiver extends BroadcastReceiver {
	/** 所在组件 */
	final DownloadActivity activity;

	ConnectivityChangeReceiver(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		Logger.info(activity.tag, "----network changed, no connectivity: "
				+ intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
		activity.downloadingList.clear();
		activity.downloadingList.addAll(activity.loadDownloadingList());
		activity.downloadingAdapter.notifyDataSetChanged();
		activity.updateDownloadingView(activity.downloadingList.size());
	}
}
