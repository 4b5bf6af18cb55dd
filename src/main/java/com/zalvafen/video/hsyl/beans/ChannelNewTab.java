/*
 * Describes one tab by an int area type, an int icon index, a name and a path. All are plain
 * values with getters and setters and no checks.
 */
package com.zalvafen.video.hsyl.beans;

public class ChannelNewTab {

	private int areaType;

	private int iconindex;

	private String name;

	private String path;

	public int getAreaType() {
		return areaType;
	}

	public int getIconindex() {
		return iconindex;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}

	public void setIconindex(int iconindex) {
		this.iconindex = iconindex;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
