/*
 * Handles the buttons of the no-network dialog. Left opens the system settings and keeps this
 * screen open; right switches to the download list for offline viewing and finishes; close reports
 * an event and finishes.
 */
package com.zalvafen.video.hsyl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.zalvafen.video.hsyl.DownloadActivity;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.stats.StatsReporter;

class OfflineDialogListener implements ButtonEventListener {

	final LoadingActivity activity;

	OfflineDialogListener(final LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void btnLeftClickListener(View v) {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}

	@Override
	public void btnNeutralClickListener(View v) {
	}

	@Override
	public void btnRightClickListener(View v) {
		Intent intent = new Intent(activity.context, DownloadActivity.class);
		intent.putExtra("isFromUserCenter", true);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void btnCloseClickListener(View v) {
		StatsReporter.onEvent("offlineDialogClose");
		activity.finish();
	}
}
