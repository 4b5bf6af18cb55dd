/*
 * On click, lists the subdirectories of the parent of DownloadDirSettingActivity.parentDir and
 * loads them into the directory list's adapter.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.adapter.DirListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 向上一级目录切换的点击事件处理器
 */
class DownloadDirRefreshListener2 implements OnClickListener {

	final DownloadDirSettingActivity activity;

	DownloadDirRefreshListener2(DownloadDirSettingActivity downloadDirSettingActivity) {
		activity = downloadDirSettingActivity;
	}

	@Override
	public void onClick(View v) {
		List<File> fileArr = new ArrayList<File>();
		File fParentFile = new File(DownloadDirSettingActivity.parentDir); 
		if (fParentFile != null) {
			// 列出父目录下的子目录
			List<File> subFiles = activity.listSubDirectories(fParentFile.getParent());
			// The adapter is read back from the static fileListView and kept on the activity. Its
			// files list is replaced, the check states are rebuilt for the new entries, and the
			// view is redrawn. parentDir itself is not changed here.
			activity.fileAdapter = (DirListAdapter) DownloadDirSettingActivity.fileListView.getAdapter(); 
			activity.fileAdapter.files.clear();
			activity.fileAdapter.files = subFiles;
			activity.fileAdapter.initCheckStates(subFiles);
			activity.fileAdapter.notifyDataSetChanged();
		}
		
	}

}
