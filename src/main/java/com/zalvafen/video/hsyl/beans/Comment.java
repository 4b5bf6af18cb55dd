/*
 * Holds one comment record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the eight strings and then the four ints in a fixed order.
 * CREATOR.createFromParcel builds a new Comment and reads the same values back in that order
 * through the setters. Any field that is added or moved must change in both methods together.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论对象
 */
public class Comment implements Parcelable {
	private String id; // 评论ID
	private String userID; // 用户ID
	private String userIP; // 用户IP
	private String userName; // 用户账号
	private String userArea; // 区域
	private String comment; // 评论内容
	private String createTime; // 创建时间
	private String reserve; // 保留字段
	private int checkState; // 审核状态
	private int commentType; // 评论类型
	private int isEditor; // 是否编辑
	private int plat;

	/**
	 * Android finds the factory by the exact public static name CREATOR, so renaming it or making
	 * it non-static stops Comment from being unparcelled.
	 */
	public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
		public Comment createFromParcel(Parcel in) {
			// 必须按写入的顺序读取数据，不然会出现获取数据出错
			Comment comment = new Comment();
			// The reads follow the write order: id through reserve as strings, then checkState,
			// commentType, isEditor and plat as ints. If two strings are swapped, their values
			// silently land in each other's fields. If a string is read where an int was written,
			// every later value shifts.
			comment.setId(in.readString());
			comment.setUserID(in.readString());
			comment.setUserIP(in.readString());
			comment.setUserName(in.readString());
			comment.setUserArea(in.readString());
			comment.setComment(in.readString());
			comment.setCreateTime(in.readString());
			comment.setReserve(in.readString());
			comment.setCheckState(in.readInt());
			comment.setCommentType(in.readInt());
			comment.setIsEditor(in.readInt());
			comment.setPlat(in.readInt());
			return comment;
		}

		// Lets the framework allocate a typed array of the requested size for parcelled arrays,
		// with every element starting as null.
		public Comment[] newArray(int size) {
			return new Comment[size];
		}
	};

	/**
	 * The flag argument is ignored, so the output is the same in every context.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// 必须与读取的顺序一致，不然会出现获取数据出错
		dest.writeString(id);
		dest.writeString(userID);
		dest.writeString(userIP);
		dest.writeString(userName);
		dest.writeString(userArea);
		dest.writeString(comment);
		dest.writeString(createTime);
		dest.writeString(reserve);
		dest.writeInt(checkState);
		dest.writeInt(commentType);
		dest.writeInt(isEditor);
		dest.writeInt(plat);
	}

	/**
	 * Returns 0 because no field is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is
	 * reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public int getCheckState() {
		return checkState;
	}

	public String getComment() {
		return comment;
	}

	public int getCommentType() {
		return commentType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public int getIsEditor() {
		return isEditor;
	}

	public int getPlat() {
		return plat;
	}

	public String getReserve() {
		return reserve;
	}

	public String getUserArea() {
		return userArea;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserIP() {
		return userIP;
	}

	public String getUserName() {
		return userName;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsEditor(int isEditor) {
		this.isEditor = isEditor;
	}

	public void setPlat(int plat) {
		this.plat = plat;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public void setUserArea(String userArea) {
		this.userArea = userArea;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserIP(String userIP) {
		this.userIP = userIP;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
