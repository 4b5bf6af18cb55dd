/*
 * Records one user action as a report of a time, an action code and a content id, and turns a list
 * of such reports into JSON text. The nested ActionType class only holds int codes that callers
 * pass as actionValue, and nothing here checks that a value is one of them. A report is built by
 * one of two constructors and may be changed by setters. It is then handed in a list to
 * listToJson, which reads its three fields.
 */
package com.zalvafen.video.hsyl.beans;

import com.google.gson.Gson;

import java.util.List;

public class ActionReport {
	/*
	 * ==操作行为
	 */
	public class ActionType {
		/**
		 * 预约提醒
		 */
		public final static int ADVANCENOTICE = 14;

		/**
		 * 取消预约
		 */
		public final static int CANCLEADVANCENOTICE = 15;

		/**
		 * 切换频道
		 */
		public final static int CHANGELIVECHANNEL = 33;

		/**
		 * 检查更新
		 */
		public final static int CHECKUPDATE = 22;

		/**
		 * 帮助
		 */
		public final static int HELP = 24;

		/**
		 * 设置高清
		 */
		public final static int HIGHDEFINITION = 30;

		/**
		 * 邀请好友
		 */
		public final static int INVITEFRIENDS = 19;

		/**
		 * 设置锁屏
		 */
		public final static int LOCKSCREE = 29;

		/**
		 * 设置低清
		 */
		public final static int LOWDEFINITION = 32;

		/**
		 * 我的
		 */
		public final static int MY = 44;

		/**
		 * 我的消息
		 */
		public final static int MYMESSAGE = 35;

		/**
		 * {消息中心}活动消息
		 */
		public final static int MYMESSAGE_ACTIVITYINFO = 39;

		/**
		 * {消息中心}直播提醒
		 */
		public final static int MYMESSAGE_LIVEREMIND = 38;

		/**
		 * {消息中心}定制提醒
		 */
		public final static int MYMESSAGE_SUBSCRIPTION = 36;

		/**
		 * {消息中心}系统提醒
		 */
		public final static int MYMESSAGE_SYSANNOUNCEMENT = 37;

		/**
		 * 我的订单
		 */
		public final static int MYORDER = 20;

		/**
		 * 我的收藏
		 */
		public final static int MYCOLLECTION = 17;

		/**
		 * 设置常规
		 */
		public final static int NORMALDEFINITION = 31;

		/**
		 * 直播点播互动
		 */
		public final static int LIVE_INTERACT = 40;
		/**
		 * 直播换台
		 */
		public final static int LIVE_CHANGECHANNEL = 41;
		/**
		 * 分享
		 */
		public final static int SHARE = 13;
		
		/**
		 * 搜索
		 */
		public final static int SEARCH = 42;
		
		/**
		 * 最近
		 */
		public final static int RECENTLY = 43;
		/*
		离线
		 */
		public final static int OFFLINE = 45;
		
		
		/*
		 * 订购
		 */
		public final static int ORDER = 46;
		
		/*用户登录*/
		public final static int USER_LOGIN = 47;
		/*注册行为*/
		public final static int USER_REGISTER = 48;
		/**
		 * 手机登录
		 */
		public final static int LOGIN = 49;
		/**
		 * 手机注册
		 */
		public final static int REGISTER = 50;
		/**
		 * 一键注册
		 */
		public final static int A_KEY_REGISTER = 50;
		/**
		 * 升级
		 */
		public final static int UPGRADE = 51;
		/**
		 * 升级取消
		 */
		public final static int UPGRADE_CANCLE = 52;
		/**
		 * 确认升级
		 */
		public final static int UPGRADE_OK = 53;
		/**
		 * 强制升级
		 */
		public final static int FORCED_UPGRADE = 53;
		/**
		 * 强制升级安装
		 */
		public final static int FORCED_UPGRADE_INSTALL = 53;
		/**
		 * 强制升级退出
		 */
		public final static int FORCED_EXIT_UPGRADE = 54;
		/**
		 * 注册广告
		 */
		public final static int  REGIStERED_ADVERT= 55;
		/**
		 * 下载失败
		 */
		public final static int  UNSUCCESS_DOWNLOAD= 55;
		/**
		 * 下载成功
		 */
		public final static int  SUCCESS_DOWNLOAD= 63;
		
	}
	/**	
	 * 操作时间
	 */
	private String actionTime;
	/**
	 * 操作类型
	 */
	private int actionValue;
	/**
	 * 内容ID
	 */
	private String contentId;
	
	public ActionReport(int actionValue,String contentId){
		// The time is stamped at construction as milliseconds since the epoch, written as decimal
		// digits. A report made now and sent later therefore still carries the moment it was
		// built.
		this.actionTime = String.valueOf(System.currentTimeMillis());
		this.actionValue = actionValue;
		this.contentId = contentId;
		
	}
	/**
	 * Keeps a caller-supplied time string exactly as given, with no format check, where the other
	 * constructor stamps the current time.
	 */
	public ActionReport(String actionTime,int actionValue,String contentId){
		this.actionTime = actionTime;
		this.actionValue = actionValue;
		this.contentId = contentId;
	}
	public String getActionTime() {
		return actionTime;
	}

	public int getActionValue() {
		return actionValue;
	}

	public String getContentId() {
		return contentId;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public void setActionValue(int actionValue) {
		this.actionValue = actionValue;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	/**
	 * 日志采集器：将操作行为列表转化为json格式
	 */
	public static String listToJson(List<ActionReport> list) {
		// A new Gson is made on each call, and nothing is kept between calls.
		Gson gson = new Gson();
		// Gson writes the list as a JSON array with one object per report, keyed by the field
		// names in declaration order. For example, a single report with code 13 and content id
		// "a1" becomes [{"actionTime":"…","actionValue":13,"contentId":"a1"}]. Fields that are
		// null are left out under Gson's default settings, and an empty list gives [].
		return gson.toJson(list);
	}
}
