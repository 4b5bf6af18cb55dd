package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of the programme searches (programSearch, keywordSearch, likeProgram, getRelatedProgram):
 * {"code":0,"msg":"OK","info":{"total":n,"data":[...]}}.
 */
public class VideoEntity {

	private int code;
	private String msg;
	private VidoeInfo info;

	public int getCode() {
		return code;
	}

	public VidoeInfo getInfo() {
		return info;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setInfo(VidoeInfo info) {
		this.info = info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * total is the server's count of all matches, not data.size().
	 */
	public static class VidoeInfo {
		private int total;
		private List<VideoBean> data;

		public List<VideoBean> getData() {
			return data;
		}

		public int getTotal() {
			return total;
		}

		public void setData(List<VideoBean> data) {
			this.data = data;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		/** 节目数据 */
		public static class VideoBean implements Parcelable {
			private String contentId;
			private String title;
			private String description;
			private String categoryId;
			private int contentType;
			/** Search keeps only items with contentMode 1. */
			private int contentMode;
			private String himgM6;
			private String himgM7;
			private String imgM7;
			/**
			 * The server sends the product id as "productId" or as "productID", as the request's
			 * field list spelt it; each has its own field.
			 */
			private String productId;
			private String productID;
			/** Not sent by the server; the list tasks set it ("1" vod). */
			private String playType;

			/**
			 * The extra item fields keywordSearch asks the server for.
			 */
			public static String[] getOtherAttrForMovie() {
				return new String[] { "description", "himgM7", "categoryId", "contentType",
						"contentMode", "productID" };
			}

			public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {

				@Override
				public VideoBean createFromParcel(Parcel source) {
					// Same order as writeToParcel.
					VideoBean bean = new VideoBean();
					bean.contentId = source.readString();
					bean.title = source.readString();
					bean.description = source.readString();
					bean.categoryId = source.readString();
					bean.contentType = source.readInt();
					bean.contentMode = source.readInt();
					bean.himgM6 = source.readString();
					bean.himgM7 = source.readString();
					bean.imgM7 = source.readString();
					bean.productId = source.readString();
					bean.productID = source.readString();
					bean.playType = source.readString();
					return bean;
				}

				@Override
				public VideoBean[] newArray(int size) {
					return new VideoBean[size];
				}
			};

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

			public int getContentMode() {
				return contentMode;
			}

			public int getContentType() {
				return contentType;
			}

			public String getDescription() {
				return description;
			}

			public String getHimgM6() {
				return himgM6;
			}

			public String getHimgM7() {
				return himgM7;
			}

			public String getImgM7() {
				return imgM7;
			}

			public String getPlayType() {
				return playType;
			}

			public String getProductId() {
				return productId;
			}

			public String getProductID() {
				return productID;
			}

			public String getTitle() {
				return title;
			}

			public void setPlayType(String playType) {
				this.playType = playType;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(contentId);
				dest.writeString(title);
				dest.writeString(description);
				dest.writeString(categoryId);
				dest.writeInt(contentType);
				dest.writeInt(contentMode);
				dest.writeString(himgM6);
				dest.writeString(himgM7);
				dest.writeString(imgM7);
				dest.writeString(productId);
				dest.writeString(productID);
				dest.writeString(playType);
			}
		}
	}
}
