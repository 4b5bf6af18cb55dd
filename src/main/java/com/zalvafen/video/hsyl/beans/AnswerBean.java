/*
 * Holds one question with its settings and a list of possible answers. Each answer carries its own
 * id, text, picture, content, the question id it belongs to and a count of selections.
 */
package com.zalvafen.video.hsyl.beans;

import java.util.List;

public class AnswerBean {
	private String question;

	private int type;

	private int optionType;

	private int maxRecord;

	/**
	 * Starts as null because no list is created here, so readers must check for null before
	 * iterating.
	 */
	private List<Answer> anwserList;

	public List<Answer> getAnwserList() {
		return anwserList;
	}

	public int getMaxRecord() {
		return maxRecord;
	}

	public int getOptionType() {
		return optionType;
	}

	public String getQuestion() {
		return question;
	}

	public int getType() {
		return type;
	}

	public void setAnwserList(List<Answer> anwserList) {
		this.anwserList = anwserList;
	}

	public void setMaxRecord(int maxRecord) {
		this.maxRecord = maxRecord;
	}

	public void setOptionType(int optionType) {
		this.optionType = optionType;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Answer is a non-static inner class, so creating one in Java code needs an enclosing
	 * AnswerBean instance, as in bean.new Answer(). None of its methods use that enclosing
	 * instance.
	 */
	public class Answer {
		private int id;

		private String answer;

		private String answerPic;

		private String content;

		private int questionID;

		private int selectCount;

		public String getAnswer() {
			return answer;
		}

		public String getAnswerPic() {
			return answerPic;
		}

		public String getContent() {
			return content;
		}

		public int getId() {
			return id;
		}

		public int getQuestionID() {
			return questionID;
		}

		public int getSelectCount() {
			return selectCount;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public void setAnswerPic(String answerPic) {
			this.answerPic = answerPic;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setQuestionID(int questionID) {
			this.questionID = questionID;
		}

		public void setSelectCount(int selectCount) {
			this.selectCount = selectCount;
		}

	}

}
