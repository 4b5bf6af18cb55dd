/*
 * Holds a list of ChannelVideoItem entries and an int type. The type starts at 0 and the list
 * starts as null until they are set.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class ChannelVideoBean {
	private List<ChannelVideoItem> items;
	
	private int type=0;

	public List<ChannelVideoItem> getItems() {
		return items;
	}

	public int getType() {
		return type;
	}

	public void setItems(List<ChannelVideoItem> items) {
		this.items = items;
	}

	public void setType(int type) {
		this.type = type;
	}
	

}
