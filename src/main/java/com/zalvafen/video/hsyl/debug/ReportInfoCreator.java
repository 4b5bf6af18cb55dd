/*
 * Rebuilds DebugReportInfo objects from a Parcel for DebugReportInfo.CREATOR. It reads tag, type,
 * code, priority, status, data, time and message in the same order writeToParcel writes them, and
 * newArray returns a typed DebugReportInfo array.
 */
package com.zalvafen.video.hsyl.debug;

import android.os.Parcel;
import android.os.Parcelable;

class ReportInfoCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readReportInfo(source);
	}

	@Override
	public Object[] newArray(int size) {

		return createArray(size);
	}

	public DebugReportInfo readReportInfo(Parcel p) {
		DebugReportInfo report = new DebugReportInfo();
		report.setTag(p.readString());
		report.setType(p.readInt());
		report.setCode(p.readInt());
		report.setPriority(p.readInt());
		report.setStatus(p.readInt());
		report.setData(p.readString());
		report.setTime(p.readLong());
		report.setMessage(p.readString());
		return report;
	}

	public DebugReportInfo[] createArray(int size) {
		return new DebugReportInfo[size];
	}
}
