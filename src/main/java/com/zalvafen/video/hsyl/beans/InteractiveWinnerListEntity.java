/*
 * Holds a response whose data is a list of InteractiveBean items, together with a numeric code, a
 * message and an int area code; every field is set and read through plain accessors with no
 * checks.
 */
package com.zalvafen.video.hsyl.beans;

import com.zalvafen.video.hsyl.beans.InteractiveEntity.InteractiveBean;

import java.util.List;

public class InteractiveWinnerListEntity {
	
	private int code;
	private String msg;
	private int areaCode;
	
	private List<InteractiveBean> data;

	public int getAreaCode() {
		return areaCode;
	}

	public int getCode() {
		return code;
	}

	public List<InteractiveBean> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(List<InteractiveBean> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
