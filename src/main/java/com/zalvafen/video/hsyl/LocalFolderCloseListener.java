package com.zalvafen.video.hsyl;

import android.view.View;

class LocalFolderCloseListener implements View.OnClickListener {
	final DownloadActivity activity;
	
	LocalFolderCloseListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.localFolderList.setVisibility(View.VISIBLE);
		this.activity.localVideoList.setVisibility(View.GONE);
		this.activity.localFolderTitle.setVisibility(View.GONE);
		// Calls the task's onCancelled directly, which stops further publishing and clears
		// localVideos. Nulling the field lets the next folder tap start a new load.
		if (this.activity.loadTask != null) {
			this.activity.loadTask.onCancelled();
			this.activity.loadTask = null;
		}
	}
}
