/*
 * Wraps a list of InfoTitle entries with a code, a message and an area code. The list is typed as
 * ArrayList, so setData accepts only that class or its subclasses.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.ArrayList;

public class InfoTitleListEntity {
	private int code;
	private String msg;
	private ArrayList<InfoTitle> data;
	private int areaCode;

	public int getAreaCode() {
		return this.areaCode;
	}

	public int getCode() {
		return this.code;
	}

	public ArrayList<InfoTitle> getData() {
		return this.data;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(ArrayList<InfoTitle> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
