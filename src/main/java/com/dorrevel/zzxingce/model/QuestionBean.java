/*
 * Serializable holder for one question, which lets MainZZXC pass it to the question screens as an
 * Intent extra.
 */
package com.dorrevel.zzxingce.model;

import java.io.Serializable;

/**
 * 试题
 */
public class QuestionBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization from deriving the value from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String question;
	// 选项，以";"分隔
	private String choice;
	private String answer;
	private String analysis;
	// 用户的答案
	private String uanswer;
	// 0为未做，1为已做，2为已掌握
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getChoice() {
		return choice;
	}

	public void setChoice(String choice) {
		this.choice = choice;
	}

	/**
	 * 选项列表，按QuestionFactory拼接时用的";"拆分
	 */
	public String[] getChoices() {
		// String.split drops trailing empty strings, so "A;B;C;D" gives four entries but "A;B;"
		// gives two. A null choice throws NullPointerException.
		return choice.split(";");
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getUanswer() {
		return uanswer;
	}

	public void setUanswer(String uanswer) {
		this.uanswer = uanswer;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
