/*
 * Records the progress of one group of words: its id, position, word count, correct answers,
 * familiarity and whether it is finished. It exposes plain getters and setters and is Serializable
 * so it can be passed whole.
 */
package com.talroza.wireless.beans;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 单词组信息类
 */
public class WordGroupInfo implements Serializable {

	@Id
	private int id;//单词组id
	private boolean complete;//该组是否已完成背单词
	private int countWordsInPart;//每组拥有的单词个数
	private int countCorrect;//已经答对词的个数
	private int degree;//熟悉度
	private int position;//第几组
	
	public int getCountCorrect() {
		return countCorrect;
	}
	public int getCountWordsInPart() {
		return countWordsInPart;
	}
	public int getDegree() {
		return degree;
	}
	public int getId() {
		return id;
	}
	public int getPosition() {
		return position;
	}
	public boolean isComplete() {
		return complete;
	}
	public void setComplete(boolean complete) {
		this.complete = complete;
	}
	public void setCountCorrect(int countCorrect) {
		this.countCorrect = countCorrect;
	}
	public void setCountWordsInPart(int countWordsInPart) {
		this.countWordsInPart = countWordsInPart;
	}
	public void setDegree(int degree) {
		this.degree = degree;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
}
