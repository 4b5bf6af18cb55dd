/*
 * Describes one recommendation area of a page: an int code and a name, three single RecommendData
 * entries (link, more, label), three RecommendData lists, and four RecommendChildren lists, each
 * of which carries its own RecommendData list. Fields are filled only through setters and start
 * out null or 0. Getters return the stored references, so a caller that edits a returned list
 * changes this object. toString builds a multi-line dump of every field by delegating to each
 * element's own toString.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class RecommendArea {
	/**
	 * Holds the simple class name, "RecommendArea", which can serve as a log tag.
	 */
	public final static String TAG = RecommendArea.class.getSimpleName();
	
	private int areaCode;
	private String areaName;

	private RecommendData link;											// 链接
	private RecommendData more;											// 更多
	private RecommendData label;										// 分类标签
	private List<RecommendData> data;					// 推荐数据

	private List<RecommendData> tags;									// 标签选择
	private List<RecommendData> channels;								// 频道图标选择

	private List<RecommendChildren> columns;								// 栏目
	private List<RecommendChildren> tabs;									// 标签列表
	private List<RecommendChildren> children;
	private List<RecommendChildren> categorys;

	/**
	 * The no-argument constructor leaves every field at its default, so the object can be built
	 * empty and filled field by field.
	 */
	public RecommendArea() {
		super();
	}

	public int getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public List<RecommendChildren> getCategorys() {
		return categorys;
	}

	public List<RecommendData> getChannels() {
		return channels;
	}

	public List<RecommendChildren> getChildren() {
		return children;
	}

	public List<RecommendChildren> getColumns() {
		return columns;
	}

	public List<RecommendData> getData() {
		return data;
	}
	public RecommendData getLabel() {
		return label;
	}

	public RecommendData getLink() {
		return link;
	}

	public RecommendData getMore() {
		return more;
	}

	public List<RecommendChildren> getTabs() {
		return tabs;
	}

	public List<RecommendData> getTags() {
		return tags;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCategorys(List<RecommendChildren> categorys) {
		this.categorys = categorys;
	}

	public void setChannels(List<RecommendData> channels) {
		this.channels = channels;
	}

	public void setChildren(List<RecommendChildren> children) {
		this.children = children;
	}

	public void setColumns(List<RecommendChildren> columns) {
		this.columns = columns;
	}

	public void setData(List<RecommendData> data) {
		this.data = data;
	}

	public void setLabel(RecommendData label) {
		this.label = label;
	}

	public void setLink(RecommendData link) {
		this.link = link;
	}

	public void setMore(RecommendData more) {
		this.more = more;
	}

	public void setTabs(List<RecommendChildren> tabs) {
		this.tabs = tabs;
	}

	public void setTags(List<RecommendData> tags) {
		this.tags = tags;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		int size = 0;

		sb.append("areaCode = "	).append(areaCode	).append("\n");
		sb.append("areaName = "	).append(areaName	).append("\n");

		// A single entry prints the word null when it is absent, rather than calling toString on a
		// null reference.
		sb.append("link = "		).append((link == null)	? "null" : link.toString() ).append("\n");
		sb.append("more = "		).append((more == null)	? "null" : more.toString() ).append("\n");
		sb.append("label = "	).append((label == null)? "null" : label.toString()).append("\n");

		// A null list gets size -1, so the loop body never runs; a null list and an empty list
		// therefore both add no lines at all, and a list of two adds data[0] and data[1] lines.
		size = (data == null) ? -1 : data.size();
		for (int i = 0; i < size; i++) {
			sb.append("data[").append(i).append("] = ").append(data.get(i).toString()).append("\n");
		}

		// The same null-to-minus-one pattern repeats for each remaining list in a fixed order:
		// tags, channels, columns, tabs, children, categorys.
		size = (tags == null) ? -1 : tags.size();
		for (int i = 0; i < size; i++) {
			sb.append("tags[").append(i).append("] = ").append(tags.get(i).toString()).append("\n");
		}

		size = (channels == null) ? -1 : channels.size();
		for (int i = 0; i < size; i++) {
			sb.append("channels[").append(i).append("] = ").append(channels.get(i).toString()).append("\n");
		}

		// Each RecommendChildren element prints as several lines, so from columns through
		// categorys each index takes up a multi-line block.
		size = (columns == null) ? -1 : columns.size();
		for (int i = 0; i < size; i++) {
			sb.append("columns[").append(i).append("] = ").append(columns.get(i).toString()).append("\n");
		}

		size = (tabs == null) ? -1 : tabs.size();
		for (int i = 0; i < size; i++) {
			sb.append("tabs[").append(i).append("] = ").append(tabs.get(i).toString()).append("\n");
		}

		size = (children == null) ? -1 : children.size();
		for (int i = 0; i < size; i++) {
			sb.append("children[").append(i).append("] = ").append(children.get(i).toString()).append("\n");
		}

		size = (categorys == null) ? -1 : categorys.size();
		for (int i = 0; i < size; i++) {
			sb.append("categorys[").append(i).append("] = ").append(categorys.get(i).toString()).append("\n");
		}

		return sb.toString();
	}
}
