/*
 * Opens a directory row by replacing the file list of the adapter currently set on
 * DownloadDirSettingActivity.fileListView with the clicked directory's subdirectories. It then
 * recomputes the checked states and redraws that adapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.DownloadDirSettingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DirOpenListener implements View.OnClickListener {
	private final DirListAdapter adapter;
	private final String path;

	DirOpenListener(DirListAdapter adapter, String path) {
		this.adapter=adapter;
		this.path=path;
	}

	@Override
	public void onClick(View v) {
		adapter.initCheckStates(adapter.files);
		List<File> subFiles = new ArrayList<File>();
		subFiles = adapter.listSubDirs(path);
		adapter.listAdapter = (DirListAdapter)DownloadDirSettingActivity.fileListView.getAdapter();
		// The old list instance is emptied before it is swapped out, so any other holder of that
		// same instance also sees it empty.
		adapter.listAdapter.files.clear();
		adapter.listAdapter.files = subFiles;
		adapter.initCheckStates(adapter.files);
		adapter.listAdapter.notifyDataSetChanged();
	}
}
