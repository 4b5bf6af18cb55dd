/*
 * Toggles a downloading task on tap by changing its status in place and sending TYSXService the
 * matching expected status along with the DownloadInfo.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.service.TYSXService;

class DownloadTaskToggleListener implements AdapterView.OnItemClickListener {

	final DownloadActivity activity;
	
	DownloadTaskToggleListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes downloadingList, so that list must have the same order as the adapter's
		// rows.
		DownloadInfo downloadInfo = this.activity.downloadingList
				.get(position).getDownloadInfo();
		Intent intent = new Intent(this.activity.appContext,
				TYSXService.class);
		// Status 1 becomes 2, 2 becomes 1, and 0 becomes 1. Any other status sends the intent with
		// no expectStatu and leaves the status unchanged.
		if (1 == downloadInfo.status) {
			intent.putExtra("expectStatu",
					2);
			downloadInfo.status = 2;
		} else if (2 == downloadInfo.status) {
			intent.putExtra("expectStatu",
					1);
			downloadInfo.status = 1;
		} else if (downloadInfo.status == 0) {
			intent.putExtra("expectStatu",
					1);
			downloadInfo.status = 1;
		}
		intent.putExtra("downloadInfo",
				downloadInfo);
		this.activity.appContext.startService(intent);
		// The redraw reads the DownloadInfo that was just changed in place.
		this.activity.downloadingAdapter.notifyDataSetChanged();
	}
}
