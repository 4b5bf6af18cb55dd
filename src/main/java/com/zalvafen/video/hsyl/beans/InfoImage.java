/*
 * Describes one image entry with a cfCode and an isvideo flag, and parcels the three fields in the
 * order image, cfCode, isvideo.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoImage implements Parcelable {

	String image;
	String cfCode;
	int isvideo;

	public int describeContents() {
		return 0;
	}

	public String getCfCode() {
		return cfCode;
	}

	public String getImage() {
		return image;
	}

	public int getIsvideo() {
		return isvideo;
	}

	/**
	 * Prefixes cfCode according to the flag. isvideo 1 with cfCode "abc" gives "V:abc", 0 gives
	 * "M:abc", and any other value gives "unknow". A null cfCode is joined as "null", as in
	 * "M:null".
	 */
	public String getStrIsVideo() {
		String vCode = "unknow";
		switch (isvideo) {
		case 0:
			vCode = "M:" + cfCode;
			break;
		case 1:
			vCode = "V:" + cfCode;
			break;
		}
		return vCode;
	}

	public void setCfCode(String cfCode) {
		this.cfCode = cfCode;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIsvideo(int isvideo) {
		this.isvideo = isvideo;
	}

	public static final Parcelable.Creator<InfoImage> CREATOR = new Parcelable.Creator<InfoImage>() {

		@Override
		public InfoImage createFromParcel(Parcel source) {
			InfoImage img = new InfoImage();
			img.image = source.readString();
			img.cfCode = source.readString();
			img.isvideo = source.readInt();
			return img;
		}

		@Override
		public InfoImage[] newArray(int size) {
			return new InfoImage[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.image);
		dest.writeString(this.cfCode);
		dest.writeInt(this.isvideo);
	}

}
