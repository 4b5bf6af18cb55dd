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
		activity.localVideoList
				.setVisibility(View.VISIBLE);
		activity.localFolderTitle
				.setVisibility(View.VISIBLE);
		activity.localFolderTitle
				.setText(this.activity.localFolders.get(position)
						.getPath());
		activity.localFolderList.setVisibility(View.GONE);

		// An existing list is cleared in place rather than replaced, so anything holding the same
		// reference also sees it empty.
		if (activity.localVideos == null) {
			activity.localVideos = new ArrayList<FileVideo>();
		} else {
			activity.localVideos.clear();
		}

		activity.localVideoAdapter = new LocalVideoAdapter(
				activity.context,
				activity.localVideos);

		// This guard keeps the loading footer from being added twice on repeat visits.
		if (activity.localVideoList.getFooterViewsCount() == 0) {
			activity.localVideoList
					.addFooterView(activity.localVideoFooter);
		}
		activity.localVideoList
				.setAdapter(activity.localVideoAdapter);
		// Only one load runs at a time. A tap while a task exists starts nothing.
		// LocalFolderCloseListener nulls the field so the next folder can load.
		if (activity.loadTask == null) {
			activity.loadTask = new LocalVideoLoadTask(
					activity);
			activity.loadTask.execute(this.activity.localFolders
					.get(position).getPath());
		}
	}
}
