/*
 * Models a favorites response: a code and a message wrap a FavoriteInfo, which holds a total count
 * and a list of FavoriteBean items. Each FavoriteBean is a Parcelable whose writeToParcel and
 * CREATOR.createFromParcel exchange a fixed sequence of eleven values. The two booleans in that
 * sequence are written as the ints 1 or 0 and read back with a non-zero test. The toString methods
 * nest: FavoriteEntity prints FavoriteInfo, which prints each bean on its own line.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 收藏夹数据模型 */
public class FavoriteEntity {

	/**
	 * The code is stored as received; nothing here compares it with any success value.
	 */
	private int code;
	private String msg;
	private FavoriteInfo info;

	public int getCode() {
		return code;
	}

	public FavoriteInfo getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setInfo(FavoriteInfo info) {
		this.info = info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("code:").append(code).append("\n");
		s.append("msg:").append(msg).append("\n");
		// A null info prints the word null instead of calling toString on it.
		s.append("info：").append((info == null) ? "null" : info.toString());
		return s.toString();
	}

	/**
	 * Because this class is static nested, it needs no enclosing FavoriteEntity instance and can
	 * be built on its own.
	 */
	public static class FavoriteInfo {
		private int total;
		private List<FavoriteBean> data;

		public List<FavoriteBean> getData() {
			return data;
		}

		public int getTotal() {
			return total;
		}

		public void setData(List<FavoriteBean> data) {
			this.data = data;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		@Override
		public String toString() {
			StringBuffer s = new StringBuffer();
			s.append("\n*total :").append(total).append("\n");

			// Each bean gets its own *data line, and a null element prints null rather than
			// throwing.
			for (FavoriteBean bean : data) {
				s.append("*data : ").append((bean == null) ? "null" : bean.toString())
						.append("\n");
			}

			return s.toString();
		}

		/** 收藏夹节目数据文件 */
		public static class FavoriteBean implements Parcelable {
			private String contentId;
			private String contentType;
			private String cover;
			private String categoryId;
			private String startTime;
			private String endTime;
			private String title;
			private String himgM4;
			private String himgM7;
			private String description;

			private int length;
			private int plats;
			private boolean isAlertShow = false; // 是否显示删除框
			private boolean isImgNormalDownloaded = false;
			public boolean isSelected = false; // 是否选中

			private boolean isLiveType = false; // 是否是直播类型

			/** 代理 Parcelable.Creator */
			public static final Parcelable.Creator<FavoriteBean> CREATOR = new Parcelable.Creator<FavoriteBean>() {

				@Override
				public FavoriteBean createFromParcel(Parcel source) {
					// 1.构造一个对象
					// 2.set 一切
					// 3.return

					FavoriteBean one = new FavoriteBean();

					// The order must match writeToParcel exactly: five strings, then length and
					// plats, then the two flag ints, then contentType and categoryId. If one step
					// is moved, every later field is read wrongly.
					one.setContentId(source.readString());
					one.setTitle(source.readString());
					one.setHimgM7(source.readString());
					one.setHimgM4(source.readString());
					one.setDescription(source.readString());
					one.setLength(source.readInt());
					one.setPlats(source.readInt());
					// Any non-zero int reads as true, matching the 1 that writeToParcel writes for
					// true; 0 gives false.
					one.setAlertShow(source.readInt() != 0);
					one.setImgNormalDownloaded(source.readInt() != 0);
					one.setContentType(source.readString());
					one.setCategoryId(source.readString());
					return one;
				}

				// Lets the framework allocate a typed array of the requested size, with every
				// element starting as null.
				@Override
				public FavoriteBean[] newArray(int size) {
					return new FavoriteBean[size];
				}

			};

			/**
			 * Returns 0 because no field is a file descriptor.
			 */
			@Override
			public int describeContents() {
				return 0;
			}

			public String getCategoryId() {
				return categoryId;
			}

			public String getContentId() {
				return contentId;
			}

			public String getContentType() {
				return contentType;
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

			public String getHimgM4() {
				return himgM4;
			}

			public String getHimgM7() {
				return himgM7;
			}

			public int getLength() {
				return length;
			}

			public int getPlats() {
				return plats;
			}

			public String getStartTime() {
				return startTime;
			}

			public String getTitle() {
				return title;
			}

			public boolean isAlertShow() {
				return isAlertShow;
			}

			public boolean isImgNormalDownloaded() {
				return isImgNormalDownloaded;
			}

			public boolean isLiveType() {
				return isLiveType;
			}

			public void setAlertShow(boolean isAlertShow) {
				this.isAlertShow = isAlertShow;
			}

			public void setCategoryId(String categoryId) {
				this.categoryId = categoryId;
			}

			public void setContentId(String contentId) {
				this.contentId = contentId;
			}

			public void setContentType(String contentType) {
				this.contentType = contentType;
			}

			public void setCover(String cover) {
				this.cover = cover;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public void setHimgM4(String himgM4) {
				this.himgM4 = himgM4;
			}

			public void setHimgM7(String himgM7) {
				this.himgM7 = himgM7;
			}

			public void setImgNormalDownloaded(boolean isImgNormalDownloaded) {
				this.isImgNormalDownloaded = isImgNormalDownloaded;
			}

			public void setLength(int length) {
				this.length = length;
			}

			public void setLiveType(boolean isLiveType) {
				this.isLiveType = isLiveType;
			}

			public void setPlats(int plats) {
				this.plats = plats;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			/** toString */
			@Override
			public String toString() {
				StringBuffer s = new StringBuffer();
				s.append("\n**contentId :").append(contentId).append("\n");
				s.append("**title :").append(title).append("\n");
				// The himgM7 value is printed under the imgnormal label.
				s.append("**imgnormal :").append(himgM7).append("\n");
				s.append("**description :").append(description).append("\n");
				s.append("**length :").append(length).append("\n");
				s.append("**plats :").append(plats).append("\n");
				s.append("**isAlertShow :").append(isAlertShow).append("\n");
				s.append("**isImgNormalDownloaded :").append(isImgNormalDownloaded).append("\n");
				// categoryId follows on its own line with no label of its own.
				s.append("**contentType :").append(contentType).append("\n").append(categoryId)
						.append("\n");
				return s.toString();
			}

			/**
			 * The flags argument is ignored, so the output does not vary with the write context.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(contentId);
				dest.writeString(title);
				dest.writeString(himgM7);
				dest.writeString(himgM4);
				dest.writeString(description);
				dest.writeInt(length);
				dest.writeInt(plats);
				// Booleans go out as ints, 1 for true and 0 for false, because createFromParcel
				// reads them back with readInt.
				dest.writeInt((isAlertShow) ? 1 : 0);
				dest.writeInt((isImgNormalDownloaded) ? 1 : 0);
				dest.writeString(contentType);
				dest.writeString(categoryId);
			}

		}

	}

}
