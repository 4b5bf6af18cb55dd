package com.zalvafen.video.hsyl.beans;

/**
 * An activity's banner data:
 * {"code":0,"msg":"OK","info":{"noteinfoResult":{"noteinfo":{...},"adinfo":{...}}}}, a scrolling
 * note and an advert image, each opened by its clickType and clickParam.
 */
public class ActivityInfoEntity {

	private int code;
	private String msg;
	private ActivityInfo info;

	public ActivityInfo getInfo() {
		return info;
	}

	/** info of the reply. */
	public static class ActivityInfo {
		private NoteinfoResult noteinfoResult;

		public NoteinfoResult getNoteinfoResult() {
			return noteinfoResult;
		}
	}

	/** The note and the advert; either may be missing. */
	public static class NoteinfoResult {
		private NoteInfo noteinfo;
		private AdInfo adinfo;

		public AdInfo getAdinfo() {
			return adinfo;
		}

		public NoteInfo getNoteinfo() {
			return noteinfo;
		}
	}

	/** 滚动公告 */
	public static class NoteInfo {
		private String name;
		private int clickType;
		private String clickParam;

		public String getClickParam() {
			return clickParam;
		}

		public int getClickType() {
			return clickType;
		}

		public String getName() {
			return name;
		}
	}

	/** 广告图 */
	public static class AdInfo {
		private String cover;
		private int clickType;
		private String clickParam;

		public String getClickParam() {
			return clickParam;
		}

		public int getClickType() {
			return clickType;
		}

		public String getCover() {
			return cover;
		}
	}
}
