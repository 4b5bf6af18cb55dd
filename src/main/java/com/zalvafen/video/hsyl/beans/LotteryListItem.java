/*
 * Carries one lottery record (ids, contact details, prize, group and level names, numeric status
 * and type) as a mutable bean that can pass between Android components inside a Parcel.
 * writeToParcel and CREATOR.createFromParcel work as a pair: the second builds a fresh item by
 * reading values back in exactly the order the first wrote them. The parcel carries values by
 * position, not by name, so the two methods must always be edited together.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryListItem implements Parcelable {
	private int id;
	private int activityID;
	private String groupName;
	private String authID;
	private String createTime;
	private String mobile;
	private String email;
	private String prizeName;
	private String userName;
	private String levelName;

	private int prizeID;
	private int status;
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getActivityID() {
		return activityID;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public String getAuthID() {
		return authID;
	}

	public void setAuthID(String authID) {
		this.authID = authID;
	}

	public int getPrizeID() {
		return prizeID;
	}

	public void setPrizeID(int prizeID) {
		this.prizeID = prizeID;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		// The accessor pair is named time but reads and writes the createTime field; getTime and
		// setTime are the only way to reach it.
		return createTime;
	}

	/**
	 * @param createTime
	 *            the time to set
	 */
	public void setTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the prizeName
	 */
	public String getPrizeName() {
		return prizeName;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param prizeName
	 *            the prizeName to set
	 */
	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName
	 *            the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the levelName
	 */
	public String getLevelName() {
		return levelName;
	}

	/**
	 * @param levelName
	 *            the levelName to set
	 */
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the written values is a file descriptor, the only content flag
		// this method reports.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The flags argument is ignored. Ints and strings go out in a fixed sequence that
		// createFromParcel mirrors one to one, so adding, removing or reordering a write without
		// the matching read shifts every later value into the wrong field.
		dest.writeInt(id);
		dest.writeInt(activityID);
		dest.writeString(authID);
		dest.writeString(mobile);
		dest.writeString(email);
		dest.writeString(userName);
		dest.writeString(levelName);
		dest.writeInt(prizeID);
		dest.writeInt(status);
		dest.writeInt(type);
	}

	/**
	 * The Android Parcelable contract requires a public static field with exactly this name, which
	 * the framework uses to rebuild items when unmarshalling.
	 */
	public static final Parcelable.Creator<LotteryListItem> CREATOR = new Parcelable.Creator<LotteryListItem>() {
		@Override
		public LotteryListItem createFromParcel(Parcel source) {
			LotteryListItem item = new LotteryListItem();
			// Each read takes the next value in the parcel, so these calls follow writeToParcel's
			// order: id, activityID, authID, mobile, email, userName, levelName, prizeID, status,
			// type.
			item.setId(source.readInt());
			item.setActivityID(source.readInt());
			item.setAuthID(source.readString());
			item.setMobile(source.readString());
			item.setEmail(source.readString());
			item.setUserName(source.readString());
			item.setLevelName(source.readString());
			item.setPrizeID(source.readInt());
			item.setStatus(source.readInt());
			item.setType(source.readInt());

			return item;
		}

		@Override
		public LotteryListItem[] newArray(int size) {
			// Returns an array of nulls of the requested length, which the framework then fills
			// when reading typed arrays.
			return new LotteryListItem[size];
		}

	};
}
