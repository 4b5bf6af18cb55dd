/*
 * Handles a click on a directory row's checkbox by showing the row's path in the settings screen's
 * shared download-directory view. It then resets every entry in the adapter's state map, so the
 * following branch sets the clicked position to true and it becomes the only checked row before
 * the redraw.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.DownloadDirSettingActivity;

class DirCheckListener implements View.OnClickListener {
	private final DirListAdapter adapter;
	private final String path;
	private final int position;

	DirCheckListener(DirListAdapter adapter, String path, int position) {
		this.adapter=adapter;
		this.path=path;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		DownloadDirSettingActivity.downloadDirView.setText(path);
		for (int i = 0; i < adapter.checkStates.size(); i++) {
			adapter.checkStates.put(i, false);
		}
		if (adapter.checkStates.get(position)) {
			adapter.checkStates.put(position, false);
		} else {
			adapter.checkStates.put(position, true);
		}
		adapter.notifyDataSetChanged();

	}
}
