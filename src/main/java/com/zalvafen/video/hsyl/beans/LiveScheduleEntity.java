/*
 * Models a schedule response: a code, a message and a list of LiveScheduleInfo entries, each
 * describing one program. Only the nested LiveScheduleInfo is Parcelable; it writes 21 values, 18
 * strings and 3 ints, and its CREATOR reads them back in exactly that order through the setters.
 * Fields outside that sequence, such as liveType, liveName, selected and tvDuration, do not cross
 * a parcel and come back at their defaults.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 直播日程
 * 
 */
public class LiveScheduleEntity {
	private int code;
	private String msg;
	// 直播日程信息
	private List<LiveScheduleInfo> info;

	/**
	 * One scheduled program with its ids, start and end times as plain strings, flags, and linked
	 * message, lottery and activity names. Getter names do not always follow the field names: pid
	 * is read by getpId, liveid by getLiveId and endtime by getEndTime.
	 */
	public static class LiveScheduleInfo implements Parcelable {
		private String pid;
		private String liveid;
		private String freeliveid;
		private String duration;
		private int isedit;
		private String title;
		private String starttime;
		private String endtime;
		/**
		 * Starts at 1 only for instances built with new; createFromParcel overwrites it with the
		 * written int, so a sender's 0 stays 0 after a round trip.
		 */
		private int isrecord = 1;
		private String productTag;
		private String imgM4;
		private String productid;
		private int state;
		private String remindFlag;
		private String lmessageid;
		private String messagename;
		private String lotteryid;
		private String lotteryname;
		private String activityid;
		private String activityname;
		private String aclist;

		/**
		 * These three public fields start null and are not parceled, so after createFromParcel
		 * they are null again even if the sender had set them.
		 */
		public String tvDuration = null;
		public String selected = null;
		public String liveName = null;

		@Override
		public int describeContents() {
			return 0;
		}

		public String getAclist() {
			return aclist;
		}

		public String getActivityid() {
			return activityid;
		}

		public String getActivityname() {
			return activityname;
		}

		public String getDuration() {
			return duration;
		}

		public String getEndTime() {
			return endtime;
		}

		public String getFreeliveid() {
			return freeliveid;
		}

		public String getImgM4() {
			return imgM4;
		}

		public int getIsedit() {
			return isedit;
		}

		public int getIsrecord() {
			return isrecord;
		}

		public String getLiveId() {
			return liveid;
		}

		public String getLiveName() {
			return liveName;
		}

		/**
		 * Declared among the accessors; like the public fields above, it is not written to the
		 * parcel, so an unparcelled item reports 0.
		 */
		private int liveType;

		public int getLiveType() {
			return liveType;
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

		public String getProductTag() {
			return productTag;
		}

		public String getProductid() {
			return productid;
		}

		public String getRemindFlag() {
			return remindFlag;
		}

		public String getSelected() {
			return selected;
		}

		public String getStartTime() {
			return starttime;
		}

		public int getState() {
			return state;
		}

		public String getTitle() {
			return title;
		}

		public String getpId() {
			return pid;
		}

		public void setAclist(String aclist) {
			this.aclist = aclist;
		}

		public void setActivityid(String activityid) {
			this.activityid = activityid;
		}

		public void setActivityname(String activityname) {
			this.activityname = activityname;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public void setEndTime(String endtime) {
			this.endtime = endtime;
		}

		public void setFreeliveid(String freeliveid) {
			this.freeliveid = freeliveid;
		}

		public void setImgM4(String imgM4) {
			this.imgM4 = imgM4;
		}

		public void setIsedit(int isedit) {
			this.isedit = isedit;
		}

		public void setIsrecord(int isrecord) {
			this.isrecord = isrecord;
		}

		public void setLiveId(String liveid) {
			this.liveid = liveid;
		}

		public void setLiveName(String liveName) {
			this.liveName = liveName;
		}

		public void setLiveType(int liveType) {
			this.liveType = liveType;
		}

		public void setLmessageid(String lmessageid) {
			this.lmessageid = lmessageid;
		}

		public void setLotteryid(String lotteryid) {
			this.lotteryid = lotteryid;
		}

		public void setLotteryname(String lotteryname) {
			this.lotteryname = lotteryname;
		}

		public void setMessagename(String messagename) {
			this.messagename = messagename;
		}

		public void setProductTag(String productTag) {
			this.productTag = productTag;
		}

		public void setProductid(String productid) {
			this.productid = productid;
		}

		public void setRemindFlag(String remindFlag) {
			this.remindFlag = remindFlag;
		}

		public void setSelected(String selected) {
			this.selected = selected;
		}

		public void setStartTime(String starttime) {
			this.starttime = starttime;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setpId(String pid) {
			this.pid = pid;
		}

		/**
		 * Prints 12 of the fields, one per line; state, isedit, the message, lottery and activity
		 * fields, remindFlag and the unparceled fields are left out.
		 */
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();

			sb.append("pid = ").append(pid).append("\n");
			sb.append("liveid = ").append(liveid).append("\n");
			sb.append("freeliveId = ").append(freeliveid).append("\n");
			sb.append("title = ").append(title).append("\n");
			sb.append("duration = ").append(duration).append("\n");
			sb.append("starttime = ").append(starttime).append("\n");
			sb.append("endtime = ").append(endtime).append("\n");
			sb.append("isrecord = ").append(isrecord).append("\n");
			sb.append("productTag = ").append(productTag).append("\n");
			sb.append("imgM4 = ").append(imgM4).append("\n");
			sb.append("productid = ").append(productid).append("\n");
			sb.append("aclist = ").append(aclist).append("\n");
			return sb.toString();
		}

		/**
		 * This order is the wire format: remindFlag is written after activityname rather than in
		 * its declaration position, and createFromParcel reads it at that same slot. Any added
		 * field must go into both methods at the same place, or every later value is read into the
		 * wrong field.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(pid);
			dest.writeString(liveid);
			dest.writeString(freeliveid);
			dest.writeString(duration);
			dest.writeInt(isedit);
			dest.writeString(title);
			dest.writeString(starttime);
			dest.writeString(endtime);
			dest.writeInt(isrecord);
			dest.writeString(productTag);
			dest.writeString(imgM4);
			dest.writeString(productid);
			dest.writeInt(state);
			dest.writeString(lmessageid);
			dest.writeString(messagename);
			dest.writeString(lotteryid);
			dest.writeString(lotteryname);
			dest.writeString(activityid);
			dest.writeString(activityname);
			dest.writeString(remindFlag);
			dest.writeString(aclist);
		}

		/**
		 * Rebuilds a LiveScheduleInfo from a parcel; LiveProgramEntity passes this to
		 * readTypedList to fill its programs list.
		 */
		public static final Parcelable.Creator<LiveScheduleInfo> CREATOR = new Creator<LiveScheduleInfo>() {

			@Override
			public LiveScheduleInfo[] newArray(int size) {
				return new LiveScheduleInfo[size];
			}

			@Override
			public LiveScheduleInfo createFromParcel(Parcel source) {
				// Builds a default instance first, so fields outside the sequence keep their
				// initializers, then assigns each value through its setter in write order.
				LiveScheduleInfo srcData = new LiveScheduleInfo();
				srcData.setpId(source.readString());
				srcData.setLiveId(source.readString());
				srcData.setFreeliveid(source.readString());
				srcData.setDuration(source.readString());
				srcData.setIsedit(source.readInt());
				srcData.setTitle(source.readString());
				srcData.setStartTime(source.readString());
				srcData.setEndTime(source.readString());
				srcData.setIsrecord(source.readInt());
				srcData.setProductTag(source.readString());
				srcData.setImgM4(source.readString());
				srcData.setProductid(source.readString());
				srcData.setState(source.readInt());
				srcData.setLmessageid(source.readString());
				srcData.setMessagename(source.readString());
				srcData.setLotteryid(source.readString());
				srcData.setLotteryname(source.readString());
				srcData.setActivityid(source.readString());
				srcData.setActivityname(source.readString());
				srcData.setRemindFlag(source.readString());
				srcData.setAclist(source.readString());
				return srcData;
			}
		};
	}

	public int getCode() {
		return code;
	}

	public List<LiveScheduleInfo> getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setInfo(List<LiveScheduleInfo> info) {
		this.info = info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Prints code and msg, then each entry on its own line; since LiveScheduleInfo.toString
	 * already ends with a newline, each entry is followed by a blank line.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("code = ").append(code).append("\n");
		sb.append("msg = ").append(msg).append("\n");

		for (LiveScheduleInfo p : info) {
			sb.append(p.toString()).append("\n");
		}
		return sb.toString();
	}
}
