package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getInfoByUid (the user's subscriptions) and getSubscribeList (recommended ones):
 * {"code":0,"msg":"OK","info":[...]}. Parcelable, so SubscriptionLoadTask can hand it over in a
 * Bundle.
 */
public class SubscriptionEntity implements Parcelable {

	private int code;
	private String msg;
	private List<SubscriptionBean> info;

	public static final Parcelable.Creator<SubscriptionEntity> CREATOR = new Parcelable.Creator<SubscriptionEntity>() {

		@Override
		public SubscriptionEntity createFromParcel(Parcel source) {
			SubscriptionEntity entity = new SubscriptionEntity();
			entity.code = source.readInt();
			entity.msg = source.readString();
			// A null list is written as -1 and read back as null.
			if (source.readInt() >= 0) {
				entity.info = new ArrayList<SubscriptionBean>();
				source.readTypedList(entity.info, SubscriptionBean.CREATOR);
			}
			return entity;
		}

		@Override
		public SubscriptionEntity[] newArray(int size) {
			return new SubscriptionEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCode() {
		return code;
	}

	public List<SubscriptionBean> getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeString(msg);
		dest.writeInt(info == null ? -1 : info.size());
		if (info != null) {
			dest.writeTypedList(info);
		}
	}

	/** 订阅的产品包 */
	public static class SubscriptionBean implements Parcelable {
		private String productId;
		private String productName;
		private String imgPath;
		private String description;
		/** 已订阅人数 */
		private int subtoal;
		/** Not sent by the server: 0 subscribed, 1 recommended, set by SubscriptionActivity. */
		private int type;
		/** 1 opens the product's programme list, anything else its column page. */
		private int isAggre;

		public static final Parcelable.Creator<SubscriptionBean> CREATOR = new Parcelable.Creator<SubscriptionBean>() {

			@Override
			public SubscriptionBean createFromParcel(Parcel source) {
				SubscriptionBean bean = new SubscriptionBean();
				bean.productId = source.readString();
				bean.productName = source.readString();
				bean.imgPath = source.readString();
				bean.description = source.readString();
				bean.subtoal = source.readInt();
				bean.type = source.readInt();
				bean.isAggre = source.readInt();
				return bean;
			}

			@Override
			public SubscriptionBean[] newArray(int size) {
				return new SubscriptionBean[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		public String getDescription() {
			return description;
		}

		public String getImgPath() {
			return imgPath;
		}

		public int getIsAggre() {
			return isAggre;
		}

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		public int getSubtoal() {
			return subtoal;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(productId);
			dest.writeString(productName);
			dest.writeString(imgPath);
			dest.writeString(description);
			dest.writeInt(subtoal);
			dest.writeInt(type);
			dest.writeInt(isAggre);
		}
	}
}
