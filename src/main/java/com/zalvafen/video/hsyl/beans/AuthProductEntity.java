/*
 * Holds a reply about products: a result code and message, a list of product entries, a CCG value
 * and an order type. Each product entry is a nested class that can be sent through an Android
 * Parcel and prints its string fields. The outer class is not parcelable itself; it only adds a
 * toString that prints the code, the message and every product.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

public class AuthProductEntity {
	private int code;
	private String msg;
	/**
	 * The field name starts with a capital letter, and setProducts assigns it directly. It is null
	 * until set.
	 */
	private List<AuthProductInfo> Products;
	private CCG ccg;
	private int orderType;
	
    public CCG getCcg() {
		return ccg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public int getOrderType() {
		return orderType;
	}

	public List<AuthProductInfo> getProducts() {
		return Products;
	}

	public void setCcg(CCG ccg) {
		this.ccg = ccg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setProducts(List<AuthProductInfo> products) {
		Products = products;
	}

	/**
	 * Static nested, so it can be created and rebuilt from a Parcel without an enclosing
	 * AuthProductEntity.
	 */
	public static class AuthProductInfo implements Parcelable {
        private String productID;
        private String productName;
        private String productDesc;
        private String fee;
        private String purchaseType;
        private int secondConfirm;
        
		public String getFee() {
			return fee;
		}
		public String getProductDesc() {
			return productDesc;
		}
		public String getProductID() {
			return productID;
		}
		public String getProductName() {
			return productName;
		}
		public String getPurchaseType() {
			return purchaseType;
		}
		
		public int getSecondConfirm() {
			return secondConfirm;
		}
		public void setFee(String fee) {
			this.fee = fee;
		}
		public void setProductDesc(String productDesc) {
			this.productDesc = productDesc;
		}
		public void setProductID(String productID) {
			this.productID = productID;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public void setPurchaseType(String purchaseType) {
			this.purchaseType = purchaseType;
		}
		public void setSecondConfirm(int secondConfirm) {
			this.secondConfirm = secondConfirm;
		}
		
		/**
		 * Prints the five string fields, one labelled line each; secondConfirm is left out of the
		 * text.
		 */
		public String toString(){
			StringBuffer buffer = new StringBuffer();
			
			buffer.append("productID = ").append(productID).append("\n");
			buffer.append("productName = ").append(productName).append("\n");
			buffer.append("productDesc = ").append(productDesc).append("\n");
			buffer.append("fee = ").append(fee).append("\n");
			buffer.append("purchaseType = ").append(purchaseType).append("\n");
			
			return buffer.toString();
		}
		
        public static final Parcelable.Creator<AuthProductInfo> CREATOR = new Creator<AuthProductInfo>() {  
            
            //将Parcel对象中的数据还原为AuthProductInfo对象   
            public AuthProductInfo createFromParcel(Parcel source) {    
            	AuthProductInfo authProductInfo = new AuthProductInfo();  
            	authProductInfo.setProductID(source.readString());
            	authProductInfo.setProductName(source.readString());
            	authProductInfo.setProductDesc(source.readString());
            	authProductInfo.setFee(source.readString());
            	authProductInfo.setPurchaseType(source.readString());
            	// The last value is read as an int, matching writeInt for secondConfirm. The five
            	// strings before it must keep the order used in writeToParcel: productID,
            	// productName, productDesc, fee, purchaseType.
            	authProductInfo.setSecondConfirm(source.readInt());
                return authProductInfo;      
            }    
      
            //提供给外部类反序列化数组  
            public AuthProductInfo[] newArray(int size) {      
                return new AuthProductInfo[size];    
            }  
                
        };    
        
        @Override  
        public int describeContents() {  
            return 0;    
        }  
      
        @Override  
        public void writeToParcel(Parcel dest, int flags) {    
            dest.writeString(productID);
            dest.writeString(productName);
            dest.writeString(productDesc);
            dest.writeString(fee);
            dest.writeString(purchaseType);
            dest.writeInt(secondConfirm);
        }  


	}
	
	/**
	 * Products must be set before this is called, because its iterator is taken with no null
	 * check. An empty list prints only the code and message lines.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("code = ").append(code).append("\n");
		buffer.append("msg = ").append(msg).append("\n");
		
		Iterator<AuthProductInfo> it = Products.iterator();
		while(it.hasNext()){
			// Each product's text already ends in a newline and another is added, so products are
			// separated by a blank line.
			buffer.append(it.next().toString()).append("\n");
		}
		
		return buffer.toString();
	}

}
