/*
 * Groups an int area code with its list of ChannelNewTab entries. The list is stored as given and
 * stays null until set.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class ChannelNewArea {

	private int areaCode;

	private List<ChannelNewTab> tabs;

	public int getAreaCode() {
		return areaCode;
	}

	public List<ChannelNewTab> getTabs() {
		return tabs;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setTabs(List<ChannelNewTab> tabs) {
		this.tabs = tabs;
	}

}
