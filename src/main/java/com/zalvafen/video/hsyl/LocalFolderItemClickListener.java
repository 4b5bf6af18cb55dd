/*
 * Opens a folder from the local video list. It shows the folder list and its path, resets the
 * shared localFiles list, binds a new LocalVideoAdapter to that list and starts a
 * LocalVideoLoadTask on the folder's path.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.adapter.LocalVideoAdapter;
import com.zalvafen.video.hsyl.beans.FileVideo;

import java.util.ArrayList;

class LocalFolderItemClickListener implements
		AdapterView.OnItemClickListener {

	final DownloadActivity activity;
	LocalFolderItemClickListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.localFolderListView
				.setVisibility(View.VISIBLE);
		activity.localPathText
				.setVisibility(View.VISIBLE);
		activity.localPathText
				.setText(this.activity.localVideos.get(position)
						.getPath());
		activity.localListView.setVisibility(View.GONE);

		// The existing list is cleared rather than replaced, because the new adapter and
		// LocalVideoLoadTask both work on this same list object.
		if (activity.localFiles == null) {
			activity.localFiles = new ArrayList<FileVideo>();
		} else {
			activity.localFiles.clear();
		}

		activity.localVideoAdapter = new LocalVideoAdapter(
				activity.appContext,
				activity.localFiles);

		// The footer is added at most once, and LocalVideoLoadTask removes it when exactly one is
		// present.
		if (activity.localFolderListView.getFooterViewsCount() == 0) {
			activity.localFolderListView
					.addFooterView(activity.localFolderFooterView);
		}
		activity.localFolderListView
				.setAdapter(activity.localVideoAdapter);
		// A load starts only when no task is held. LocalFolderCloseListener nulls the field, but
		// while a task is still held a tap just shows the cleared list.
		if (activity.localVideoLoadTask == null) {
			activity.localVideoLoadTask = new LocalVideoLoadTask(
					activity);
			activity.localVideoLoadTask.execute(this.activity.localVideos
					.get(position).getPath());
		}
	}
}
