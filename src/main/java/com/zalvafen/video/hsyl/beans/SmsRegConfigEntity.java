package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of getSmsRegConfig, how to register with one SMS:
 * {"code":0,"msg":"OK","data":{"businessCode":..,"mnc":..,"spon":..,"period":ms,"repeatTotal":n}}.
 */
public class SmsRegConfigEntity {

	private int code;
	private String msg;
	private SmsRegConfigItem data;

	public int getCode() {
		return code;
	}

	public SmsRegConfigItem getData() {
		return data;
	}

	/**
	 * The registration SMS "businessCode,107020410015,mnc,IMSI" goes to the number spon; the login
	 * is then polled repeatTotal times every period milliseconds.
	 */
	public static class SmsRegConfigItem implements Parcelable {
		private String businessCode;
		private String mnc;
		/** 短信接收号码 */
		private String spon;
		private int period;
		private int repeatTotal;

		public static final Parcelable.Creator<SmsRegConfigItem> CREATOR = new Parcelable.Creator<SmsRegConfigItem>() {

			@Override
			public SmsRegConfigItem createFromParcel(Parcel source) {
				SmsRegConfigItem item = new SmsRegConfigItem();
				item.businessCode = source.readString();
				item.mnc = source.readString();
				item.spon = source.readString();
				item.period = source.readInt();
				item.repeatTotal = source.readInt();
				return item;
			}

			@Override
			public SmsRegConfigItem[] newArray(int size) {
				return new SmsRegConfigItem[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		public String getBusinessCode() {
			return businessCode;
		}

		public String getMnc() {
			return mnc;
		}

		public int getPeriod() {
			return period;
		}

		public int getRepeatTotal() {
			return repeatTotal;
		}

		public String getSpon() {
			return spon;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(businessCode);
			dest.writeString(mnc);
			dest.writeString(spon);
			dest.writeInt(period);
			dest.writeInt(repeatTotal);
		}
	}
}
