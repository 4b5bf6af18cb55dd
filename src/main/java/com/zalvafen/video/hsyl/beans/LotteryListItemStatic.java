/*
 * Groups a level label with the list of ItemDataStatic entries under it; both fields are plain
 * accessors and stay null until set.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.ArrayList;

public class LotteryListItemStatic {
	private String level;
	private ArrayList<ItemDataStatic> data;

	public void setLevel(String level) {
		this.level = level;
	}

	public void setData(ArrayList<ItemDataStatic> data) {
		this.data = data;
	}

	public String getLevel() {
		return level;
	}

	public ArrayList<ItemDataStatic> getData() {
		return data;
	}
}
