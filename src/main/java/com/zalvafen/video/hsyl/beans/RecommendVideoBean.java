/*
 * Holds one area of recommended videos: an area code and name, a click type, a type, and two
 * separate lists of RecommendVideoItem, children and items. The getters return the stored list
 * references, or null when no list was set.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class RecommendVideoBean {
	
	
	private String areaCode;
	private String areaName;
	
	/**
	 * children and items are independent lists, and nothing in this class fills one from the
	 * other.
	 */
	private List<RecommendVideoItem> children; 
	
	private int clickType;
	private List<RecommendVideoItem> items;
	private int type;
	
	
	public String getAreaCode() {
		return areaCode;
	}
	public String getAreaName() {
		return areaName;
	}
	public List<RecommendVideoItem> getChildren() {
		return children;
	}
	public int getClickType() {
		return clickType;
	}
	public List<RecommendVideoItem> getItems() {
		return items;
	}
	public int getType() {
		return type;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setChildren(List<RecommendVideoItem> children) {
		this.children = children;
	}
	public void setClickType(int clickType) {
		this.clickType = clickType;
	}
	public void setItems(List<RecommendVideoItem> items) {
		this.items = items;
	}
	public void setType(int type) {
		this.type = type;
	}
	

}
