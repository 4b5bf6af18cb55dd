/*
 * Click listener that opens DownloadActivity from DownloadShowActivity with the boolean extra
 * fromDTvActicity set to true, the same extra DownloadTVOpenListener sets.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DownloadShowOpenListener implements OnClickListener {

	final DownloadShowActivity activity;

	DownloadShowOpenListener(DownloadShowActivity downloadShowActivity) {
		activity = downloadShowActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DownloadActivity.class);
		intent.putExtra("fromDTvActicity", true);
		activity.startActivity(intent);
	}

}
