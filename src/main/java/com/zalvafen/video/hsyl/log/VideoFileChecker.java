package com.zalvafen.video.hsyl.log;

import java.io.File;
import java.util.Locale;

/**
 * Tells video files of the local scan by their extension.
 */
public class VideoFileChecker {

	private static final String[] VIDEO_EXTENSIONS = { ".mp4", ".3gp", ".avi", ".mkv", ".flv",
			".rmvb", ".rm", ".wmv", ".mov", ".mpg", ".mpeg", ".ts", ".m4v" };

	public static boolean isVideoFile(File file) {
		String name = file.getName().toLowerCase(Locale.US);
		for (String extension : VIDEO_EXTENSIONS) {
			if (name.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}
}
