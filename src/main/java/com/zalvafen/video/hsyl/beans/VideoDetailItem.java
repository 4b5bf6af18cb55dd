/*
 * Holds the details of one video or course entry as plain fields with getters and setters, plus a
 * lookup that turns the numeric release-region code into a display label. It is Parcelable, but
 * writeToParcel and CREATOR carry only title, contentId, productId and showNum, in that order.
 * Every other field comes back from a parcel at its default, so an item passed through a Parcel
 * loses its images, counts, cast, download state and the rest.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDetailItem implements Parcelable {

	private String title; // 节目名称，即产品名称（连续剧指某一集的名称）
	private String contentId; // 节目contentId
	private String productId; // 产品productId

	// / <remarks>是否可下载  1：可下载 0：不可下载</remarks>
	private int downLoadFlag = 1;
	// / <remarks>0:未下载 1:下载中 4：等待下载 100:已经下载</remarks>
	private int downLoadStatus = -2;
	private String imgM7; // 缩略图URL地址(m7)
	private String himgM7; // 横版缩略图URL地址（m6）
	private int playCount; // 播放次数
	private String categoryId; // 分类ID (10:影视  2:课程  12：电影故事   14：电影频道 )
	private String categoryName; // 分类名称
	private String subcategoryName; // 二级分类名称名称
	private String description; // 简介
	private String issueNo; // 当前集数（连续剧）：课程：结序：
	private int seriescount; // 总集数（课程结序  )：
	private int nowseriescount; // 已更新集数（课程集数）
	private int length; // 时长：课程：课时时长
	private String cast; // 演员／明星～主演（所有的）
	private String orgairdate; // 首播时间（课程的开始时间）
	private String releasyear; // 发行年份(课程的结束时间)
	private String updatetime; // 更新时间（连续剧、课本）
	private String cpname; // 课程版本
	private int ismulti;
	// 1代表连续剧/课程，0代表不是连续剧/课程
	private String showNum;// 显示序号（点播接口中的areaset)
	private String mbcontentid;
	private String ptype;// 内容大类
	private int originalcountry;// 发布国家
	/**
	 * Returns the raw region code as stored. getOriginalCountry, with a capital C, reads the same
	 * field and returns a text label instead.
	 */
	public int getOriginalcountry() {
		return originalcountry;
	}

	public void setOriginalcountry(int originalcountry) {
		this.originalcountry = originalcountry;
	}

	private int plats;
	private String director;
	private String host;
	
	
	public String getMbcontentid() {
		return mbcontentid;
	}

	public void setMbcontentid(String mbcontentid) {
		this.mbcontentid = mbcontentid;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getShowNum() {
		return showNum;
	}

	public void setShowNum(String showNum) {
		this.showNum = showNum;
	}

	public int getIsmulti() {
		return ismulti;
	}

	public void setIsmulti(int ismulti) {

		this.ismulti = ismulti;
	}

	public String getContentId() {
		return contentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProductId() {
		return productId;
	}

	public int getDownLoadFlag() {
		return downLoadFlag;
	}

	/**
	 * Returns -2 until setDownLoadStatus is called, because that is the field's initial value. -2
	 * is not one of the states listed on the field.
	 */
	public int getDownLoadStatus() {
		return downLoadStatus;
	}

	public String getImgM7() {
		return imgM7;
	}

	public String getHimgM7() {
		return himgM7;
	}

	public int getPlayCount() {
		return playCount;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getSubcategoryName() {
		return subcategoryName;
	}

	public String getDescription() {
		return description;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setDownLoadFlag(int downLoadFlag) {
		this.downLoadFlag = downLoadFlag;
	}

	public void setDownLoadStatus(int downLoadStatus) {
		this.downLoadStatus = downLoadStatus;
	}

	public void setImgM7(String imgM7) {
		this.imgM7 = imgM7;
	}

	public void setHimgM7(String himgM7) {
		this.himgM7 = himgM7;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setSubcategoryName(String subcategoryName) {
		this.subcategoryName = subcategoryName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 课程：课程结序
	 * 
	 * @return
	 */
	public String getIssueNo() {
		return issueNo;
	}

	/**
	 * 课程：课程结序
	 * 
	 * @param issueNo
	 */
	public void setIssueNo(String issueNo) {
		this.issueNo = issueNo;
	}

	/**
	 * 课程：课程结序
	 * 
	 * @return
	 */
	public int getSeriescount() {
		return seriescount;
	}

	/**
	 * 课程：课程结序
	 * 
	 * @param seriescount
	 */
	public void setSeriescount(int seriescount) {
		this.seriescount = seriescount;
	}

	/**
	 * 课程：课程结序集数
	 * 
	 * @return
	 */
	public int getNowseriescount() {
		return nowseriescount;
	}

	/**
	 * 课程：课程结序集数
	 * 
	 * @param nowseriescount
	 */
	public void setNowseriescount(int nowseriescount) {
		this.nowseriescount = nowseriescount;
	}

	/**
	 * 课程：课程时长
	 * 
	 * @return
	 */
	public int getLength() {
		return length;
	}

	/**
	 * 课程：课程时长
	 * 
	 * @param length
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * 明星：所有的明星
	 * 
	 * @return
	 */
	public String getCast() {
		return cast;
	}

	/**
	 * 明星：所有的明星
	 * 
	 * @param cast
	 */
	public void setCast(String cast) {
		this.cast = cast;
	}

	/**
	 * 课程：开始时间
	 * 
	 * @return
	 */
	public String getOrgairdate() {
		return orgairdate;
	}

	/**
	 * 课程：开始时间
	 * 
	 * @param orgairdate
	 */
	public void setOrgairdate(String orgairdate) {
		this.orgairdate = orgairdate;
	}

	/**
	 * 课程：结束时间
	 * 
	 * @return
	 */
	public String getReleasyear() {
		return releasyear;
	}

	/**
	 * 课程：结束时间
	 * 
	 * @param releasyear
	 */
	public void setReleasyear(String releasyear) {
		this.releasyear = releasyear;
	}

	/**
	 * 课程：版本
	 * 
	 * @return
	 */
	public String getCpname() {
		return cpname;
	}

	/**
	 * 课程：版本
	 * 
	 * @param cpname
	 */
	public void setCpname(String cpname) {
		this.cpname = cpname;
	}

	/**
	 * 更新时间
	 * @return
	 */
	public String getUpdatetime() {
		return updatetime;
	}

	/**
	 * 更新时间
	 * @param updatetime
	 */
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public int getPlats() {
		return plats;
	}

	public void setPlats(int plats) {
		this.plats = plats;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Declared after its accessors, which makes no difference in Java. Like most fields here, it
	 * is not written to the parcel.
	 */
	private String productName;


	/**
	 * 根据发布国家ID，返回发布国家 1：中国大陆 2：港澳台 3：欧美 4：日韩 5：其他
	 */
	public String getOriginalCountry() {

		// This is the result for any code outside 1 to 5, including the 0 that an unset field
		// holds. For example, originalcountry 6 matches no case and this label is returned.
		String country = "未知";
		// Each case overwrites the default and breaks. With originalcountry 3, the method returns
		// 欧美.
		switch (originalcountry) {
		case 1:
			country = "中国大陆";
			break;
		case 2:
			country = "港澳台";
			break;
		case 3:
			country = "欧美";
			break;
		case 4:
			country = "日韩";
			break;
		case 5:
			country = "其他";
			break;

		}

		return country;

	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Only these four strings are written. A Parcel has no field names, so this order must
		// match the reads in CREATOR exactly.
		dest.writeString(this.title);
		dest.writeString(this.contentId);
		dest.writeString(this.productId);
		dest.writeString(this.showNum);

	}

	public static final Parcelable.Creator<VideoDetailItem> CREATOR = new Parcelable.Creator<VideoDetailItem>() {
		public VideoDetailItem createFromParcel(Parcel source) {
			// Starts from a fresh instance, so the fields not read below keep their declared
			// initial values: downLoadFlag 1, downLoadStatus -2, other ints 0 and other strings
			// null.
			VideoDetailItem detail = new VideoDetailItem();
			detail.setTitle(source.readString());
			detail.setContentId(source.readString());
			detail.setProductId(source.readString());
			detail.setShowNum(source.readString());
			return detail;
		}

		// Called by Parcel to build typed arrays. Every entry starts as null.
		public VideoDetailItem[] newArray(int size) {
			return new VideoDetailItem[size];
		}
	};

}
