/*
 * Plain holder for four fields: an error code string, an int result, a content id and an int
 * reply_id. Each is set and returned as is, with no checks.
 */
package com.zalvafen.video.hsyl.beans;

public class FeedBack {
	private String error_code; //错误状态码
	private int result;//结果
	private String content_id;//视频id
	private int reply_id;
	
	public String getError_code() {
		return error_code;
	}
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public int getReply_id() {
		return reply_id;
	}
	public void setReply_id(int reply_id) {
		this.reply_id = reply_id;
	}	
	
}
