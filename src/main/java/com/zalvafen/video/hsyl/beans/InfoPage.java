/*
 * Groups a list of JsonPath entries under an area code and an area name. It parcels them as an
 * int, a string and a typed list, which is read back with JsonPath.CREATOR.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InfoPage implements Parcelable{
	private int areaCode;
	private String areaName;
	/**
	 * Created empty so that readTypedList in the Parcel constructor has a list to fill.
	 */
	private List<JsonPath> data = new ArrayList<JsonPath>();

	public int getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public List<JsonPath> getData() {
		return data;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setData(List<JsonPath> data) {
		this.data = data;
	}

	/**
	 * This is the only constructor, and it is reached through CREATOR. A null Parcel gives
	 * areaCode 0, areaName null and an empty list.
	 */
	InfoPage(Parcel source) {
		if(source == null){
			return;
		}
		this.areaCode = source.readInt();
		this.areaName = source.readString();
		source.readTypedList(this.data, JsonPath.CREATOR);
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeTypedList(this.data);
	}
	
	public static final Parcelable.Creator<InfoPage> CREATOR = new Parcelable.Creator<InfoPage>() {
		@Override
		public InfoPage createFromParcel(Parcel source) {
			return new InfoPage(source);
		}

		@Override
		public InfoPage[] newArray(int size) {
			return new InfoPage[size];
		}
	};

}
