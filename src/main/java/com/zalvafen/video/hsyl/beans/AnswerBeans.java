/*
 * Pairs an int area code with a list of AreaItem entries. Both are stored and returned as given,
 * and the list is null until set.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class AnswerBeans {
	private int areaCode;
	private List<AreaItem> data;

	public int getAreaCode() {
		return areaCode;
	}

	public List<AreaItem> getData() {
		return data;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setData(List<AreaItem> data) {
		this.data = data;
	}
}
