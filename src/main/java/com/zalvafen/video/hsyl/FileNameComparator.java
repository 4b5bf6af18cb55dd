/*
 * Orders File objects by name without regard to case, so "a.mp4" and "A.mp4" compare as equal and
 * "B.mp4" sorts after "a.mp4".
 */
package com.zalvafen.video.hsyl;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements
		Comparator<File> {
	final DownloadDirSettingActivity activity;
	
	FileNameComparator(DownloadDirSettingActivity activity) {
		this.activity = activity;
	}
	
	public int compareByName(File file1, File file2) {
		return file1.getName().compareToIgnoreCase(
				file2.getName());
	}

	@Override
	public int compare(File file1, File file2) {
		return compareByName(file1, file2);
	}
}
