/*
 * Groups the LiveScheduleInfo programs of one live id and forms the element type of
 * LiveNewScheduleEntity's info list. It parcels as the live id string followed by the typed
 * program list, and reading restores them in that order through LiveScheduleInfo.CREATOR.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveProgramEntity implements Parcelable {
	/**
	 * Both fields are public and also have getters and setters, so either route changes the same
	 * state.
	 */
	public String liveid;
	public List<LiveScheduleInfo> programs = new ArrayList<LiveScheduleInfo>();

	public static final Parcelable.Creator<LiveProgramEntity> CREATOR = new Parcelable.Creator<LiveProgramEntity>() {

		@Override
		public LiveProgramEntity createFromParcel(Parcel source) {
			return new LiveProgramEntity(source);
		}

		@Override
		public LiveProgramEntity[] newArray(int size) {
			return new LiveProgramEntity[size];
		}
	};

	/**
	 * Used by CREATOR; a null parcel leaves liveid null and programs as the empty list set at
	 * declaration.
	 */
	LiveProgramEntity(Parcel src) {
		if (src != null) {
			liveid = src.readString();

			src.readTypedList(programs, LiveScheduleInfo.CREATOR);
		}
	}

	public LiveProgramEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getLiveid() {
		return liveid;
	}

	public List<LiveScheduleInfo> getPrograms() {
		return programs;
	}

	public void setLiveid(String liveid) {
		this.liveid = liveid;
	}

	public void setPrograms(List<LiveScheduleInfo> programs) {
		this.programs = programs;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("liveid = ").append(liveid).append("\n");
		for (LiveScheduleInfo pm : programs) {
			builder.append(pm.toString()).append("\n");
		}
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(liveid);
		parcel.writeTypedList(programs);
	}
}
