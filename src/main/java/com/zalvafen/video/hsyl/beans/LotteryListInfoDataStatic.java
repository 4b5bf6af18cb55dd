/*
 * Holds one area's lottery winner listing: an area code and name plus a list of
 * LotteryListItemStatic entries; the accessors apply no checks or defaults, so winners stays null
 * until set.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.ArrayList;

public class LotteryListInfoDataStatic {
	private String areaCode;
	private String areaName;
	private ArrayList<LotteryListItemStatic> winners;
	public String getAreaCode() {
		return areaCode;
	}
	public String getAreaName() {
		return areaName;
	}
	public ArrayList<LotteryListItemStatic> getWinners() {
		return winners;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setWinners(ArrayList<LotteryListItemStatic> winners) {
		this.winners = winners;
	}
	
	
}
