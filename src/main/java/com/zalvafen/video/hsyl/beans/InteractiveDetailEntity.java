/*
 * Lists activity details under an area code. Each InteractiveDetailBean has an id, a status, a
 * cover, a description, rule and win paths and a title, with plain accessors and a one-line
 * toString.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class InteractiveDetailEntity {
	
	private int areaCode;
	private List<InteractiveDetailBean> data;


	public int getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public List<InteractiveDetailBean> getData() {
		return data;
	}

	public void setData(List<InteractiveDetailBean> data) {
		this.data = data;
	}

	/**
	 * A static nested class, so beans can be created without an enclosing InteractiveDetailEntity.
	 */
	public static class InteractiveDetailBean {
		private String activityId;
		private int activityStatus;
		private String cover;
		private String description;
		/**
		 * rulepath and winpath are kept as the strings they were given; nothing here checks or
		 * resolves them.
		 */
		private String rulepath;
		private String title;
		private String winpath;

		public String getActivityId() {
			return activityId;
		}

		public int getActivityStatus() {
			return activityStatus;
		}

		public String getCover() {
			return cover;
		}

		public String getDescription() {
			return description;
		}

		public String getRulepath() {
			return rulepath;
		}

		public String getTitle() {
			return title;
		}

		public String getWinpath() {
			return winpath;
		}

		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}

		public void setActivityStatus(int activityStatus) {
			this.activityStatus = activityStatus;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setRulepath(String rulepath) {
			this.rulepath = rulepath;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setWinpath(String winpath) {
			this.winpath = winpath;
		}
		
		public String toString(){
			StringBuffer sb = new StringBuffer();
			// Builds one line in the fixed order title, cover, description, activityId, rulepath,
			// winpath, activityStatus. Null strings print as "null", so a title of "A" with no
			// cover gives "title:A, cover:null, ...".
			sb.append("title:").append(title).append(", cover:")
			.append(cover).append(", description:").append(description)
			.append(", activityId:").append(activityId).append(", rulepath:")
			.append(rulepath).append(", winpath:").append(winpath)
			.append(", activityStatus:").append(activityStatus)
			;
			return sb.toString();
		}
	}
}
