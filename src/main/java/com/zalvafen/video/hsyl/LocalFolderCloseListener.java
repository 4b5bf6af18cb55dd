package com.zalvafen.video.hsyl;

import android.view.View;

class LocalFolderCloseListener implements View.OnClickListener {
	final DownloadActivity activity;
	
	LocalFolderCloseListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.localListView.setVisibility(View.VISIBLE);
		this.activity.localFolderListView.setVisibility(View.GONE);
		this.activity.localPathText.setVisibility(View.GONE);
		// Calls the task's onCancelled directly, which stops further publishing and clears
		// localFiles. Nulling the field lets the next folder tap start a new load.
		if (this.activity.localVideoLoadTask != null) {
			this.activity.localVideoLoadTask.onCancelled();
			this.activity.localVideoLoadTask = null;
		}
	}
}
