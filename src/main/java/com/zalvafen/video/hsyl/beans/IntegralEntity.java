/*
 * Wraps a points record in a code and message envelope. The nested Integral holds a balance, a
 * level, a status, lower and upper limits, a level name and an invalid time, all through plain
 * accessors with no checks.
 */
package com.zalvafen.video.hsyl.beans;

public class IntegralEntity {
	private int code;
	private String msg;
	/**
	 * Despite its name, this holds a single Integral object, not a list.
	 */
	private Integral integralList;
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public Integral getIntegralList() {
		return integralList;
	}
	public void setIntegralList(Integral integralList) {
		this.integralList = integralList;
	}
	
	public static class Integral {
		/**
		 * downLimit and upLimit are stored as given. Nothing here keeps downLimit at or below
		 * upLimit or relates either one to integralBalance.
		 */
		private int downLimit;
		private int integralBalance;
		private int integralLevel;
		private int integralStatus;
		private int upLimit;
		private String integralLevelName;
		/**
		 * Kept as a string, with no parsing or time conversion in this class.
		 */
		private String invalidTime;
		
		public int getDownLimit() {
			return downLimit;
		}
		public void setDownLimit(int downLimit) {
			this.downLimit = downLimit;
		}
		public int getIntegralBalance() {
			return integralBalance;
		}
		public void setIntegralBalance(int integralBalance) {
			this.integralBalance = integralBalance;
		}
		public int getIntegralLevel() {
			return integralLevel;
		}
		public void setIntegralLevel(int integralLevel) {
			this.integralLevel = integralLevel;
		}
		public int getIntegralStatus() {
			return integralStatus;
		}
		public void setIntegralStatus(int integralStatus) {
			this.integralStatus = integralStatus;
		}
		public int getUpLimit() {
			return upLimit;
		}
		public void setUpLimit(int upLimit) {
			this.upLimit = upLimit;
		}
		public String getIntegralLevelName() {
			return integralLevelName;
		}
		public void setIntegralLevelName(String integralLevelName) {
			this.integralLevelName = integralLevelName;
		}
		public String getInvalidTime() {
			return invalidTime;
		}
		public void setInvalidTime(String invalidTime) {
			this.invalidTime = invalidTime;
		}
	}
}
