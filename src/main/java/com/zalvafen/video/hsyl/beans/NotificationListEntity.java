/*
 * Pairs an area code with a list of NotificationBean broadcast messages; the list stays null until
 * setData assigns the reference it is given.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class NotificationListEntity {
	// / <summary>
	// / 要使用的areaCode
	// / </summary>
	private int areaCode;// int
	// / <summary>
	// / 广播消息数组
	// / </summary>
	private List<NotificationBean> data;// Object[]

	public int getAreaCode() {
		return areaCode;
	}

	public List<NotificationBean> getData() {
		return data;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setData(List<NotificationBean> data) {
		this.data = data;
	}
}
