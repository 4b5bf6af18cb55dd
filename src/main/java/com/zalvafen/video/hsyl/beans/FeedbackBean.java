/*
 * Holds one feedback entry as strings: device and app details, the user's message and a reply.
 * Three constructors fill different subsets. Any field a constructor skips stays null until its
 * setter runs, and the no-argument constructor leaves all ten fields null.
 */
package com.zalvafen.video.hsyl.beans;

public class FeedbackBean
{
	private String content_id; // 视频id
	private String app_version; // 客户端版本号
	private String client_imei; // 国际移动设备识别码

	private String client_imsi; // 国际移动用户识别码

	private String reply_time;
	private String reply_date;
	private String client_mdn; // 手机号码

	private String user_reply_message; // 用户留言内容

	private String reply_content; // 回复的反馈内容

	/**
	 * The total is kept as a String rather than a number, so anything that counts with it must
	 * parse it first.
	 */
	private String total;

	public FeedbackBean()
	{
	};

	/**
	 * Sets only reply_date and user_reply_message; reply_time, content_id and the device fields
	 * stay null.
	 */
	public FeedbackBean(String reply_date, String user_reply_message)
	{
		super();
		this.reply_date = reply_date;
		this.user_reply_message = user_reply_message;
	}

	/**
	 * Adds reply_time to the two-argument form. Both date parameters are Strings, so passing
	 * reply_time and reply_date in swapped order still compiles.
	 */
	public FeedbackBean(String reply_time,String reply_date, String user_reply_message)
	{
		super();
		this.reply_time = reply_time;
		this.reply_date = reply_date;
		this.user_reply_message = user_reply_message;
	}

	/**
	 * Sets all ten fields in declaration order. Every argument is a String, so the compiler cannot
	 * catch a swapped pair.
	 */
	public FeedbackBean(String content_id, String app_version, String client_imei, String client_imsi, String reply_time, String reply_date,
			String client_mdn, String user_reply_message, String reply_content, String total)
	{
		super();
		this.content_id = content_id;
		this.app_version = app_version;
		this.client_imei = client_imei;
		this.client_imsi = client_imsi;
		this.reply_time = reply_time;
		this.reply_date = reply_date;
		this.client_mdn = client_mdn;
		this.user_reply_message = user_reply_message;
		this.reply_content = reply_content;
		this.total = total;
	}

	public String getApp_version()
	{
		return app_version;
	}

	public String getClient_imei()
	{
		return client_imei;
	}

	public String getClient_imsi()
	{
		return client_imsi;
	}

	public String getClient_mdn()
	{
		return client_mdn;
	}

	public String getContent_id()
	{
		return content_id;
	}

	public String getReply_content()
	{
		return reply_content;
	}

	public String getReply_date()
	{
		return reply_date;
	}

	public String getReply_time()
	{
		return reply_time;
	}

	public String getTotal()
	{
		return total;
	}

	public String getUser_reply_message()
	{
		return user_reply_message;
	}

	public void setApp_version(String app_version)
	{
		this.app_version = app_version;
	}

	public void setClient_imei(String client_imei)
	{
		this.client_imei = client_imei;
	}

	public void setClient_imsi(String client_imsi)
	{
		this.client_imsi = client_imsi;
	}

	public void setClient_mdn(String client_mdn)
	{
		this.client_mdn = client_mdn;
	}

	public void setContent_id(String content_id)
	{
		this.content_id = content_id;
	}

	public void setReply_content(String reply_content)
	{
		this.reply_content = reply_content;
	}

	public void setReply_date(String reply_date)
	{
		this.reply_date = reply_date;
	}

	public void setReply_time(String reply_time)
	{
		this.reply_time = reply_time;
	}

	public void setTotal(String total)
	{
		this.total = total;
	}

	public void setUser_reply_message(String user_reply_message)
	{
		this.user_reply_message = user_reply_message;
	}
}
