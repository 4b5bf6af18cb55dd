/*
 * Scans a single folder in the background, without going into subfolders, for readable video
 * files. For each one it builds a FileVideo with a micro thumbnail, name, path and formatted size
 * and publishes it. onProgressUpdate appends each item to the activity's localFiles and refreshes
 * its adapter, and onPostExecute removes the loading footer.
 */
package com.zalvafen.video.hsyl;

import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.FileVideo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.VideoFileChecker;

import java.io.File;

class LocalVideoLoadTask extends
		AsyncTask<String, FileVideo, Void> {

	final DownloadActivity activity;

	LocalVideoLoadTask(DownloadActivity activity) {
		this.activity = activity;
	}

	/**
	 * onCancelled sets this to false, and it is checked before each publish so that no further
	 * items are added.
	 */
	public boolean running = true;

	protected Void doInBackground(String... params) {
		// A null or empty path skips the scan and goes straight to onPostExecute.
		if (!TextUtils.isEmpty(params[0])) {
			collectVideos(new File(params[0]));
		}
		return null;
	}

	public void collectVideos(File path) {
		if (path != null && path.exists() && path.listFiles() != null) {
			for (File video : path.listFiles()) {
				if (video.exists() && video.canRead()
						&& VideoFileChecker.isVideoFile(video)) {
					FileVideo fv = new FileVideo();
					fv.setThumbnail(ThumbnailUtils.createVideoThumbnail(video.getPath(),
							Thumbnails.MICRO_KIND));
					fv.setFileName(video.getName());
					fv.setVideoPath(video.getPath());
					// If the size lookup fails, the trace is printed and the item is still
					// published, just without a size.
					try {
						fv.setFileSize(AppUtils.formatFileSize(AppUtils
								.getFileSize(video)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (running) {
						publishProgress(fv);
					}
				}
			}
		}
	}

	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);
		// The footer is removed only when exactly one is attached, matching the single footer
		// added by LocalFolderItemClickListener.
		if (this.activity.localFolderListView.getFooterViewsCount() == 1) {
			this.activity.localFolderListView
					.removeFooterView(this.activity.localFolderFooterView);
		}
	};

	protected void onProgressUpdate(FileVideo... values) {
		this.activity.localFiles.add(values[0]);
		this.activity.localVideoAdapter.notifyDataSetChanged();
	};

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Clearing localFiles empties the shared list that the folder view displays.
		running = false;
		this.activity.localFiles.clear();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
