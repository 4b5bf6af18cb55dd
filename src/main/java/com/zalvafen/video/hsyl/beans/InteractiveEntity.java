package com.zalvafen.video.hsyl.beans;

import java.util.List;

/**
 * OMS file of the interactive tab, {"tabs":[{"data":[...]}, ...]} (hot activities, then
 * winners), and of an activity's rules, {"data":[{"description":"..."}]}.
 */
public class InteractiveEntity {

	private List<InteractiveTab> tabs;
	private List<InteractiveBean> data;

	public List<InteractiveBean> getData() {
		return data;
	}

	public List<InteractiveTab> getTabs() {
		return tabs;
	}

	/** One tab of the interactive page with its activities. */
	public static class InteractiveTab {
		private List<InteractiveBean> data;

		public List<InteractiveBean> getData() {
			return data;
		}
	}

	/** 互动活动 */
	public static class InteractiveBean {
		private String cover;
		private String title;
		private String description;
		/** "yyyy-MM-dd HH:mm:ss" */
		private String startTime;
		private String endTime;
		/** 参与人数, shown as text */
		private String activityjoin;
		/** 2 opens clickParam as a web page, anything else the lottery page */
		private String clickType;
		private String clickParam;
		private String liveName;

		public String getActivityjoin() {
			return activityjoin;
		}

		public String getClickParam() {
			return clickParam;
		}

		public String getClickType() {
			return clickType;
		}

		public String getCover() {
			return cover;
		}

		public String getDescription() {
			return description;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getLiveName() {
			return liveName;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getTitle() {
			return title;
		}
	}
}
