/*
 * Holds one recommendation entry as mostly string and int fields and lets it cross Android
 * component boundaries through a Parcel. writeToParcel and CREATOR.createFromParcel move the same
 * 44 values, 36 strings and 8 ints, in one fixed order. Both methods and toString reach the fields
 * directly and skip the setters. The lottery, message, activityname, activityid, sign, remind,
 * size and livescheduleinfo fields are not written, so a copy rebuilt from a Parcel holds those at
 * their Java defaults (null or 0). It does not keep the values the sender had.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendData implements Parcelable {

	/**
	 * Returns the same static CREATOR object that the Parcel machinery uses, so callers can
	 * unparcel a RecommendData by hand through this getter.
	 */
	public static Parcelable.Creator<RecommendData> getCreator() {
		return CREATOR;
	}

	public String getLotteryname() {
		return lotteryname;
	}

	public void setLotteryname(String lotteryname) {
		this.lotteryname = lotteryname;
	}

	public String getLotteryid() {
		return lotteryid;
	}

	public void setLotteryid(String lotteryid) {
		this.lotteryid = lotteryid;
	}

	public String getLmessageid() {
		return lmessageid;
	}

	public void setLmessageid(String lmessageid) {
		this.lmessageid = lmessageid;
	}

	public String getMessagename() {
		return messagename;
	}

	public void setMessagename(String messagename) {
		this.messagename = messagename;
	}

	/**
	 * These four private fields have accessors but appear in neither writeToParcel nor toString,
	 * so they come back null after a Parcel round trip.
	 */
	private String lotteryname;
	private String lotteryid;
	private String lmessageid;
	private String messagename;

	/**
	 * Fields with no modifier are package-private, so CREATOR and other classes in this package
	 * assign them directly. name through playCount are written and read in exactly this
	 * declaration order.
	 */
	String name;

	String tip;

	String title;

	String liveName;

	String description;
	String aspect;
	String contentId;
	String liveId;
	String productId;

	String cover;
	String icon;

	String subscript;

	String startTime;

	String endTime;

	String length;
	String clickParam;
	int index;
	int clickType;
	/**
	 * Starts at -1 rather than 0. createFromParcel overwrites it with the parceled int, so an
	 * unparceled copy holds -1 only if the sender's value was -1.
	 */
	int iconindex = -1;
	int chat;

	int liveType;

	String tag;
	String time;
	String path;
	String ver;
	String appname;
	String freeflag;
	int coverType;
	String freeLiveId;
	int playCount;
	
	/**
	 * A second set of click fields for the cover, separate from clickType and clickParam.
	 * coverclickType starts at -1, and these five fields, recommendid included, are the last
	 * values in the Parcel.
	 */
	int coverclickType=-1;
	String coverclickParam;
	String coverproductId;
	String covercontentId;
	
	String recommendid;
	
	public String getRecommendid() {
		return recommendid;
	}

	public void setRecommendid(String recommendid) {
		this.recommendid = recommendid;
	}

	/**
	 * The accessor names differ from the field names: getCoverClickType and setCoverClickType use
	 * coverclickType, and getCoverParam and setCoverParam use coverclickParam.
	 */
	public int getCoverClickType() {
		return coverclickType;
	}

	public void setCoverClickType(int clickType) {
		this.coverclickType = clickType;
	}

	public String getCoverParam() {
		return coverclickParam;
	}

	public void setCoverParam(String clickParam) {
		this.coverclickParam = clickParam;
	}

	public String getCoverproductId() {
		return coverproductId;
	}

	public void setCoverproductId(String productId) {
		this.coverproductId = productId;
	}

	public String getCovercontentId() {
		return covercontentId;
	}

	public void setCovercontentId(String contentId) {
		this.covercontentId = contentId;
	}
	
	
	/**
	 * matchType through activityId are parceled in this order right after playCount. activityname
	 * is not parceled.
	 */
	String matchType;
	String picture1;
	String picturename1;
	String picture2;
	String picturename2;
	String activityId;
	private String activityname;
	
	public String getMatchType() {
		return matchType;
	}

	public void setMatchType(String matchType) {
		this.matchType = matchType;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getPicturename1() {
		return picturename1;
	}

	public void setPicturename1(String picturename1) {
		this.picturename1 = picturename1;
	}

	public String getPicture2() {
		return picture2;
	}

	public void setPicture2(String picture2) {
		this.picture2 = picture2;
	}

	public String getPicturename2() {
		return picturename2;
	}

	public void setPicturename2(String picturename2) {
		this.picturename2 = picturename2;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	
	/**
	 * activityid is a separate field from activityId, and the two names differ only in case. Only
	 * activityId is parceled and printed, so values set through setActivityid are lost when the
	 * object is unparceled.
	 */
	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	private String activityid;
	public String getActivityname() {
		return activityname;
	}

	public void setActivityname(String activityname) {
		this.activityname = activityname;
	}
	String rulepath;
	
	
	public String getRulepath() {
		return rulepath;
	}

	public void setRulepath(String rulepath) {
		this.rulepath = rulepath;
	}

	public String getWinpath() {
		return winpath;
	}

	public void setWinpath(String winpath) {
		this.winpath = winpath;
	}

	String winpath;
	
	String areaName;
	
	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * isSign starts at 0. Neither it nor remindFlag, width, height or livescheduleinfo is written
	 * to the Parcel, so these return to 0 or null on the receiving side.
	 */
	private int isSign = 0;

	private String remindFlag;

	private int width;

	private int height;

	/**
	 * Stored by reference. The setter keeps whatever object it is given, including null.
	 */
	private LiveScheduleEntity.LiveScheduleInfo livescheduleinfo;

	public LiveScheduleEntity.LiveScheduleInfo getLivescheduleinfo() {
		return livescheduleinfo;
	}

	public void setLivescheduleinfo(
			LiveScheduleEntity.LiveScheduleInfo livescheduleinfo) {
		this.livescheduleinfo = livescheduleinfo;
	}

	public int getIsSign() {
		return isSign;
	}

	public void setIsSign(int isSign) {
		this.isSign = isSign;
	}

	public String getRemindFlag() {
		return remindFlag;
	}

	public void setRemindFlag(String remindFlag) {
		this.remindFlag = remindFlag;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLiveName() {
		return liveName;
	}

	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAspect() {
		return aspect;
	}

	public void setAspect(String aspect) {
		this.aspect = aspect;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSubscript() {
		return subscript;
	}

	public void setSubscript(String subscript) {
		this.subscript = subscript;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getClickParam() {
		return clickParam;
	}

	public void setClickParam(String clickParam) {
		this.clickParam = clickParam;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getClickType() {
		return clickType;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public int getIconindex() {
		return iconindex;
	}

	public void setIconindex(int iconindex) {
		this.iconindex = iconindex;
	}

	public int getChat() {
		return chat;
	}

	public void setChat(int chat) {
		this.chat = chat;
	}

	public int getLiveType() {
		return liveType;
	}

	public void setLiveType(int liveType) {
		this.liveType = liveType;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getFreeflag() {
		return freeflag;
	}

	public void setFreeflag(String freeflag) {
		this.freeflag = freeflag;
	}

	public int getCoverType() {
		return coverType;
	}

	public void setCoverType(int coverType) {
		this.coverType = coverType;
	}

	/**
	 * The accessor name capitalises differently from the field it reads and writes, freeLiveId.
	 * The Parcel carries it between coverType and playCount.
	 */
	public String getFreeliveId() {
		return freeLiveId;
	}

	public void setFreeliveId(String freeLiveId) {
		this.freeLiveId = freeLiveId;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the Parcel holds only strings and ints and no file descriptors.
		return 0;
	}

	/**
	 * Writes the 44 values in a fixed order. The kind of each slot (writeString or writeInt) must
	 * match the read at the same position too, because a Parcel stores bare values with no field
	 * names. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// field order must match createFromParcel
		dest.writeString(this.name);
		dest.writeString(this.tip);
		dest.writeString(this.title);
		dest.writeString(this.liveName);
		dest.writeString(this.description);
		dest.writeString(this.aspect);
		dest.writeString(this.contentId);
		dest.writeString(this.liveId);
		dest.writeString(this.productId);
		dest.writeString(this.cover);
		dest.writeString(this.icon);
		dest.writeString(this.subscript);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.length);
		dest.writeString(this.clickParam);
		// The first int block: index, clickType, iconindex, chat and liveType sit between
		// clickParam and tag. If a string were inserted before this block in only one method,
		// every later readInt would land on a string slot.
		dest.writeInt(this.index);
		dest.writeInt(this.clickType);
		dest.writeInt(this.iconindex);
		dest.writeInt(this.chat);
		dest.writeInt(this.liveType);
		dest.writeString(this.tag);
		dest.writeString(this.time);
		dest.writeString(this.path);
		dest.writeString(this.ver);
		dest.writeString(this.appname);
		dest.writeString(this.freeflag);
		dest.writeInt(this.coverType);
		dest.writeString(this.freeLiveId);
		dest.writeInt(this.playCount);
		dest.writeString(this.matchType);
		dest.writeString(this.picture1);
		dest.writeString(this.picturename1);
		dest.writeString(this.picture2);
		dest.writeString(this.picturename2);
		dest.writeString(this.activityId);
		dest.writeString(this.rulepath);
		dest.writeString(this.winpath);
		// areaName is the last of the original run. The block below follows it, so any new field
		// belongs at the end of both this method and createFromParcel.
		dest.writeString(areaName);
		
		dest.writeInt(this.coverclickType);
		dest.writeString(this.coverclickParam);
		dest.writeString(this.coverproductId);
		dest.writeString(this.covercontentId);
		dest.writeString(this.recommendid);
	}

	/**
	 * Android finds the unparceling factory through a public static field named CREATOR, so
	 * renaming this field breaks unparceling.
	 */
	public static final Parcelable.Creator<RecommendData> CREATOR = new Creator<RecommendData>() {
		@Override
		public RecommendData[] newArray(int size) {
			// The returned array holds size null slots for the framework to fill.
			return new RecommendData[size];
		}

		@Override
		public RecommendData createFromParcel(Parcel source) {
			// The no-arg constructor runs the field initializers first (iconindex and
			// coverclickType -1, isSign 0). The reads below then replace the parceled fields with
			// the sender's values.
			RecommendData data = new RecommendData();
			data.name = source.readString();
			data.tip = source.readString();
			data.title = source.readString();
			data.liveName = source.readString();
			data.description = source.readString();
			data.aspect = source.readString();
			data.contentId = source.readString();
			data.liveId = source.readString();
			data.productId = source.readString();
			data.cover = source.readString();
			data.icon = source.readString();
			data.subscript = source.readString();
			data.startTime = source.readString();
			data.endTime = source.readString();
			data.length = source.readString();
			data.clickParam = source.readString();
			// Read with readInt at the same five positions where writeToParcel used writeInt.
			data.index = source.readInt();
			data.clickType = source.readInt();
			data.iconindex = source.readInt();
			data.chat = source.readInt();
			data.liveType = source.readInt();
			data.tag = source.readString();
			data.time = source.readString();
			data.path = source.readString();
			data.ver = source.readString();
			data.appname = source.readString();
			data.freeflag = source.readString();
			data.coverType = source.readInt();
			data.freeLiveId = source.readString();
			data.playCount = source.readInt();
			data.matchType = source.readString();
			data.picture1 = source.readString();
			data.picturename1 = source.readString();
			data.picture2 = source.readString();
			data.picturename2 = source.readString();
			data.activityId = source.readString();
			data.rulepath = source.readString();
			data.winpath = source.readString();
			data.areaName = source.readString();
			
			// Reads the cover click block last, mirroring its place at the end of writeToParcel.
			data.coverclickType = source.readInt();
			data.coverclickParam = source.readString();
			data.coverproductId = source.readString();
			data.covercontentId = source.readString();
			data.recommendid = source.readString();
			// Fields outside the Parcel set keep their initializer or default values in the
			// returned object.
			return data;
		}
	};

	@Override
	public String toString() {
		// Builds a multi-line dump, one "label = value" line for each of the same 44 fields the
		// Parcel carries, in the order listed. A null string prints as "null".
		StringBuilder builder = new StringBuilder();
		// The dump starts with title, although the Parcel starts with name.
		builder.append("title       = ").append(title).append("\n");
		builder.append("name        = ").append(name).append("\n");
		builder.append("tip         = ").append(tip).append("\n");
		builder.append("liveName    = ").append(liveName).append("\n");
		builder.append("description = ").append(description).append("\n");
		builder.append("aspect      = ").append(aspect).append("\n");
		builder.append("contentId   = ").append(contentId).append("\n");
		builder.append("liveId      = ").append(liveId).append("\n");
		builder.append("productId   = ").append(productId).append("\n");
		builder.append("cover       = ").append(cover).append("\n");
		builder.append("icon        = ").append(icon).append("\n");
		builder.append("subscript   = ").append(subscript).append("\n");
		builder.append("startTime   = ").append(startTime).append("\n");
		builder.append("endTime     = ").append(endTime).append("\n");
		builder.append("length      = ").append(length).append("\n");
		builder.append("clickParam  = ").append(clickParam).append("\n");
		builder.append("index       = ").append(index).append("\n");
		builder.append("clickType   = ").append(clickType).append("\n");
		builder.append("iconindex   = ").append(iconindex).append("\n");
		builder.append("chat        = ").append(chat).append("\n");
		builder.append("liveType    = ").append(liveType).append("\n");
		builder.append("tag         = ").append(tag).append("\n");
		builder.append("time        = ").append(time).append("\n");
		builder.append("path        = ").append(path).append("\n");
		builder.append("ver         = ").append(ver).append("\n");
		builder.append("appname     = ").append(appname).append("\n");
		builder.append("freeflag    = ").append(freeflag).append("\n");
		builder.append("coverType   = ").append(coverType).append("\n");
		builder.append("freeliveId  = ").append(freeLiveId).append("\n");
		builder.append("playCount   = ").append(playCount).append("\n");
		builder.append("matchType   = ").append(matchType).append("\n");
		builder.append("picture1    = ").append(picture1).append("\n");
		builder.append("picturename1= ").append(picturename1).append("\n");
		builder.append("picture2    = ").append(picture2).append("\n");
		builder.append("picturename2= ").append(picturename2).append("\n");
		builder.append("activityId  = ").append(activityId).append("\n");
		builder.append("rulepath    = ").append(rulepath).append("\n");
		builder.append("winpath     = ").append(winpath).append("\n");
		builder.append("areaName     = ").append(areaName).append("\n");
		builder.append("coverclickType     = ").append(coverclickType).append("\n");
		builder.append("coverclickParam     = ").append(coverclickParam).append("\n");
		builder.append("coverproductId     = ").append(coverproductId).append("\n");
		builder.append("covercontentId     = ").append(covercontentId).append("\n");
		builder.append("recommendid     = ").append(recommendid).append("\n");
		return builder.toString();
	}

}
