/*
 * Counts how many times one question, identified by id and tagged with its category string, was
 * answered wrongly, and is Serializable for passing whole.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class WrongItem implements Serializable {

	private int id;//questionId
	private int count;//错误次数
	private String classify;//问题类别， reading, listening
	
	public String getClassify() {
		return classify;
	}
	public int getCount() {
		return count;
	}
	public int getId() {
		return id;
	}
	public void setClassify(String classify) {
		this.classify = classify;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
}
