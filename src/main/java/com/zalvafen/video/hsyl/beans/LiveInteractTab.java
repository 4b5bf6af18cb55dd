/*
 * Describes one tab with its display name, ids, type codes, a load status and any bound response
 * data. A new tab starts PENDING, with needLoad true and clickParm 6, and callers change these
 * through the setters; the class itself enforces no order between states.
 */
package com.zalvafen.video.hsyl.beans;

public class LiveInteractTab {
	private String name;
	private int type;
	private String id;
	private int refreshType;
	private String content;
	private String liveTitle;
	/**
	 * Public as well as exposed through getLiveId and setLiveId, so it can be changed without
	 * going through the setter.
	 */
	public String liveId;
	private String path;
	private String areaLable;
	private int contenttype;
	private int areatype;
	private int newType;
	private int areaCode;
	
	/**
	 * Three load stages; nothing in this class checks transitions, so any stage may be set from
	 * any other.
	 */
	public enum Status {
		PENDING, RUNNING, COMPLETED;
	}

	private Status status = Status.PENDING;
	/**
	 * Starts true and changes only through setNeedLoad; the class never reads it itself.
	 */
	private boolean needLoad = true;
	/**
	 * The default of 6 holds until setClickParm replaces it.
	 */
	private int clickParm = 6;

	/**
	 * Holds a BaseEntity of any element type, so code that reads it back must know which type was
	 * bound.
	 */
	private BaseEntity<? extends Object> bindData;

	public int getAreaCode() {
		return areaCode;
	}

	public String getAreaLable() {
		return areaLable;
	}

	public int getAreatype() {
		return areatype;
	}

	public BaseEntity<? extends Object> getBindData() {
		return bindData;
	}

	public int getClickParm() {
		return clickParm;
	}

	public String getContent() {
		return content;
	}

	public int getContenttype() {
		return contenttype;
	}

	public String getId() {
		return id;
	}

	public String getLiveId() {
		return liveId;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public String getName() {
		return name;
	}

	public int getNewType() {
		return newType;
	}

	public String getPath() {
		return path;
	}

	public int getRefreshType() {
		return refreshType;
	}

	public Status getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public boolean isNeedLoad() {
		return needLoad;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaLable(String areaLable) {
		this.areaLable = areaLable;
	}

	public void setAreatype(int areatype) {
		this.areatype = areatype;
	}

	public void setBindData(BaseEntity<? extends Object> bindData) {
		this.bindData = bindData;
	}

	public void setClickParm(int clickParm) {
		this.clickParm = clickParm;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContenttype(int contenttype) {
		this.contenttype = contenttype;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedLoad(boolean needLoad) {
		this.needLoad = needLoad;
	}

	public void setNewType(int newType) {
		this.newType = newType;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setRefreshType(int refreshType) {
		this.refreshType = refreshType;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}
}
