/*
 * Wraps a code, a message and a list of LiveProgramEntity items so the whole schedule can travel
 * as one Parcelable. Writing and reading follow the same order, code, msg and then the typed list,
 * whose elements are rebuilt through LiveProgramEntity.CREATOR.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播日程
 */
public class LiveNewScheduleEntity implements Parcelable {
	private int code;
	private String msg;
	// 直播日程信息
	private List<LiveProgramEntity> info = new ArrayList<LiveProgramEntity>();

	public static final Parcelable.Creator<LiveNewScheduleEntity> CREATOR = new Parcelable.Creator<LiveNewScheduleEntity>() {

		@Override
		public LiveNewScheduleEntity createFromParcel(Parcel source) {
			return new LiveNewScheduleEntity(source);
		}

		@Override
		public LiveNewScheduleEntity[] newArray(int size) {
			return new LiveNewScheduleEntity[size];
		}
	};

	/**
	 * Package-private and used by CREATOR; a null parcel leaves code 0, msg null and info empty
	 * instead of throwing.
	 */
	LiveNewScheduleEntity(Parcel src) {
		if (src != null) {
			code = src.readInt();
			msg = src.readString();

			src.readTypedList(info, LiveProgramEntity.CREATOR);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCode() {
		return code;
	}

	public List<LiveProgramEntity> getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setInfo(List<LiveProgramEntity> info) {
		this.info = info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("code = ").append(code).append("\n");
		sb.append("msg = ").append(msg).append("\n");
		for (LiveProgramEntity pm : info) {
			sb.append(pm.toString()).append("\n");
		}
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(code);
		parcel.writeString(msg);
		parcel.writeTypedList(info);
	}

}
