/*
 * Pairs an area code with a list of InfoEntity pages, as a plain holder with no parcel support and
 * no checks.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class InfoStatic {
	private int areaCode;
	private List<InfoEntity> pages;

	public int getAreaCode() {
		return areaCode;
	}

	public List<InfoEntity> getPages() {
		return pages;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setPages(List<InfoEntity> pages) {
		this.pages = pages;
	}
}
