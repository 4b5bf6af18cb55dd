/*
 * Holds a comment together with its reply fields as a Parcelable so it can cross Android component
 * boundaries. writeToParcel writes seventeen values in a fixed order that mixes ints and strings.
 * CREATOR.createFromParcel creates a new object and reads the same seventeen values in the same
 * order through the setters. The two lists must change together, and this order differs from
 * Comment's.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 评论返回NEW 对象
 */
public class CommentNew implements Parcelable {
	private int checkState;
	private String comment;
	private int commentType;
	private String createTime;
	private String id;
	private int isEditor;
	private int plat;
	private String userArea;
	private String userName;
	private String userID;
	private String userIP;
	private String rid;
	private int level;
	private String reply;
	private String parentID;
	private int sort;
	private String rName;
	private String replyer;
	private String replyTime;

	/**
	 * Must stay public, static and named CREATOR for Android to unparcel CommentNew.
	 */
	public static final Parcelable.Creator<CommentNew> CREATOR = new Parcelable.Creator<CommentNew>() {
		public CommentNew createFromParcel(Parcel in) {
			CommentNew comment = new CommentNew();
			// Each read must match the type written at the same position. The sequence is int,
			// string, int, two strings, two ints, five strings (userArea to rid), int level, two
			// strings, int sort, then string rName. A single mismatch corrupts every later field.
			comment.setCheckState(in.readInt());
			comment.setComment(in.readString());
			comment.setCommentType(in.readInt());
			comment.setCreateTime(in.readString());
			comment.setId(in.readString());
			comment.setIsEditor(in.readInt());
			comment.setPlat(in.readInt());
			comment.setUserArea(in.readString());
			comment.setUserName(in.readString());
			comment.setUserID(in.readString());
			comment.setUserIP(in.readString());
			comment.setRid(in.readString());
			comment.setLevel(in.readInt());
			comment.setReply(in.readString());
			comment.setParentID(in.readString());
			comment.setSort(in.readInt());
			comment.setRName(in.readString());
			return comment;
		}

		// Lets the framework allocate a typed array of the requested size, with every element
		// starting as null.
		public CommentNew[] newArray(int size) {
			return new CommentNew[size];
		}
	};

	/**
	 * The flag argument is ignored, so the output is the same whether or not
	 * PARCELABLE_WRITE_RETURN_VALUE is set.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// 必须与读取的顺序一致，不然会出现获取数据出错
		dest.writeInt(checkState);
		dest.writeString(comment);
		dest.writeInt(commentType);
		dest.writeString(createTime);
		dest.writeString(id);
		dest.writeInt(isEditor);
		dest.writeInt(plat);
		dest.writeString(userArea);
		dest.writeString(userName);
		dest.writeString(userID);
		dest.writeString(userIP);
		dest.writeString(rid);
		dest.writeInt(level);
		dest.writeString(reply);
		dest.writeString(parentID);
		dest.writeInt(sort);
		dest.writeString(rName);
	}

	/**
	 * Returns 0 because no field is a file descriptor.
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

	public int getLevel() {
		return level;
	}

	public String getParentID() {
		return parentID;
	}

	public int getPlat() {
		return plat;
	}

	public String getRName() {
		return rName;
	}

	public String getReply() {
		return reply;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public String getReplyer() {
		return replyer;
	}

	public String getRid() {
		return rid;
	}

	public int getSort() {
		return sort;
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

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setPlat(int plat) {
		this.plat = plat;
	}

	public void setRName(String rName) {
		this.rName = rName;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public void setReplyer(String replyer) {
		this.replyer = replyer;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setSort(int sort) {
		this.sort = sort;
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
