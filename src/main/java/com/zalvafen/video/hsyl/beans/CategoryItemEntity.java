/*
 * Pairs a string area code with a list of CategoryItemInfo entries. Both are stored and returned
 * as given, and the list is null until set.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class CategoryItemEntity {
	private String areaCode;
	private List<CategoryItemInfo> data;
	
	public String getAreaCode() {
		return areaCode;
	}
	public List<CategoryItemInfo> getData() {
		return data;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setData(List<CategoryItemInfo> data) {
		this.data = data;
	}
	
}
