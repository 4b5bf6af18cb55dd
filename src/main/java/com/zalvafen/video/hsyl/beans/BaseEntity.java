/*
 * Generic wrapper for a reply with a code, a message, three slots of the same type T and a list of
 * title entries.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.ArrayList;

public class BaseEntity<T> {

	// {"code": 0,"msg": "","info": {},"data": [],"titleInfo":[]}
	private int code;

	private String msg;

	/**
	 * info, data and commentList all use the one type T, so a single BaseEntity holds only one
	 * kind of payload across all three slots. Unused slots stay null.
	 */
	private T info;

	private T data;

	private T commentList;

	private ArrayList<InfoTitle> titleInfo;

	public int getCode() {
		return code;
	}

	public T getCommentList() {
		return commentList;
	}

	public T getData() {
		return data;
	}

	public T getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}

	public ArrayList<InfoTitle> getTitleInfo() {
		return titleInfo;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCommentList(T commentList) {
		this.commentList = commentList;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setInfo(T info) {
		this.info = info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTitleInfo(ArrayList<InfoTitle> titleInfo) {
		this.titleInfo = titleInfo;
	}
}
