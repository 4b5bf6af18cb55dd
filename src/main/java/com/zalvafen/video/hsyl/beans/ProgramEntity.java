/*
 * Holds a channel's program list for the video app. ProgramEntity pairs a TV name string with a
 * ProgramVideoBean, which carries a list of ProgramVideo items and an int type that starts at 0.
 * ProgramVideo is the record for one program, and it can move between Android components as a
 * Parcel or through Java serialization. Its writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ProgramEntity {

	private String TVname;
	
	private ProgramVideoBean programVideoBean;
	
	public ProgramEntity(String TVname, ProgramVideoBean programVideoBean) {
		super();
		this.TVname = TVname;
		this.programVideoBean = programVideoBean;
	}

	public ProgramVideoBean getProgramVideoBean() {
		return programVideoBean;
	}

	public String getTVname() {
		return TVname;
	}

	public void setProgramVideoBean(ProgramVideoBean programVideoBean) {
		this.programVideoBean = programVideoBean;
	}

	public void setTVname(String tVname) {
		TVname = tVname;
	}

	/**
	 * Wraps the item list with a type value; items stays null until setItems is called, and type
	 * keeps 0 unless setType changes it.
	 */
	public static class ProgramVideoBean {
		
		private List<ProgramVideo> items;
		
		private int type=0;

		public List<ProgramVideo> getItems() {
			return items;
		}

		public int getType() {
			return type;
		}

		public void setItems(List<ProgramVideo> items) {
			this.items = items;
		}

		public void setType(int type) {
			this.type = type;
		}

		// 节目数据实体
		public static class ProgramVideo implements Parcelable, Serializable {

			/**
			 * Fixed version number for Java serialization; changing it makes streams written with
			 * the old value fail to deserialize.
			 */
			private static final long serialVersionUID = 1L;

			// 直播 id
			String liveId;
			// 免费直播 id
			String freeLiveId;

			// 计费id
			String productId;

			// 直播节目名称
			String title;

			// 直播分类id
			int liveCategoryId;

			// 直播分类
			String liveCategory;

			// 定位标签
			int positionTag;

			// 图标
			int iconindex;

			// 封面url
			String cover;

			@Override
			public int describeContents() {
				// Zero tells Android that the parcel holds no file descriptors.
				return 0;
			}

			/**
			 * Exposes liveCategory under a different name; setCategoryName writes the same field,
			 * and getContentId and setContentId map to liveId in the same way.
			 */
			public String getCategoryName() {
				return liveCategory;
			}

			public String getContentId() {
				return liveId;
			}

			public String getCover() {
				return cover;
			}

			public String getFreeLiveId() {
				return freeLiveId;
			}

			public int getIconindex() {
				return iconindex;
			}

			public int getLiveCategoryId() {
				return liveCategoryId;
			}

			public int getPositionTag() {
				return positionTag;
			}

			public String getProductId() {
				return productId;
			}


			public String getTitle() {
				return title;
			}

			public void setCategoryName(String categoryName) {
				liveCategory = categoryName;
			}

			public void setContentId(String id) {
				liveId = id;
			}

			public void setCover(String cover) {
				this.cover = cover;
			}

			public void setFreeLiveId(String freeLiveId) {
				this.freeLiveId = freeLiveId;
			}

			public void setIconindex(int iconindex) {
				this.iconindex = iconindex;
			}

			public void setLiveCategoryId(int liveCategoryId) {
				this.liveCategoryId = liveCategoryId;
			}

			public void setPositionTag(int positionTag) {
				this.positionTag = positionTag;
			}

			public void setProductId(String productId) {
				this.productId = productId;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			/**
			 * Android looks up this public static field by the name CREATOR when it unparcels an
			 * object, so the field must keep that name.
			 */
			public static final Parcelable.Creator<ProgramVideo> CREATOR = new Creator<ProgramVideo>() {

				@Override
				public ProgramVideo createFromParcel(Parcel source) {
					// Reads fields back in exactly the order writeToParcel wrote them: five
					// strings, then liveCategoryId, cover, iconindex and positionTag. This order
					// differs from the field declarations, so a new field must be appended at the
					// same position in both methods.
					ProgramVideo pv = new ProgramVideo();
					pv.liveId = source.readString();
					pv.freeLiveId = source.readString();
					pv.productId = source.readString();
					pv.title = source.readString();
					pv.liveCategory = source.readString();
					pv.liveCategoryId = source.readInt();
					pv.cover = source.readString();
					pv.iconindex = source.readInt();
					pv.positionTag = source.readInt();
					return pv;
				}

				@Override
				public ProgramVideo[] newArray(int size) {
					return new ProgramVideo[size];
				}
			};

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// writeString accepts null, and readString then returns null, so string fields
				// that were never set survive the round trip as null.
				dest.writeString(liveId);
				dest.writeString(freeLiveId);
				dest.writeString(productId);
				dest.writeString(title);
				dest.writeString(liveCategory);
				dest.writeInt(liveCategoryId);
				dest.writeString(cover);
				dest.writeInt(iconindex);
				dest.writeInt(positionTag);
			}
		}
	}
}
