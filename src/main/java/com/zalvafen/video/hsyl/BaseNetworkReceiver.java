/*
 * Shows or hides a network-error dialog on a BaseActivity's loadingDialog as connectivity
 * broadcasts arrive. Only CONNECTIVITY_ACTION intents are handled, and EXTRA_NO_CONNECTIVITY
 * defaults to false, so a broadcast without it counts as connected.
 */
package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

class BaseNetworkReceiver extends BroadcastReceiver {

	BaseActivity activity;
	
	BaseNetworkReceiver(BaseActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) == false)
			return;
		boolean noConnectivity = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		// The test uses the static currentActivity, not the activity field: while any listed
		// screen is in front, nothing changes, even for this receiver's own activity.
		if (BaseActivity.currentActivity instanceof LoadingActivity
				|| BaseActivity.currentActivity instanceof DownloadActivity
				|| BaseActivity.currentActivity instanceof SystemSettingActivity
				|| BaseActivity.currentActivity instanceof AboutActivity
				|| BaseActivity.currentActivity instanceof VideoPlayerPortAndLandActivity
				|| BaseActivity.currentActivity instanceof VideoPlayerLandActivity)
			return;
		// On loss the error confirm is shown only if no dialog is already up; on recovery whatever
		// dialog is showing is dismissed.
		if (noConnectivity) {
			if (activity.loadingDialog != null
					&& !activity.loadingDialog.isDialogShowing()) {
				activity.loadingDialog.showConfirmDialogWithCancel(
						activity.getString(R.string.dialog_title_error),
						activity.getString(R.string.net_error_warning), null,
						null, true);
			}
		} else {
			if (activity.loadingDialog != null
					&& activity.loadingDialog.isDialogShowing()) {
				activity.loadingDialog.dismissIfShowing();
			}
		}

	}

}
