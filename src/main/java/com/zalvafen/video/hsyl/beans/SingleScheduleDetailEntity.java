package com.zalvafen.video.hsyl.beans;

/**
 * Reply of getLiveProgramInfo, what goes with one live programme:
 * {"code":0,"msg":"OK","info":{...}}.
 */
public class SingleScheduleDetailEntity {

	private int code;
	private String msg;
	private ScheduleDetail info;

	public ScheduleDetail getInfo() {
		return info;
	}

	/**
	 * The programme's message board, lottery and activity (ids and names), its title, and aclist,
	 * the JSON text of its activity list.
	 */
	public static class ScheduleDetail {
		private String lmessageid;
		private String messagename;
		private String lotteryid;
		private String lotteryname;
		private String activityid;
		private String activityname;
		private String title;
		private String aclist;

		public String getAclist() {
			return aclist;
		}

		public String getActivityid() {
			return activityid;
		}

		public String getActivityname() {
			return activityname;
		}

		public String getLmessageid() {
			return lmessageid;
		}

		public String getLotteryid() {
			return lotteryid;
		}

		public String getLotteryname() {
			return lotteryname;
		}

		public String getMessagename() {
			return messagename;
		}

		public String getTitle() {
			return title;
		}
	}
}
