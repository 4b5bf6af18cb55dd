/*
 * Wraps a list of per-item play records with a code, a message and a total. Only the inner
 * HistoryTimeInfo is Parcelable. Its writeToParcel and CREATOR move contentId, playedtime and time
 * in one fixed order, so the two must change together.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HistoryTimeEntity {
	private int code;
	private List<HistoryTimeInfo> info;
	private String msg;
	private int total;

	public int getCode() {
		return code;
	}

	public List<HistoryTimeInfo> getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}

	public int getTotal() {
		return total;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setInfo(List<HistoryTimeInfo> info) {
		this.info = info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public static class HistoryTimeInfo implements Parcelable {
		private String contentId;
		/**
		 * An int here, unlike the long playedtime in HistoryEntity.HistoryBean.
		 */
		private int playedtime;
		private long time;

		public HistoryTimeInfo() {

		}

		public int describeContents() {
			return 0;
		}

		public String getContentId() {
			return this.contentId;
		}

		public int getPlayedtime() {
			return this.playedtime;
		}

		public long getTime() {
			return this.time;
		}

		public void setContentId(String contentId) {
			this.contentId = contentId;
		}

		public void setPlayedtime(int playedtime) {
			this.playedtime = playedtime;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public String toString() {
			final StringBuffer sb = new StringBuffer();
			sb.append("contentId  = ").append(this.contentId).append("\n");
			sb.append("playedtime = ").append(this.playedtime).append("\n");
			sb.append("time       = ").append(this.time).append("\n");
			return sb.toString();
		}

		/**
		 * The order contentId, playedtime, time must match createFromParcel. Swapping or adding a
		 * field on one side only makes the reader take the wrong values.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.contentId);
			dest.writeInt(this.playedtime);
			dest.writeLong(this.time);
		}

		public static final Parcelable.Creator<HistoryTimeInfo> CREATOR = new Parcelable.Creator<HistoryTimeInfo>() {

			@Override
			public HistoryTimeInfo createFromParcel(Parcel source) {
				// Built through the no-argument constructor and setters, reading values in the
				// same order they were written.
				HistoryTimeInfo info = new HistoryTimeInfo();
				info.setContentId(source.readString());
				info.setPlayedtime(source.readInt());
				info.setTime(source.readLong());
				return info;
			}

			@Override
			public HistoryTimeInfo[] newArray(int size) {
				return new HistoryTimeInfo[size];
			}
		};
	}

	/**
	 * Lists code, msg and each info item, but not total. The info list must be non-null, because
	 * the for-each loop throws NullPointerException on a null list.
	 */
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("code = ").append(this.code).append("\n");
		sb.append("msg = ").append(this.msg).append("\n");
		for (HistoryTimeInfo infoItem : this.info) {
			sb.append(infoItem.toString()).append("\n");
		}
		return sb.toString();
	}

}
