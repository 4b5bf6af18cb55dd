package com.zalvafen.video.hsyl.beans;

/**
 * A broadcast message of the live notices page (NotificationListEntity.data).
 */
public class NotificationBean {

	private String title;
	private String description;

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}
}
