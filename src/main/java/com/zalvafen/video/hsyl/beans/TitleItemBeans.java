package com.zalvafen.video.hsyl.beans;

/**
 * A title tab of the navigation bar, kept in the title table (TitleItemDao).
 */
public class TitleItemBeans {

	private String contentId;
	private String productId;
	private String name;
	private int sortId;
	/** 0 shown in the bar, 1 under "more" */
	private int type;
	private int clickType;
	private String clickParam;

	public String getClickParam() {
		return clickParam;
	}

	public int getClickType() {
		return clickType;
	}

	public String getContentId() {
		return contentId;
	}

	public String getName() {
		return name;
	}

	public String getProductId() {
		return productId;
	}

	public int getSortId() {
		return sortId;
	}

	public int getType() {
		return type;
	}

	public void setClickParam(String clickParam) {
		this.clickParam = clickParam;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public void setType(int type) {
		this.type = type;
	}
}
