/*
 * Carries six text values describing one widget item, prints them one per line, and can be written
 * to and rebuilt from an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order, because a Parcel holds values by position, not by name.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AppWidgetBean implements Parcelable{

	private String title;
	
	private String description;
	
	private String contentId;
	
	private String productId;
	
	private String clickType;
	
	private String clickParam;

	public String getClickParam() {
		return clickParam;
	}


	public String getClickType() {
		return clickType;
	}


	public String getContentId() {
		return contentId;
	}


	public String getDescription() {
		return description;
	}


	public String getProductId() {
		return productId;
	}


	public String getTitle() {
		return title;
	}


	public void setClickParam(String clickParam) {
		this.clickParam = clickParam;
	}


	public void setClickType(String clickType) {
		this.clickType = clickType;
	}


	public void setContentId(String contentId) {
		this.contentId = contentId;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setProductId(String productId) {
		this.productId = productId;
	}


	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Prints one labelled line per field, with the labels padded so the values line up. A null
	 * field prints as the word null.
	 */
	public String toString(){
		StringBuilder str = new StringBuilder();
		
		str.append("title       " + title + "\n");
		str.append("description " + description + "\n");
		str.append("contentId   " + contentId + "\n");
		str.append("productId   " + productId + "\n");
		str.append("clickType   " + clickType + "\n");
		str.append("clickParam  " + clickParam + "\n");
		
		return str.toString();
	}
	
	/**
	 * Android looks up this public static field named CREATOR to rebuild objects of this class
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<AppWidgetBean> CREATOR = new Creator<AppWidgetBean>() {  
        
        //将Parcel对象中的数据还原为AppWidgetBean对象   
        public AppWidgetBean createFromParcel(Parcel source) {    
        	AppWidgetBean appWidgetBean = new AppWidgetBean();  
        	// Reads follow the write order: title, description, contentId, productId, clickType,
        	// clickParam. Moving one line here without the matching write would put each value
        	// into the wrong field.
        	appWidgetBean.setTitle(source.readString());
        	appWidgetBean.setDescription(source.readString());
        	appWidgetBean.setContentId(source.readString());
        	appWidgetBean.setProductId(source.readString());
        	appWidgetBean.setClickType(source.readString());
        	appWidgetBean.setClickParam(source.readString());
            return appWidgetBean;      
        }    
  
        //提供给外部类反序列化数组  
        public AppWidgetBean[] newArray(int size) {      
            return new AppWidgetBean[size];    
        }  
            
    };    
    
    @Override  
    public int describeContents() {  
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;    
    }  
  
    @Override  
    public void writeToParcel(Parcel dest, int flags) {    
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(contentId);
        dest.writeString(productId);
        dest.writeString(clickType);
        dest.writeString(clickParam);
    }  

}
