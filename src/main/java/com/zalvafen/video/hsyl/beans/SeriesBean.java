/*
 * Holds one page of series or video listings: a total count and a list of VideoBeans entries.
 * VideoBeans is an inner class holding one item's descriptive strings and numeric counters, each
 * behind a plain getter and setter. The only logic is the VideoBeans constructor, which sets
 * downLoadFlag to 1. SeriesBean and VideoBeans only hold values and check none of them.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class SeriesBean {

	/**
	 * total is stored apart from data, and the setters do not keep it equal to data.size(). It can
	 * describe a larger set than the list holds.
	 */
	private int total;
	private List<VideoBeans> data;

	public List<VideoBeans> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setData(List<VideoBeans> data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * A non-static inner class, so each VideoBeans has an enclosing SeriesBean. The language
	 * requires an outer instance to create one, for example seriesBean.new VideoBeans(), and the
	 * declared no-arg constructor takes that instance as a hidden argument.
	 */
	public class VideoBeans {

		private String issueNo;
		/**
		 * productid and productId are two distinct fields that differ only in case. getProductid
		 * and getProductId return different values.
		 */
		private String productid;
		private String categoryId;
		private String categoryName;
		private String ptype;

		private String icon;
		private String description;
		private String title;
		private String host;
		/**
		 * clickType is a String here, while RecommendData keeps clickType as an int.
		 */
		private String clickType;
		private String showNum;
		private String cover;
		private String clickParam;
		private String productId;
		private String productName;
		private String updatetime;
		private String cpname;
		private String contentId;
		private String mbcontentid;
		private String subscript;
		private String contentType;
		private String himgM7;
		private String subcategoryName;
		private String imgM7;
		private String orgairdate;
		private String cast;
		private String releasyear;
		private String director;
		/**
		 * length is an int here, while RecommendData keeps length as a String.
		 */
		private int length;
		private int playCount;

		/**
		 * These counters start at 0 unless set. downLoadFlag is the exception.
		 */
		private int seriesId;
		private int nowseriescount;
		private int seriescount;
		private int ismulti;
		private int plats;
		private int originalcountry;
		private int downLoadFlag;

		/**
		 * downLoadFlag starts at 1, so an entry never given a value reports 1 from
		 * getDownLoadFlag, not 0.
		 */
		public VideoBeans(){
			downLoadFlag = 1;
		}
		
		public String getCast() {
			return cast;
		}

		public String getCategoryId() {
			return categoryId;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public String getClickParam() {
			return clickParam;
		}

		public String getClickType() {
			return clickType;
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

		public String getCpname() {
			return cpname;
		}

		public String getDescription() {
			return description;
		}

		public String getDirector() {
			return director;
		}

		public String getHimgM7() {
			return himgM7;
		}

		public String getHost() {
			return host;
		}

		public String getIcon() {
			return icon;
		}

		public String getImgM7() {
			return imgM7;
		}

		public String getIssueNo() {
			return issueNo;
		}

		public int getLength() {
			return length;
		}

		public String getMbcontentid() {
			return mbcontentid;
		}

		public String getOrgairdate() {
			return orgairdate;
		}

		public int getPlayCount() {
			return playCount;
		}

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		/**
		 * Reads the lower-case productid field, not productId.
		 */
		public String getProductid() {
			return productid;
		}

		public String getPtype() {
			return ptype;
		}

		public String getReleasyear() {
			return releasyear;
		}

		public String getShowNum() {
			return showNum;
		}

		public String getSubcategoryName() {
			return subcategoryName;
		}

		public String getSubscript() {
			return subscript;
		}

		public String getTitle() {
			return title;
		}

		public String getUpdatetime() {
			return updatetime;
		}

		public void setCast(String cast) {
			this.cast = cast;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public void setClickParam(String clickParam) {
			this.clickParam = clickParam;
		}

		public void setClickType(String clickType) {
			this.clickType = clickType;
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

		public void setCpname(String cpname) {
			this.cpname = cpname;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setDirector(String director) {
			this.director = director;
		}

		public void setHimgM7(String himgM7) {
			this.himgM7 = himgM7;
		}

		public void setHost(String host) {
			this.host = host;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setImgM7(String imgM7) {
			this.imgM7 = imgM7;
		}

		public void setIssueNo(String issueNo) {
			this.issueNo = issueNo;
		}

		public void setLength(int length) {
			this.length = length;
		}

		public void setMbcontentid(String mbcontentid) {
			this.mbcontentid = mbcontentid;
		}

		public void setOrgairdate(String orgairdate) {
			this.orgairdate = orgairdate;
		}

		public void setPlayCount(int playCount) {
			this.playCount = playCount;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setProductid(String productid) {
			this.productid = productid;
		}

		public void setPtype(String ptype) {
			this.ptype = ptype;
		}

		public void setReleasyear(String releasyear) {
			this.releasyear = releasyear;
		}

		public void setShowNum(String showNum) {
			this.showNum = showNum;
		}

		public void setSubcategoryName(String subcategoryName) {
			this.subcategoryName = subcategoryName;
		}

		public void setSubscript(String subscript) {
			this.subscript = subscript;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}
		
		public int getSeriesId() {
			return seriesId;
		}

		public int getNowseriescount() {
			return nowseriescount;
		}

		public int getSeriescount() {
			return seriescount;
		}

		public int getIsmulti() {
			return ismulti;
		}

		public int getPlats() {
			return plats;
		}

		public int getOriginalcountry() {
			return originalcountry;
		}

		public int getDownLoadFlag() {
			return downLoadFlag;
		}

		public void setSeriesId(int seriesId) {
			this.seriesId = seriesId;
		}

		public void setNowseriescount(int nowseriescount) {
			this.nowseriescount = nowseriescount;
		}

		public void setSeriescount(int seriescount) {
			this.seriescount = seriescount;
		}

		public void setIsmulti(int ismulti) {
			this.ismulti = ismulti;
		}

		public void setPlats(int plats) {
			this.plats = plats;
		}

		public void setOriginalcountry(int originalcountry) {
			this.originalcountry = originalcountry;
		}

		public void setDownLoadFlag(int downLoadFlag) {
			this.downLoadFlag = downLoadFlag;
		}

	}

}
