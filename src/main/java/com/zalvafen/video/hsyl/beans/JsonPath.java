/*
 * Carries an int index and a String path as a Parcelable; writeToParcel and createFromParcel must
 * keep the same order, the int first and then the string.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class JsonPath implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<JsonPath> CREATOR = new Creator<JsonPath>() {

		@Override
		public JsonPath[] newArray(int size) {
			return new JsonPath[size];
		}

		@Override
		public JsonPath createFromParcel(Parcel source) {
			JsonPath path = new JsonPath();
			path.index = source.readInt();
			path.path = source.readString();
			return path;
		}
	};

	int index;
	String path;

	public int getIndex() {
		return index;
	}

	public String getPath() {
		return path;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(index);
		dest.writeString(path);
	}
}
