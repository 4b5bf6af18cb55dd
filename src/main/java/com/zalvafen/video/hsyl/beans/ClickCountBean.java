/*
 * Holds an area id and a count as two ints, and moves them through an Android Parcel by writing
 * and reading areaId first, then count.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickCountBean  implements Parcelable{
	
	
	/**
	 * These fields have package access, so classes in this package can change them without the
	 * setters.
	 */
	int areaId;

	int count;



	public int getAreaId() {
		return areaId;
	}

	public int getCount() {
		return count;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * createFromParcel reads the two ints in the same order that writeToParcel writes them.
	 * Swapping either side would swap the area id and the count.
	 */
	public static final Parcelable.Creator<ClickCountBean> CREATOR = new Creator<ClickCountBean>() {  
        
        //将Parcel对象中的数据还原为ClickCountBean对象   
        public ClickCountBean createFromParcel(Parcel source) {    
        	ClickCountBean clickCountBean = new ClickCountBean();  
        	clickCountBean.setAreaId(source.readInt());
        	clickCountBean.setCount(source.readInt());
        	
            return clickCountBean;      
        }    
  
        //提供给外部类反序列化数组  
        public ClickCountBean[] newArray(int size) {      
            return new ClickCountBean[size];    
        }  
            
    };    
    
    @Override  
    public int describeContents() {  
        return 0;    
    }  
  
    @Override  
    public void writeToParcel(Parcel dest, int flags) {    
        dest.writeInt(areaId);
        dest.writeInt(count);
       
    }  
    
}
