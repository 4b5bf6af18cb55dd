package com.zalvafen.video.hsyl.beans;

/**
 * Reply of getProgramInfoWithRecommend: {"code":0,"msg":"OK","info":{...}} with the programme's
 * details as info.
 */
public class VideoDetailBean {

	private int code;
	private String msg;
	private VideoDetailItem info;

	public int getCode() {
		return code;
	}

	public VideoDetailItem getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}
}
