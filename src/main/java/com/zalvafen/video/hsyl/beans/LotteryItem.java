/*
 * Holds one winner row as four strings, the phone number, the prize name, and the date and time
 * kept apart, with no parsing or format checks.
 */
package com.zalvafen.video.hsyl.beans;

public class LotteryItem {
	private String phoneNum;
	private String priceName;
	private String date;
	private String time;

	public LotteryItem() {
	}

	/**
	 * Takes its arguments in field order, phone number first and time last; date and time passed
	 * in swapped order would be stored as given.
	 */
	public LotteryItem(String phoneNum, String priceName, String date,
			String time) {
		this.phoneNum = phoneNum;
		this.priceName = priceName;
		this.date = date;
		this.time = time;
	}

	public String getDate() {
		return date;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getPriceName() {
		return priceName;
	}

	public String getTime() {
		return time;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
