package com.zalvafen.video.hsyl.beans;

/**
 * A category of the search and movie menus: its name and the product id that filters by it.
 */
public class CategoryItemInfo {

	private String productName;
	private String productId;

	public CategoryItemInfo(String productName, String productId) {
		this.productName = productName;
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}
}
