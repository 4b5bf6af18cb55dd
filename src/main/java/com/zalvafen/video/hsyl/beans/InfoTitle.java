/*
 * Holds a title with a click type and a click parameter, and parcels them in the order title,
 * clickType, clickParam.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoTitle implements Parcelable {
	/**
	 * The fields are package-private, so createFromParcel and other classes in this package can
	 * set them without setters.
	 */
	String title;
	int clickType;
	String clickParam;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getClickParam() {
		return clickParam;
	}

	public int getClickType() {
		return clickType;
	}

	public String getTitle() {
		return title;
	}

	public void setClickParam(String clickParam) {
		this.clickParam = clickParam;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public static final Parcelable.Creator<InfoTitle> CREATOR = new Parcelable.Creator<InfoTitle>() {

		@Override
		public InfoTitle createFromParcel(Parcel source) {
			// Fields are set directly, in the order writeToParcel writes them. Any change to one
			// side must be mirrored on the other.
			InfoTitle it = new InfoTitle();
			it.title = source.readString();
			it.clickType = source.readInt();
			it.clickParam = source.readString();
			return it;
		}

		@Override
		public InfoTitle[] newArray(int size) {
			return new InfoTitle[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeInt(this.clickType);
		dest.writeString(this.clickParam);
	}

}
