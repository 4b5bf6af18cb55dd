package com.zalvafen.video.hsyl.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz question read by QuizXmlParser: how many options may be chosen, its text and its
 * options.
 */
public class Question {

	private String maxNum;
	private String name;
	private List<QuestionOption> options;

	/**
	 * Keeps a copy of options, as the parser clears and reuses its list for the next question.
	 */
	public Question(String maxNum, String name, List<QuestionOption> options) {
		this.maxNum = maxNum;
		this.name = name;
		this.options = new ArrayList<QuestionOption>(options);
	}
}
