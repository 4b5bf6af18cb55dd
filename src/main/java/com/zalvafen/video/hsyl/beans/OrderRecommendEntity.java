/*
 * Wraps a response of order recommendations: an int code, a message and a list of
 * OrderRecommendBean entries. Only the nested bean is Parcelable, and the outer wrapper is a plain
 * holder. The bean's writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * since values are read back by position.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderRecommendEntity {
	 private  int code;
	 private String msg;
	 private List<OrderRecommendBean> info;
	 public int getCode(){
		 return code;
	 }
	 public String getMsg(){
		 return msg;
	 }
	 public List<OrderRecommendBean> getInfo(){
		 return info;
	 }
	 
	 public void setCode(int code){
		 this.code=code;
	 }
	 
	 public void setMsg(String msg){
		 this.msg=msg;
	 }
	 
	 public void setInfo(List<OrderRecommendBean> info){
		 this.info=info;
	 }
	
	public static class OrderRecommendBean implements Parcelable{
		/**
		 * These fields have package access, so code in the same package can read or change them
		 * directly without the setters.
		 */
		String productId;
		String contentId;
		String productName;
		String description;
		String img;
		int fee;
		int purchaseType;
		public String getProductId() {
			return productId;
		}
		public String getContentId() {
			return contentId;
		}
		public String getProductName() {
			return productName;
		}
		public String getDescription() {
			return description;
		}
		public String getImg() {
			return img;
		}
		public int getFee() {
			return fee;
		}
		public int getPurchaseType() {
			return purchaseType;
		}
		
		
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public void setContentId(String contentId) {
			this.contentId = contentId;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public void setFee(int fee) {
			this.fee = fee;
		}
		public void setPurchaseType(int purchaseType) {
			this.purchaseType = purchaseType;
		}
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The flags are ignored. The write order is productId, contentId, productName,
			// description, img, fee, purchaseType, and createFromParcel follows it exactly.
			out.writeString(productId);
			out.writeString(contentId);
			out.writeString(productName);
			out.writeString(description);
			out.writeString(img);
			out.writeInt(fee);
			out.writeInt(purchaseType);
		}
		
		public static final Creator<OrderRecommendBean> CREATOR = new Creator<OrderRecommendBean>() {

			@Override
			public OrderRecommendBean createFromParcel(Parcel in) {
				// A fresh bean is filled through its setters, with each read taking the next value
				// written by writeToParcel.
				OrderRecommendBean item = new OrderRecommendBean();
				item.setProductId(in.readString());
				item.setContentId(in.readString());
				item.setProductName(in.readString());
				item.setDescription(in.readString());
				item.setImg(in.readString());
				item.setFee(in.readInt());
				item.setPurchaseType(in.readInt());
				return item;
			}

			@Override
			public OrderRecommendBean[] newArray(int size) {
				// Returns a null-filled array of the given length for the framework to populate.
				return new OrderRecommendBean[size];
			}
		};
		
		
		
	
	}

}
