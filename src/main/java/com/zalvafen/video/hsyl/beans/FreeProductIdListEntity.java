/*
 * Holds a list of free product entries, each one a name and id pair, read and written through
 * plain getters and setters with no checks.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class FreeProductIdListEntity {

	private List<FreeProductItem> freeProdcuts;

	public List<FreeProductItem> getData() {
		return freeProdcuts;
	}

	public void setData(List<FreeProductItem> data) {
		this.freeProdcuts = data;
	}

	/**
	 * This is an inner class, not a static one, so each FreeProductItem keeps a reference to an
	 * enclosing FreeProductIdListEntity and must be created through one.
	 */
	public class FreeProductItem {

		private String prodcutName;
		private String productId;
		
		public String getFreeProductName(){
			return prodcutName;
		}
		
		public String getFreeProductid(){
			return productId;
		}

		public void setFreeProductName(String prodcutName) {
			this.prodcutName = prodcutName;
		}

		public void setFreeProductid(String productId) {
			this.productId = productId;
		}
	}
}
