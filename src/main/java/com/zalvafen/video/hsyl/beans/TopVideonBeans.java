package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the top charts (today's plays, seven-day focus). Parcelable, as the lists travel in
 * a Bundle to TopVideoActivity.
 */
public class TopVideonBeans implements Parcelable {

	private String contentId;
	private String productId;
	private String title;
	private String cover;
	/** 主演 */
	private String cast;
	/** 导演 */
	private String director;
	/** 地区 */
	private String nation;
	/** 看点 */
	private String aspect;
	private int clickType;
	private String clickParam;

	public static final Parcelable.Creator<TopVideonBeans> CREATOR = new Parcelable.Creator<TopVideonBeans>() {

		@Override
		public TopVideonBeans createFromParcel(Parcel source) {
			TopVideonBeans bean = new TopVideonBeans();
			bean.contentId = source.readString();
			bean.productId = source.readString();
			bean.title = source.readString();
			bean.cover = source.readString();
			bean.cast = source.readString();
			bean.director = source.readString();
			bean.nation = source.readString();
			bean.aspect = source.readString();
			bean.clickType = source.readInt();
			bean.clickParam = source.readString();
			return bean;
		}

		@Override
		public TopVideonBeans[] newArray(int size) {
			return new TopVideonBeans[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAspect() {
		return aspect;
	}

	public String getCast() {
		return cast;
	}

	public String getClickParam() {
		return clickParam;
	}

	public int getClickType() {
		return clickType;
	}

	public String getContentId() {
		return contentId;
	}

	public String getCover() {
		return cover;
	}

	public String getDirector() {
		return director;
	}

	public String getNation() {
		return nation;
	}

	public String getProductId() {
		return productId;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contentId);
		dest.writeString(productId);
		dest.writeString(title);
		dest.writeString(cover);
		dest.writeString(cast);
		dest.writeString(director);
		dest.writeString(nation);
		dest.writeString(aspect);
		dest.writeInt(clickType);
		dest.writeString(clickParam);
	}
}
