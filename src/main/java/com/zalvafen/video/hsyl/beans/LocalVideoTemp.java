package com.zalvafen.video.hsyl.beans;

import android.graphics.Bitmap;

/**
 * A folder of local videos found by the scan: its name and path, how many videos it holds, and
 * the thumbnail of the first one. The thumbnail is held by reference.
 */
public class LocalVideoTemp {

	private Bitmap firstVideoThumbnail;
	private String name;
	private int number;
	private String path;

	public Bitmap getFirstVideoThumbnail() {
		return firstVideoThumbnail;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}

	public String getPath() {
		return path;
	}

	public void setFirstVideoThumbnail(Bitmap firstVideoThumbnail) {
		this.firstVideoThumbnail = firstVideoThumbnail;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
