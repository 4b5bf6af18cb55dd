/*
 * Holds a login reply made of a code, a message and one ClientLoginItem. The item's user id,
 * nickname, mobile and two int status values can be sent through an Android Parcel. The outer
 * class is not parcelable; only the nested item is.
 */
package com.zalvafen.video.hsyl.beans;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

public class ClientLoginEntity{         
	private int code;
	private String msg;
	private ClientLoginItem info;
	public int getCode() {
		return code;
	}
	/**
	 * Named getData, but it returns the info field; setData likewise writes info.
	 */
	public ClientLoginItem getData() {
		return info;
	}
	public String getMsg() {
		return msg;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(ClientLoginItem info) {
		this.info = info;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
	/**
	 * Static nested, so CREATOR can make items without an outer instance.
	 */
	@SuppressLint("ParcelCreator")
	public static class ClientLoginItem implements Parcelable {
        private int bind;
        private String mobile;
        private String nickName;
        private int phoneStatus;
        private String uid;
		public int getBind() {
			return bind;
		}
		public String getMobile() {
			return mobile;
		}
		public String getNickName() {
			return nickName;
		}
		public int getPhoneStatus() {
			return phoneStatus;
		}
		public String getUid() {
			return uid;
		}
		public void setBind(int bind) {
			this.bind = bind;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public void setPhoneStatus(int phoneStatus) {
			this.phoneStatus = phoneStatus;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}

        @Override  
        public int describeContents() {  
            return 0;    
        }  
      
        @Override  
        public void writeToParcel(Parcel dest, int flags) {    
            // The order here is uid, nickName, bind, phoneStatus, mobile, which is not the field
            // declaration order. createFromParcel reads in exactly this order.
            dest.writeString(uid);
            dest.writeString(nickName);
            dest.writeInt(bind);
            dest.writeInt(phoneStatus);
            dest.writeString(mobile);
         
        }  

        public static final Parcelable.Creator<ClientLoginItem> CREATOR = new Parcelable.Creator<ClientLoginItem>() {
            @Override
            public ClientLoginItem createFromParcel(Parcel source) {
                ClientLoginItem item = new ClientLoginItem();
                // Fields are set directly rather than through setters, which is allowed because
                // CREATOR is inside the class. Each read matches one write above: string, string,
                // int, int, string.
                item.uid = source.readString();
                item.nickName = source.readString();
                item.bind = source.readInt();
                item.phoneStatus = source.readInt();
                item.mobile = source.readString();
                return item;
            }

            @Override
            public ClientLoginItem[] newArray(int size) {
                return new ClientLoginItem[size];
            }
        };
	}
}
