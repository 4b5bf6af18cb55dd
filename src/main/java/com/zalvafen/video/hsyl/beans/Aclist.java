/*
 * Holds one entry of five plain values, two strings and three ints, read and written only through
 * getters and setters. No field is checked or derived, so the ints start at zero and the strings
 * at null until they are set.
 */
package com.zalvafen.video.hsyl.beans;

public class Aclist {
	private int areatype;
	private String content;
	private int contenttype;
	private String name;
	private int type;
	public int getAreatype() {
		return areatype;
	}
	public String getContent() {
		return content;
	}
	public int getContenttype() {
		return contenttype;
	}
	public String getName() {
		return name;
	}
	public int getType() {
		return type;
	}
	public void setAreatype(int areatype) {
		this.areatype = areatype;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setContenttype(int contenttype) {
		this.contenttype = contenttype;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
