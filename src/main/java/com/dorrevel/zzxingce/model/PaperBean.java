/*
 * Mutable holder for an exam paper. Name, questions, score, uid and status can all be set, but
 * only the question list can be read back.
 */
package com.dorrevel.zzxingce.model;

import java.util.List;

/**
 * 试卷
 */
public class PaperBean {
	private String name;
	private List<QuestionBean> questionList;
	/**
	 * A boxed Double, so the score is null until setScore is called.
	 */
	private Double score;
	private int uid;
	private int status;

	public void setName(String name) {
		this.name = name;
	}

	public List<QuestionBean> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionBean> questionList) {
		this.questionList = questionList;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
