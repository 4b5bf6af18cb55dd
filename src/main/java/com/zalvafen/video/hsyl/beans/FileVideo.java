/*
 * Holds a video file's name, path, size and thumbnail. The size is kept as a String, and the
 * Bitmap is held by reference, so each live instance keeps its thumbnail in memory.
 */
package com.zalvafen.video.hsyl.beans;

import android.graphics.Bitmap;

public class FileVideo {
	private String fileName;
	private String videoPath;
	private String fileSize;
	private Bitmap thumbnail;
	
	public String getFileName() {
		return fileName;
	}
	public String getFileSize() {
		return fileSize;
	}
	public Bitmap getThumbnail() {
		return thumbnail;
	}
	public String getVideoPath() {
		return videoPath;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	
	
}
