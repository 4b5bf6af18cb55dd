/*
 * Holds four values: an int flag, a title, an introduction and an int price. It moves them through
 * an Android Parcel, with writeToParcel and createFromParcel acting as a matched pair.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CCG implements Parcelable {
	private int isCCG;
	private String title;
	private String introduce;
	private int price;
	public String getIntroduce() {
		return introduce;
	}
	public int getIsCCG() {
		return isCCG;
	}
	public int getPrice() {
		return price;
	}
	public String getTitle() {
		return title;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setIsCCG(int isCCG) {
		this.isCCG = isCCG;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setTitle(String title) {
		this.title = title;
	}
    public static final Parcelable.Creator<CCG> CREATOR = new Creator<CCG>() {  
        
        //将Parcel对象中的数据还原为CCG对象   
        public CCG createFromParcel(Parcel source) {    
        	CCG ccg = new CCG();  
        	// The read order here is int, string, string, int, and it must match writeToParcel. A
        	// mismatch would read an int where a string was written and shift every later value.
        	ccg.setIsCCG(source.readInt());
        	ccg.setTitle(source.readString());
        	ccg.setIntroduce(source.readString());
        	ccg.setPrice(source.readInt());
            return ccg;      
        }    
  
        //提供给外部类反序列化数组  
        public CCG[] newArray(int size) {      
            return new CCG[size];    
        }  
            
    };    
    
    @Override  
    public int describeContents() {  
        return 0;    
    }  
  
    @Override  
    public void writeToParcel(Parcel dest, int flags) {    
        // The order here is the contract with createFromParcel above, so any new field must go at
        // the same position in both.
        dest.writeInt(isCCG);
        dest.writeString(title);
        dest.writeString(introduce);
        dest.writeInt(price);
    }  

}
