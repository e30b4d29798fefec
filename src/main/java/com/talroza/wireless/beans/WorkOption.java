/*
 * Holds one choice of a single- or multiple-choice question: its text, optional picture, display
 * order and whether it is a correct answer. It is linked to its question only by questionId.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 单选/复选题目的选择项
 */
public class WorkOption implements Serializable{

	private int id;
	private String option;
	/**
	 * Only this int ties the option to its question, and no question object is referenced.
	 */
	private int questionId;
	private String pic;
	private int order;
	/**问题答案， 1是答案，0不是答案*/
	private int isAnswer;

	public int getId() {
		return id;
	}

	public int getIsAnswer() {
		return isAnswer;
	}

	public String getOption() {
		return option;
	}

	public int getOrder() {
		return order;
	}

	public String getPic() {
		return pic;
	}
	public int getQuestionId() {
		return questionId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsAnswer(int isAnswer) {
		this.isAnswer = isAnswer;
	}
	public void setOption(String option) {
		this.option = option;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
}
