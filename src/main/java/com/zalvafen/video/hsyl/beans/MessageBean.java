/*
 * Represents one message: id, type, title, description, timestamp, a read flag, a UI selection
 * flag, and click-target and live-show details. getTime reshapes the stored time for display, and
 * toString dumps most fields for logging. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, because the parcel carries values by position.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageBean implements Parcelable {
	private long id;
	private int type;
	private boolean isRead = false;
	private String time;
	private String title;
	private String description;
	/**
	 * 代表是否选中的
	 */
	public boolean isSelected = false;
	 /**
     * 跳转类型
     */
    private int clickType;
    
    /**
     * 参数
     */
    private String clickParam;
    
    
    private String contentId;
    private String productId;
    private String live_title;
    public String startTime;
    public String endTime;
    
    
    
    
	private String pushId;

	/**
	 * Exposes the same CREATOR instance through a static method, for callers that want it without
	 * referring to the field.
	 */
	public static Parcelable.Creator<MessageBean> getCreator() {
		return CREATOR;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTime() {

		// A value made only of digits is taken as epoch milliseconds and formatted in the device's
		// default time zone; for example, "0" becomes "1970-01-01 00:00:00" on a UTC device. Null,
		// empty or any other text is returned unchanged. A digit string too long for a long,
		// meaning more than 19 digits, still passes the match but makes Long.parseLong throw
		// NumberFormatException.
		if (time != null && time.matches("[0-9]+")) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			return formatter.format(new Date(Long.parseLong(time)));
		}

		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getClickParam() {
		return clickParam;
	}

	public int getClickType() {
		return clickType;
	}

	public String getContentId() {
		return contentId;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getLive_title() {
		return live_title;
	}

	public String getProductId() {
		return productId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setClickParam(String clickParam) {
		this.clickParam = clickParam;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLive_title(String live_title) {
		this.live_title = live_title;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int arg1) {
		out.writeLong(this.id);
		// The boolean travels as the int 1 or 0, and createFromParcel treats any non-zero int as
		// true.
		out.writeInt(this.isRead ? 1 : 0);
		out.writeInt(this.type);
		out.writeString(this.title);
		out.writeString(this.description);
		// The time is written raw rather than formatted, so getTime reformats it again after
		// unmarshalling.
		out.writeString(this.time);
		out.writeString(this.pushId);
		out.writeInt(clickType);
		out.writeString(clickParam);
		out.writeString(contentId);
		out.writeString(productId);
		out.writeString(live_title);
		out.writeString(startTime);
		out.writeString(endTime);
	}

	public static final Parcelable.Creator<MessageBean> CREATOR = new Creator<MessageBean>() {

		public MessageBean createFromParcel(Parcel in) {
			MessageBean item = new MessageBean();
			// These reads follow writeToParcel's order exactly: id, read flag, type, title,
			// description, time, pushId, clickType, clickParam, contentId, productId, live_title,
			// startTime, endTime.
			item.setId(in.readLong());
			item.setRead(in.readInt() == 0 ? false : true);
			item.setType(in.readInt());
			item.setTitle(in.readString());
			item.setDescription(in.readString());
			item.setTime(in.readString());
			item.setPushId(in.readString());
			item.setClickType(in.readInt());
			item.setClickParam(in.readString());
			item.setContentId(in.readString());
			item.setProductId(in.readString());
			item.setLive_title(in.readString());
			item.setStartTime(in.readString());
			item.setEndTime(in.readString());

			return item;
		}

		public MessageBean[] newArray(int size) {
			return new MessageBean[size];
		}
	};

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		// Produces one "name = value" line per field with no trailing newline, and null strings
		// print as "null". isRead, isSelected and pushId are left out.
		str.append("id = " + id + "\n" + "type = " + type + "\n" + "title = "
				+ title + "\n" + "description = " + description + "\n"
				+ "time = " + time + "\n" + "clickType = " + this.clickType
				+ "\n" + "clickParam = " + this.clickParam + "\n"
				+ "contentId = " + this.contentId + "\n" + "productId = "
				+ this.productId + "\n" + "live_title = " + this.live_title
				+ "\n" + "startTime = " + this.startTime + "\n" + "endTime = "
				+ this.endTime);

		return str.toString();

	}
}
