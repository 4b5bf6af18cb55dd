package com.zalvafen.video.hsyl.beans;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Reply of getUserSubscription, the user's orders: {"code":0,"msg":"OK","info":[...]}.
 */
public class OrderEntity {

	private int code;
	private String msg;
	private List<OrderBean> info;

	public int getCode() {
		return code;
	}

	public List<OrderBean> getInfo() {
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

	/**
	 * One order. pstart and pend are sent as milliseconds since the epoch; getPstart, getPend and
	 * getPendWithHourMin format them in the device's time zone.
	 */
	public static class OrderBean {
		private String productId;
		private String productName;
		/** 资费，单位分 */
		private int fee;
		/** 订购时间 */
		private long pstart;
		/** 有效期截止时间 */
		private long pend;
		/** 支付方式，0 电信手机 */
		private int payMode;
		private String payModeName;
		/** 购买类型：0 包月，3 按次 */
		private int purchaseType;
		/** 是否退订，0 否，1 是 */
		private int unsubscribed;
		/** 订购关系 id, needed to unsubscribe */
		private String subId;

		public int getFee() {
			return fee;
		}

		public int getPayMode() {
			return payMode;
		}

		public String getPayModeName() {
			return payModeName;
		}

		/** The end time as "yyyy-MM-dd". */
		public String getPend() {
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(pend));
		}

		/** The end time in milliseconds since the epoch, as sent. */
		public long getPendLong() {
			return pend;
		}

		/** The end time as "yyyy-MM-dd HH:mm". */
		public String getPendWithHourMin() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(pend));
		}

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		/** The start time as "yyyy-MM-dd". */
		public String getPstart() {
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(pstart));
		}

		public int getPurchaseType() {
			return purchaseType;
		}

		public String getSubId() {
			return subId;
		}

		public int getUnsubscribed() {
			return unsubscribed;
		}

		public void setSubId(String subId) {
			this.subId = subId;
		}

		public void setUnsubscribed(int unsubscribed) {
			this.unsubscribed = unsubscribed;
		}
	}
}
