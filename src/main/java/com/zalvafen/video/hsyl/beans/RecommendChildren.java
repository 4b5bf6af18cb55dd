/*
 * Holds one child entry of a recommendation area, such as a column, tab or category. It carries
 * display names, an icon address with its index, a click type and parameter, a path, a
 * recommendation id and an area type, plus an optional RecommendData list. Values arrive only
 * through setters, and the object runs no checks of its own. toString writes one "name = value"
 * line for each scalar field and then one line for each data element.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class RecommendChildren {

	private String name;								// 链接名称
	private String categoryname;						// 分类名称
	private String indexname;							// 导航名称
	private String clickParam;							// 数据跳转，parameter
	private int clickType;								// 数据跳转类型
	private String icon;								// 图标地址
	private int index;									// 图标顺序
	private String columnname;							// 栏目名称
	private String recommendid;							// 推荐位ID
	private String path;								// 点击路径
	private int areaType;								// 图标对应表类型
	
	private List<RecommendData> data;
	
	/**
	 * Leaves the strings and the list null and the ints 0 until the setters run.
	 */
	public RecommendChildren() {
		super();
	}

	public int getAreaType() {
		return areaType;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public String getClickParam() {
		return clickParam;
	}

	public int getClickType() {
		return clickType;
	}

	public String getColumnname() {
		return columnname;
	}

	public List<RecommendData> getData() {
		return data;
	}

	public String getIcon() {
		return icon;
	}

	public int getIndex() {
		return index;
	}

	public String getIndexname() {
		return indexname;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getRecommendid() {
		return recommendid;
	}

	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public void setClickParam(String clickParam) {
		this.clickParam = clickParam;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public void setData(List<RecommendData> data) {
		this.data = data;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIndexname(String indexname) {
		this.indexname = indexname;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setRecommendid(String recommendid) {
		this.recommendid = recommendid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// Labels are padded to a common width so the values line up, and StringBuilder appends a
		// null string as the text null; recommendid is not among the printed fields.
		sb.append("name         = ").append(name		).append("\n");
		sb.append("categoryname = ").append(categoryname).append("\n");
		sb.append("indexname    = ").append(indexname	).append("\n");

		sb.append("clickParam   = ").append(clickParam	).append("\n");
		sb.append("clickType    = ").append(clickType	).append("\n");

		sb.append("index        = ").append(index		).append("\n");
		sb.append("icon         = ").append(icon		).append("\n");
		sb.append("columnname   = ").append(columnname	).append("\n");
		sb.append("path         = ").append(path		).append("\n");

		sb.append("areaType     = ").append(areaType	).append("\n");

		// A null list gets size -1, so no data lines are written, and an empty list writes none
		// either; three elements give lines data[0] through data[2].
		int i = 0, size = (data == null) ? -1 : data.size();
		for (i = 0; i < size; i++) {
			sb.append("data[").append(i).append("] = ").append(data.get(i).toString()).append("\n");
		}

		return sb.toString();
	}
}
