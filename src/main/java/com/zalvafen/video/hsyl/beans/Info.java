/*
 * Holds one content item: ids, title, description, images, source, times, a length and click
 * settings. getTime prefers createtime and falls back to time, and the aspect and image accessors
 * map onto the subscript and imgnormal fields. Parcelable support copies only some of the fields,
 * in a fixed order shared by writeToParcel and CREATOR.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Info implements Parcelable {

	public static final int LAW = 1;
	public static final int LIFE = 2;
	public static final int LIVELIHOOD = 3;
	public static final int ECONOMY = 4;

	public static final int SMALL = 1;
	public static final int NORMAL = 2;

	String contentId;
	String productId;
	String categoryId;
	String title;
	String description;

	public int describeContents() {
		return 0;
	}

	/**
	 * Written by setTime and preferred by getTime. The separate time field below is only a
	 * fallback.
	 */
	String createtime;

	String cover;

	String imgnormal;

	String from;

	private int contentType;

	String subscript;

	private int spec;

	private int clickType;

	private String clickParam;

	int length;
	private String himgM6;

	public String getProductId() {
		return productId;
	}

	/**
	 * Has no setter in this class. getTime reads it only when createtime is null or empty.
	 */
	private String time;

	public String getDescription() {
		return description;
	}

	public String getTime() {
		// TextUtils.isEmpty treats null and "" alike. So a createtime of "" with a time of "12:00"
		// yields "12:00", while any non-empty createtime wins.
		return TextUtils.isEmpty(createtime) ? time : createtime;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getContentId() {
		return contentId;
	}

	public int getLength() {
		return length;
	}

	public String getAspect() {
		return subscript;
	}

	public String getCover() {
		return cover;
	}

	public String getFrom() {
		return from;
	}

	public String getImg() {
		return imgnormal;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The aspect is stored in the subscript field, and getAspect and setAspect are its only
	 * accessors.
	 */
	public void setAspect(String aspect) {
		this.subscript = aspect;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setImg(String smallImgs) {
		this.imgnormal = smallImgs;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTime(String time) {
		this.createtime = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Reads ten strings and then one int, the same sequence writeToParcel writes. contentType,
	 * spec, clickType, clickParam, himgM6 and time are not carried, so after a round trip they
	 * hold 0 or null.
	 */
	public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {

		@Override
		public Info createFromParcel(Parcel source) {
			Info info = new Info();
			info.contentId = source.readString();
			info.productId = source.readString();
			info.categoryId = source.readString();
			info.title = source.readString();
			info.description = source.readString();
			info.createtime = source.readString();
			info.cover = source.readString();
			info.imgnormal = source.readString();
			info.from = source.readString();
			info.subscript = source.readString();
			info.length = source.readInt();
			return info;
		}

		@Override
		public Info[] newArray(int size) {
			return new Info[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.contentId);
		dest.writeString(this.productId);
		dest.writeString(this.categoryId);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.createtime);
		dest.writeString(this.cover);
		dest.writeString(this.imgnormal);
		dest.writeString(this.from);
		dest.writeString(this.subscript);
		dest.writeInt(this.length);
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getSpec() {
		return spec;
	}

	public void setSpec(int spec) {
		this.spec = spec;
	}

	public int getClickType() {
		return clickType;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public String getClickParam() {
		return clickParam;
	}

	public void setClickParam(String clickParam) {
		this.clickParam = clickParam;
	}

	public String getHimgM6() {
		return himgM6;
	}

	public void setHimgM6(String himg6) {
		this.himgM6 = himg6;
	}
}
