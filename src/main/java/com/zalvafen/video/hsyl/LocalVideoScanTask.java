/*
 * Finds folders that directly hold readable video files and publishes each folder's files as one
 * list. Above SDK 17 it walks external storage recursively; otherwise it walks the paths from
 * AppUtils.getStoragePaths. Each list becomes a LocalVideoTemp with the first video's thumbnail,
 * the folder name and path and the file count, added to localVideos on the UI thread. When it
 * finishes, the local view is updated and the footer removed.
 */
package com.zalvafen.video.hsyl;

import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore.Video.Thumbnails;

import com.zalvafen.video.hsyl.beans.LocalVideoTemp;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.VideoFileChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LocalVideoScanTask extends AsyncTask<Void, List<File>, Void> {
	final DownloadActivity activity;
	
	LocalVideoScanTask(DownloadActivity activity) {
		this.activity = activity;
	}

	/**
	 * The walk is depth-first: a subfolder is scanned in full, and may publish, before this
	 * folder's later entries are looked at.
	 */
	private void scanDirectory(File dir) {
		List<File> videoFiles = new ArrayList<File>();
		if (dir != null && dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						scanDirectory(files[i]);
					} else {
						if (files[i].exists() && files[i].canRead()
								&& VideoFileChecker.isVideoFile(files[i])) {
							videoFiles.add(files[i]);
						}
					}
					// Publishing waits for the last entry so the folder's list is complete. A
					// folder with 3 videos and 2 subfolders publishes its list of 3 after both
					// subfolders.
					if (i == files.length - 1) {
						// find a folder
						if (videoFiles.size() > 0) {
							publishProgress(videoFiles);
						}
					}
				}
			}
		}
	}

	/**
	 * Handles each storage root the way scanDirectory handles a folder. The root's own videos are
	 * grouped into one list, and its subfolders go to scanDirectory.
	 */
	private void scanFileList(List<File> files) {
		if (files != null && files.size() > 0) {
			for (File f : files) {
				List<File> videoFiles = new ArrayList<File>();
				if (f != null && f.exists()) {
					File[] farray = f.listFiles();
					if (farray != null) {
						for (int i = 0; i < farray.length; i++) {
							if (farray[i].isDirectory()) {
								scanDirectory(farray[i]);
							} else {
								if (farray[i].exists() && farray[i].canRead()
										&& VideoFileChecker.isVideoFile(farray[i])) {
									videoFiles.add(farray[i]);
								}
							}
							if (i == farray.length - 1) {
								// find a folder
								if (videoFiles.size() > 0) {
									publishProgress(videoFiles);
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected Void doInBackground(Void... args) {
		// Together the two branches cover every SDK level: above 17, and below 18.
		if (android.os.Build.VERSION.SDK_INT > 17) {
			File headsetPath = Environment.getExternalStorageDirectory();
			scanDirectory(headsetPath);
		} else if (android.os.Build.VERSION.SDK_INT < 18) {
			scanFileList(AppUtils.getStoragePaths());
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		this.activity.updateLocalView();
		if (this.activity.localListView.getFooterViewsCount() == 1) {
			this.activity.localListView.removeFooterView(this.activity.localFooterView);
		}
	}

	@Override
	protected void onProgressUpdate(List<File>... values) {
		List<File> files = values[0];
		if (files == null || files.isEmpty() || files.size() == 0) {
			return;
		}
		LocalVideoTemp temp = new LocalVideoTemp();
		temp.setFirstVideoThumbnail(ThumbnailUtils.createVideoThumbnail(files
				.get(0).getPath(), Thumbnails.MICRO_KIND));
		// Every file in a published list comes from one folder, so the first file gives that
		// folder's name and path.
		temp.setName(files.get(0).getParentFile().getName());
		temp.setNumber(files.size());
		temp.setPath(files.get(0).getParent());
		this.activity.localVideos.add(temp);
		this.activity.localAdapter.notifyDataSetChanged();
	}
}
