/*
 * Describes one lottery prize, with its id, name, level, redemption token and remaining count, and
 * moves it between components as a Parcelable. writeToParcel and CREATOR share one order: the int
 * prizeid, three strings, then the int nowCount.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抽奖 实体
 * 
 */
public class LotteryBeans implements Parcelable {

	/**
	 * 中奖奖品ID
	 */
	private int prizeid;
	/**
	 * 奖品名称
	 */
	private String name;
	/**
	 * 奖品等级
	 */
	private String level;
	/**
	 * 奖品兑换码
	 */
	private String prizeToken;
	/**
	 * 奖品剩余数量
	 */
	private int nowCount;
	

	public LotteryBeans() {
	}

	/**
	 * Assigns all five fields as given, with no checks, so a null token or a negative count is
	 * stored unchanged.
	 */
	public LotteryBeans(int prizeid, String name, String level, String prizeToken, int nowCount) {
		this.prizeid = prizeid;
		this.name = name;
		this.level = level;
		this.prizeToken = prizeToken;
		this.nowCount = nowCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public int getNowCount() {
		return nowCount;
	}

	public String getPrizeToken() {
		return prizeToken;
	}

	public int getPrizeid() {
		return prizeid;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNowCount(int nowCount) {
		this.nowCount = nowCount;
	}

	public void setPrizeToken(String prizeToken) {
		this.prizeToken = prizeToken;
	}

	public void setPrizeid(int prizeid) {
		this.prizeid = prizeid;
	}

	/**
	 * Writes the fields in constructor order; createFromParcel reads the same five values back, so
	 * the two methods must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(prizeid);
		dest.writeString(name);
		dest.writeString(level);
		dest.writeString(prizeToken);
		dest.writeInt(nowCount);
	}

	public static final Parcelable.Creator<LotteryBeans> CREATOR = new Creator<LotteryBeans>() {

		@Override
		public LotteryBeans[] newArray(int size) {
			return new LotteryBeans[size];
		}

		@Override
		public LotteryBeans createFromParcel(Parcel source) {
			// Starts from the no-arg constructor and sets each field through its setter, so a null
			// written for name, level or token is read back as null.
			LotteryBeans srcData = new LotteryBeans();
			srcData.setPrizeid(source.readInt());
			srcData.setName(source.readString());
			srcData.setLevel(source.readString());
			srcData.setPrizeToken(source.readString());
			srcData.setNowCount(source.readInt());
			return srcData;
		}
	};

}
