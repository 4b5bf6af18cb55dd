/*
 * Holds one news detail item: result code and message, ids, title, source, publish time, content
 * type, HTML body, images and video addresses. writeToParcel and the Parcel constructor move the
 * same twelve values in the same order, with images as a typed list of InfoImage. videos is not
 * written, so it is null on any copy rebuilt from a parcel. getTime/setTime and
 * getContent/setContent read and write createtime and descriptiontw under different names.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <P>Description: 资讯详情</P>
 *
 */
public class ZixunDetailEntity implements Parcelable {
	
	
	private String categoryId;//栏目ID
	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	private int code;
	private String msg;
	private String contentId; // 媒资ID
	private String title; // 标题
	private String from; // 来源
	private String createtime; // 发布时间
	private int contentType; // 内容类型，1-文字3-图文，5-视频
	private String descriptiontw;//内容详情 HTML页面
	/**
	 * Starts as an empty list rather than null. The Parcel constructor relies on this, because
	 * readTypedList fills the list it is given.
	 */
	private List<InfoImage> images = new ArrayList<InfoImage>();
	
	
	private int plats;//1代表课程，4代表格子text 
	
	
	public int getPlats() {
		return plats;
	}

	public void setPlats(int plats) {
		this.plats = plats;
	}


	private String productId;
	
	/**
	 * Not written to the parcel, so it is always null after a copy is rebuilt by CREATOR.
	 */
	private String[] videos;

	
	
	/**
	 * Leaves every field at its default, with images as an empty list.
	 */
	public ZixunDetailEntity() {
	}
	
	

    public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTime() {
		return createtime;
	}

	public void setTime(String createtime) {
		this.createtime = createtime;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}


	public String getContent() {
		return descriptiontw;
	}

	public void setContent(String descriptiontw) {
		this.descriptiontw = descriptiontw;
	}

	public List<InfoImage> getImages() {
		return images;
	}

	public void setImages(List<InfoImage> images) {
		this.images = images;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String[] getVideos() {
		return videos;
	}

	public void setVideos(String[] videos) {
		this.videos = videos;
	}

	@Override
	public String toString() {
		
		// Omits code, msg and the HTML body. It prints one indexed line per image and per video,
		// and skips either block when it is null or empty.
		StringBuilder result = new StringBuilder();
		result.append("contentId   = ").append(contentId).append("\n");
		result.append("productId   = ").append(productId).append("\n");
		
		result.append("title       = ").append(title).append("\n");
		result.append("from        = ").append(from).append("\n");
		result.append("time        = ").append(createtime).append("\n");
		result.append("contentType = ").append(contentType).append("\n");
		result.append("plats       = ").append(plats).append("\n");
		result.append("categoryId  = ").append(categoryId).append("\n");
		
		if (images != null && images.size() > 0) {
			int size = images.size();
			for (int i = 0; i < size; i++) {
				result.append("images[").append(i).append("] = ").append(images.get(i).toString()).append("\n");
			}
		}
		
		if (videos != null && videos.length > 0) {
			int size = videos.length;
			for (int i = 0; i < size; i++) {
				result.append("videos[").append(i).append("] = ").append(videos[i]).append("\n");
			}
		}
		
		return result.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format: the constructor below must read exactly these types in
		// exactly this sequence.
		dest.writeInt(code);
		dest.writeString(msg);
		dest.writeString(contentId);
		dest.writeString(title);
		dest.writeString(descriptiontw);
		dest.writeString(from);
		dest.writeString(createtime);
		dest.writeInt(contentType);
		dest.writeInt(plats);
		// writeTypedList writes the element count before the items, so the reader knows how many
		// InfoImage entries to rebuild.
		dest.writeTypedList(images);
		// same order as read in ZixunDetailEntity(Parcel)
		dest.writeString(productId);
		dest.writeString(categoryId);
	}
	
	/**
	 * Package-private and called only from CREATOR here. Field initializers run before this body,
	 * so images already holds an empty list when readTypedList fills it.
	 */
	ZixunDetailEntity(Parcel in) {
		code =  in.readInt();
		msg = in.readString();
		contentId = in.readString();
		title = in.readString();
		descriptiontw = in.readString();
		from = in.readString();
		createtime = in.readString();
		contentType = in.readInt();
		plats = in.readInt();
		in.readTypedList(images, InfoImage.CREATOR);
		productId = in.readString();
		categoryId = in.readString(); 
	}
	
	public static final Creator<ZixunDetailEntity> CREATOR = new Creator<ZixunDetailEntity>() {
       
		@Override
		public ZixunDetailEntity createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor, which performs the reads in write order.
			return new ZixunDetailEntity(source);
		}

		@Override
		public ZixunDetailEntity[] newArray(int size) {
			return new ZixunDetailEntity[size];
		}
	};
}
