/*
 * Holds one lottery record with ids, contact details, status and type codes, creation time, and
 * prize and level names, all through plain accessors without validation.
 */
package com.zalvafen.video.hsyl.beans;

public class LotteryListDataList {
	private String authID;
	private int id;
	private String mobile;
	/**
	 * status and type are bare int codes; this class gives their values no meaning and accepts any
	 * int.
	 */
	private int status;
	private int activityID;
	/**
	 * Read and written through getTime and setTime rather than through accessors named after the
	 * field.
	 */
	private String createTime;
	private String email;
	private String userName;
	private int type;
	private String prizeName;
	private String levelName;
	private int prizeID;

	public int getActivityID() {
		return activityID;
	}

	public String getAuthID() {
		return authID;
	}

	public String getEmail() {
		return email;
	}

	public int getId() {
		return id;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getMobile() {
		return mobile;
	}

	public int getPrizeID() {
		return prizeID;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public int getStatus() {
		return status;
	}

	public String getTime() {
		return createTime;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public void setAuthID(String authID) {
		this.authID = authID;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPrizeID(int prizeID) {
		this.prizeID = prizeID;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(String createTime) {
		this.createTime = createTime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
