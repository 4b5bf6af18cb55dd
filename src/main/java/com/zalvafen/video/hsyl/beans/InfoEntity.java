/*
 * Carries a page of Info items with a total and a page type. It moves them across a Parcel as two
 * ints followed by a typed list, which is read back with Info.CREATOR.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InfoEntity implements Parcelable {
    /**
     * Starts as an empty ArrayList so the Parcel constructor has a list for readTypedList to fill.
     */
    private List<Info> data = new ArrayList<Info>();
    private int total;
    private int pageType;

    InfoEntity(Parcel source) {
        // A null Parcel leaves the defaults: pageType and total are 0 and the list is empty.
        if (source == null) {
            return;
        }
        this.pageType = source.readInt();
        this.total = source.readInt();
        source.readTypedList(this.data, Info.CREATOR);
    }

    public InfoEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Info> getData() {
        return this.data;
    }

    public int getPageType() {
        return this.pageType;
    }

    public int getTotal() {
        return this.total;
    }

    public void setData(List<Info> data) {
        this.data = data;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static final Parcelable.Creator<InfoEntity> CREATOR = new Parcelable.Creator<InfoEntity>() {
        @Override
        public InfoEntity createFromParcel(Parcel source) {
            return new InfoEntity(source);
        }

        @Override
        public InfoEntity[] newArray(int size) {
            return new InfoEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order pageType, total, data must match the Parcel constructor.
        dest.writeInt(this.pageType);
        dest.writeInt(this.total);
        dest.writeTypedList(this.data);

    }

}
