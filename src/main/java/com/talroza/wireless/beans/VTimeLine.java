/*
 * Pairs a float second with a list of QuestionInfo. Both are stored and returned as given, so the
 * list is shared with whoever set it.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class VTimeLine implements Serializable{
	
	private List<QuestionInfo> questions;
	
	private float second;

	public List<QuestionInfo> getQuestions() {
		return questions;
	}

	public float getSecond() {
		return second;
	}

	public void setQuestions(List<QuestionInfo> questions) {
		this.questions = questions;
	}

	public void setSecond(float second) {
		this.second = second;
	}

}
