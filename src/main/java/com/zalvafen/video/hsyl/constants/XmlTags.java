package com.zalvafen.video.hsyl.constants;

/**
 * Element names of the quiz server's XML, read by QuizXmlParser (the root's name is not read). A
 * question list holds validTime, refreshTime, rID, choices of choice, and questions of question,
 * each with questionName, maxNum and options (option with optionID and optionName); an answer
 * reply holds resultCode and resultDesc.
 */
public class XmlTags {

	public static final String VALID_TIME = "validTime";
	public static final String REFRESH_TIME = "refreshTime";
	public static final String RID = "rID";
	public static final String CHOICES = "choices";
	public static final String CHOICE = "choice";
	public static final String QUESTIONS = "questions";
	public static final String QUESTION = "question";
	public static final String QUESTION_NAME = "questionName";
	public static final String MAX_NUM = "maxNum";
	public static final String OPTION = "option";
	public static final String OPTION_ID = "optionID";
	public static final String OPTION_NAME = "optionName";
	public static final String RESULT_CODE = "resultCode";
	public static final String RESULT_DESC = "resultDesc";
}
