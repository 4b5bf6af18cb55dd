package com.zalvafen.video.hsyl.beans;

/**
 * An option of a quiz question: its id and its text.
 */
public class QuestionOption {

	private String id;
	private String name;

	public QuestionOption(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
