/*
 * Handles taps on a finished download. If its file is gone from disk, the row is dropped and
 * TYSXService is told; otherwise the file is opened according to its content type.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.beans.DownloadBean;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.service.TYSXService;

import java.io.File;

class DownloadEntryClickListener implements
		AdapterView.OnItemClickListener {

	final DownloadActivity activity;
	
	DownloadEntryClickListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes getItems directly; when the item list is null, the tap does nothing.
		if (this.activity.downloadedAdapter.getItems() != null) {
			DownloadBean bean = this.activity.downloadedAdapter.getItems()
					.get(position);

			File file = new File(bean.getDownloadInfo().filePath);

			// When the file is missing, the row is deleted by contentId, the service gets
			// expectStatu 1 with the DownloadInfo, and the adapter recounts, but no player or
			// installer is opened.
			if (!file.exists()) {
				DownloadDao.deleteByContentId(
						this.activity.appContext, bean.getDownloadInfo().contentId);
				Intent intent = new Intent(
						this.activity.appContext, TYSXService.class);
				intent.putExtra("expectStatu",
						1);
				intent.putExtra("downloadInfo",
						bean.getDownloadInfo());
				this.activity.appContext.startService(intent);

				// The returned count is not used here, and updateDownloadedView is not called on
				// this path.
				this.activity.downloadedAdapter.countDownloads();
			} else {
				// contentType 3 is opened through the adapter's installOrOpenApk. Every other type plays
				// in VideoPlayerLandActivity.
				if (3 == bean
						.getDownloadInfo().contentType) {
					this.activity.downloadedAdapter
							.installOrOpenApk(bean.getDownloadInfo().filePath);
				} else {
					// title and localVideoPath are the same extra keys that
					// LocalVideoItemClickListener sends to the player.
					Bundle bundle = new Bundle();
					bundle.putString("title", bean.getDownloadInfo().contentName);
					bundle.putString("localVideoPath",
									bean.getDownloadInfo().filePath);
					Intent intent = new Intent(
							this.activity.appContext,
							VideoPlayerLandActivity.class);
					intent.putExtras(bundle);
					this.activity.appContext.startActivity(intent);
				}
			}
		}
	}
}
