/*
 * Lists directories for choosing a download folder, with one checkbox per row and an icon that
 * opens a directory's subfolders. Checked states live in checkStates, keyed by row position.
 * initCheckStates seeds them from DownloadDirSettingActivity.currentDownloadDir, and
 * DirCheckListener and DirOpenListener rewrite them. getView also updates static fields and views
 * of DownloadDirSettingActivity, so the activity must have set those before the list is drawn.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.DownloadDirSettingActivity;
import com.zalvafen.video.hsyl.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirListAdapter extends BaseAdapter {

	public List<File> files;
	public DirListAdapter listAdapter;

	private Context context;

	@SuppressLint("UseSparseArrays")
	HashMap<Integer, Boolean> checkStates = new HashMap<Integer, Boolean>();

	public DirListAdapter(Context context, List<File> files) {
		this.files = files;
		this.context = context;
		initCheckStates(files);
	}

	/**
	 * Returns the direct child directories of filePath, or an empty list when the path does not
	 * exist or cannot be listed. The dot test checks the full path, so a child is skipped if any
	 * part of its path contains a dot.
	 */
	List<File> listSubDirs(String filePath) {
		List<File> dirs = new ArrayList<File>();
		File file = new File(filePath);
		if(null == file || !file.exists()){
			return dirs;
		}
		File[] subFiles = file.listFiles();
		if(null != subFiles){
			for (int i = 0; i < subFiles.length; i++) {
				String filePathName = subFiles[i].getPath();
				if (!filePathName.contains(".") && subFiles[i].isDirectory()) {
					dirs.add(subFiles[i]);
				}
			}
		}
		
		return dirs;
	}

	public void initCheckStates(List<File> files) {
		for (int i = 0; i < files.size(); i++) {
			// A row starts checked only when its path string equals the current download directory
			// exactly.
			if (DownloadDirSettingActivity.currentDownloadDir.equals(files.get(i).getPath())) {
				checkStates.put(i, true);
			} else {
				checkStates.put(i, false);
			}
		}
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DirViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.dl_dir_list_item, null);
			holder = new DirViewHolder();
			holder.logo = (ImageView) convertView.findViewById(R.id.iv_file_logo);
			holder.dirName = (TextView) convertView.findViewById(R.id.tv_file_dir);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder =  (DirViewHolder) convertView.getTag();
		}
		final String path = files.get(position).getPath();
		// The grandparent of a row's directory decides the up button: when it is "/", the list is
		// at the top level and going up is disabled.
		String rootPath = files.get(position).getParentFile().getParentFile().getPath();
		if (!"/".equals(rootPath)) { 
			DownloadDirSettingActivity.parentDir = files.get(position).getParent();
			DownloadDirSettingActivity.openDirButton.setImageResource(R.drawable.icon_file_open);
			DownloadDirSettingActivity.openDirButton.setClickable(true);
		} else {
			DownloadDirSettingActivity.openDirButton.setClickable(false); // 说明目录已经到外置存储路径，不能向上返回
			DownloadDirSettingActivity.openDirButton.setImageResource(R.drawable.icon_file_close); // 说明目录已经到外置存储路径，不能向上返回
		}
		// Each bind lists the row's directory on disk, and only a row with at least one
		// subdirectory gets an open listener.
		if (listSubDirs(path).size() == 0) {
			holder.logo.setImageResource(R.drawable.icon_file_close);
			holder.logo.setClickable(false);
		} else {
			holder.logo.setImageResource(R.drawable.icon_file_open);
			holder.logo.setClickable(true);
			holder.logo.setOnClickListener(new DirOpenListener(this, path));
		}
		holder.dirName.setText(path);
		if(!checkStates.isEmpty()){
			holder.checkBox.setChecked(checkStates.get(position));
		}

		holder.checkBox.setOnClickListener(new DirCheckListener(this, path, position));
		return convertView;
	}

}
