/*
 * Holds one debug report record (tag, type, code, priority, status, data, time and message) and
 * flattens it into a Parcel so it can be passed through Android intents and bundles.
 * ReportInfoCreator rebuilds it by reading the fields back in the order writeToParcel writes them.
 */
package com.zalvafen.video.hsyl.debug;

import android.os.Parcel;
import android.os.Parcelable;

public class DebugReportInfo implements Parcelable {

	private String tag = null;
	private int type = 0;
	private int code = 0;
	private int priority = 0;
	private int status = 404;
	private String data = null;
	private long time = 0;
	private String message = null;

	public DebugReportInfo(String tag, int type, int code, int priority,
			String message, long time, String data2) {
		this.tag = tag;
		this.type = type;
		this.code = code;
		this.priority = priority;
		this.message = message;
		this.time = time;
		this.data = data2;
	}

	public DebugReportInfo() {

	}

	public String getTag() {
		return tag;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTime(long ts) {
		time = ts;

	}

	public void setTag(String id) {
		this.tag = id;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		// Appending "" turns a null data into the text "null", so callers such as the list adapter
		// never receive null.
		return data + "";
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Android looks up this static field by name when it unparcels a DebugReportInfo.
	 */
	public static final Parcelable.Creator<DebugReportInfo> CREATOR = new ReportInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[DATA :" + data).append("|  ");
		sb.append("TAG :" + tag).append("|  ");
		// Example: data "12:00", tag "Net" and message "ok" give "[DATA :12:00|  TAG :Net|  MSG
		// :ok ]" followed by a newline.
		sb.append("MSG :" + message).append(" ]\n");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match ReportInfoCreator.readReportInfo exactly, or values are
		// read back into the wrong fields.
		dest.writeString(tag);
		dest.writeInt(type);
		dest.writeInt(code);
		dest.writeInt(priority);
		dest.writeInt(status);
		dest.writeString(data);
		dest.writeLong(time);
		dest.writeString(message);

	}

}
