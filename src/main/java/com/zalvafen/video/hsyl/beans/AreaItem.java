package com.zalvafen.video.hsyl.beans;

/**
 * An entry of a poster page (AnswerBeans.data).
 */
public class AreaItem {

	private String title;
	private String cover;
	private String description;

	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}
}
