/*
 * Models one navigation block of a live interactive page: an area code, a label, a link, a "more"
 * entry, a list of tabs, and the parameters for opening live content details. Link, More and Lable
 * are non-static inner classes, so each instance is bound to an enclosing
 * NewLiveInteractNavigation and cannot be created with a plain new outside one. VideoDetailParam
 * and LiveInteractNewTab are static nested classes and stand alone. Every click target starts with
 * clickType -1 until a setter overwrites it.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class NewLiveInteractNavigation {
	
	/**
	 * The field is named label, but its accessors are getLable and setLable, matching the Lable
	 * type.
	 */
	private Lable label;
	
	private Link link;
	
	private More more;
	
	/**
	 * Link holds a name, a click type and its parameter, and a recommendid string.
	 */
	public class Link{
		private String name;      //标签名称
		private int clickType;    // int 跳转类型
		private String clickParam;// 参数
		private String recommendid;     //string 对应的推荐位
		
		/**
		 * Starting at -1 rather than Java's default 0 keeps an unset click type apart from an
		 * explicit 0.
		 */
		public Link(){
			clickType = -1;
		}
		public String getName() {
			return name;
		}
		public int getClickType() {
			return clickType;
		}
		public String getClickParam() {
			return clickParam;
		}
		public String getRecommendid() {
			return recommendid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setClickType(int clickType) {
			this.clickType = clickType;
		}
		public void setClickParam(String clickParam) {
			this.clickParam = clickParam;
		}
		public void setRecommendid(String recommendid) {
			this.recommendid = recommendid;
		}

		
	}
	
	/**
	 * More carries the same four fields as Link and the same -1 starting click type, yet the two
	 * are separate types and cannot be used in place of each other.
	 */
	public class More{
		private String name;      //标签名称
		private String recommendid;     // string 对应的推荐位
		private String clickParam;// 参数
		private int clickType;    // int 跳转类型
		
		public More(){
			clickType = -1;
		}
		public String getName() {
			return name;
		}
		public int getClickType() {
			return clickType;
		}
		public String getClickParam() {
			return clickParam;
		}
		public String getRecommendid() {
			return recommendid;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setClickType(int clickType) {
			this.clickType = clickType;
		}
		public void setClickParam(String clickParam) {
			this.clickParam = clickParam;
		}
		public void setRecommendid(String recommendid) {
			this.recommendid = recommendid;
		}

		
	}
	
	/**
	 * Lable adds a tip string to the same name, recommendid and click fields.
	 */
	public class Lable{
		private String name;//标签名称
		private String tip;//标签字段内容
		private String recommendid;   // string 对应的推荐位
		private String clickParam;// 参数
		private int clickType;    // int 跳转类型
		
		public Lable(){
			clickType = -1;
		}
		public String getName() {
			return name;
		}
		public String getTip() {
			return tip;
		}
		public String getRecommendid() {
			return recommendid;
		}
		public String getClickParam() {
			return clickParam;
		}
		public int getClickType() {
			return clickType;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setTip(String tip) {
			this.tip = tip;
		}
		public void setRecommendid(String recommendid) {
			this.recommendid = recommendid;
		}
		public void setClickParam(String clickParam) {
			this.clickParam = clickParam;
		}
		public void setClickType(int clickType) {
			this.clickType = clickType;
		}
		
		
	}
	
	 /**
     *直播内容详情的相关参数
     */
	public static class VideoDetailParam {
    	/**
    	 * This is set to -1 by the field initializer rather than by a constructor. clickParam
    	 * below is an int, unlike the String clickParam in Link, More and Lable, and it defaults
    	 * to 0.
    	 */
    	private int clickType = -1;	//跳转类型
    	private int clickParam; 		//参数
    	/**
    	 * contenid and contentId are two separate fields; contentId is reached only through the
    	 * lowercase-c accessors getcontentId and setcontentId.
    	 */
    	private String contenid;		//内容ID
    	private String recommendid;		//推荐位ID
    	private String contentType;
    	private String contentId;		//直播内容ID
    	private String productId;
		public int getClickType() {
			return clickType;
		}
		public int getClickParam() {
			return clickParam;
		}
		
		public String getContenid() {
			return contenid;
		}
		public String getRecommendid() {
			return recommendid;
		}
		public String getContentType() {
			return contentType;
		}
		public String getProductId() {
			return productId;
		}
		public void setClickType(int clickType) {
			this.clickType = clickType;
		}
		public void setClickParam(int clickParam) {
			this.clickParam = clickParam;
		}
		
		public void setContenid(String contenid) {
			this.contenid = contenid;
		}
		public void setRecommendid(String recommendid) {
			this.recommendid = recommendid;
		}
		public void setContentType(String contentType) {
			this.contentType = contentType;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public String getcontentId() {
			return contentId;
		}
		public void setcontentId(String contentId) {
			this.contentId = contentId;
		}
		

    }
	
	
	
	/**
	 * Describes one tab: its area type, name, load status, refresh type, bound data, click
	 * parameter and path.
	 */
	public static  class LiveInteractNewTab {

		private int areaType;// int 函数功能的区域类型
		private String name;
		/**
		 * Every new tab starts in LiveInteractTab.Status.PENDING until setStatus changes it.
		 */
		private LiveInteractTab.Status status = LiveInteractTab.Status.PENDING;
		private int refreshType;// 刷新类型
		/**
		 * The wildcard accepts a BaseEntity with any type argument, and the getter returns the
		 * same wildcard type.
		 */
		private BaseEntity<? extends Object> bindData;
		/**
		 * Defaults to -1, so a tab whose parameter was never set can be told apart from one set to
		 * 0.
		 */
		private int clickParam = -1;// 参数
		private String path;
		public int getAreaType() {
			return areaType;
		}

		public BaseEntity<? extends Object> getBindData() {
			return bindData;
		}

		public int getClickParam() {
			return clickParam;
		}

		public String getName() {
			return name;
		}

		public String getPath() {
			return path;
		}

		public int getRefreshType() {
			return refreshType;
		}

		public LiveInteractTab.Status getStatus() {
			return status;
		}

		public void setAreaType(int areaType) {
			this.areaType = areaType;
		}

		public void setBindData(BaseEntity<? extends Object> bindData) {
			this.bindData = bindData;
		}

		public void setClickParam(int clickParam) {
			this.clickParam = clickParam;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setRefreshType(int refreshType) {
			this.refreshType = refreshType;
		}

		public void setStatus(LiveInteractTab.Status status) {
			this.status = status;
		}

	
	}

	public int getAreaCode() {
		return areaCode;
	}

	public Lable getLable() {
		return label;
	}

	public Link getLink() {
		return link;
	}

	public More getMore() {
		return more;
	}

	public List<LiveInteractNewTab> getTabs() {
		return tabs;
	}
	
	public VideoDetailParam getVideoDetailParm() {
		return videoDetailParm;
	}

	
	/**
	 * These fields are declared after the getters that read them, which Java allows. tabs and
	 * videoDetailParm stay null until their setters run.
	 */
	private int areaCode;// int 所属模块区域码
	private List<LiveInteractNewTab> tabs;//模块的标签的列表
	private VideoDetailParam videoDetailParm;//直播内容详情的相关参数：{}
	

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setLable(Lable label) {
		this.label = label;
	}

	public void setLink(Link link) {
		this.link = link;
	}

	public void setMore(More more) {
		this.more = more;
	}

	public void setTabs(List<LiveInteractNewTab> tabs) {
		this.tabs = tabs;
	}

	public void setVideoDetailParm(VideoDetailParam videoDetailParm) {
		this.videoDetailParm = videoDetailParm;
	}
	
}
