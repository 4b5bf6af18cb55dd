/*
 * Describes one prize setting (activity id, name, level, image URL, type and several counts) as a
 * mutable bean that can be passed between Android components in a Parcel. writeToParcel and
 * CREATOR.createFromParcel are a matched pair that move values by position, so a change to one
 * needs the same change to the other.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PrizeSetBeans implements Parcelable {
	private int activityID;
	private String name;
	private String level;
	private String imgUrl;
	private int type;
	private int count;
	private int userMaxCount;
	private int beanCount;
	private int nowCount;

	public int getActivityID() {
		return activityID;
	}

	public String getName() {
		return name;
	}

	public String getLevel() {
		return level;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getType() {
		return type;
	}

	public int getCount() {
		return count;
	}

	public int getUserMaxCount() {
		return userMaxCount;
	}

	public int getBeanCount() {
		return beanCount;
	}

	public int getNowCount() {
		return nowCount;
	}

	public void setActivityID(int activityID) {
		this.activityID = activityID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setUserMaxCount(int userMaxCount) {
		this.userMaxCount = userMaxCount;
	}

	public void setBeanCount(int beanCount) {
		this.beanCount = beanCount;
	}

	public void setNowCount(int nowCount) {
		this.nowCount = nowCount;
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the written values is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order is activityID, name, level, imgUrl, type, count, userMaxCount,
		// beanCount, nowCount. Changing it without changing createFromParcel shifts values; for
		// example, if name and level swapped places on one side only, each would land in the
		// other's field.
		out.writeInt(activityID);
		out.writeString(name);
		out.writeString(level);
		out.writeString(imgUrl);
		out.writeInt(type);
		out.writeInt(count);
		out.writeInt(userMaxCount);
		out.writeInt(beanCount);
		out.writeInt(nowCount);
	}

	public static final Creator<PrizeSetBeans> CREATOR = new Creator<PrizeSetBeans>() {

		@Override
		public PrizeSetBeans createFromParcel(Parcel in) {
			// The reads mirror the write order one to one, and the counts are copied as given with
			// no range checks.
			PrizeSetBeans item = new PrizeSetBeans();
			item.setActivityID(in.readInt());
			item.setName(in.readString());
			item.setLevel(in.readString());
			item.setImgUrl(in.readString());
			item.setType(in.readInt());
			item.setCount(in.readInt());
			item.setUserMaxCount(in.readInt());
			item.setBeanCount(in.readInt());
			item.setNowCount(in.readInt());
			return item;
		}

		@Override
		public PrizeSetBeans[] newArray(int size) {
			// Returns a null-filled array of the given length for the framework to fill.
			return new PrizeSetBeans[size];
		}

	};

}
