/*
 * Holds one homework item: the teacher's text and pictures, the publish time, and the student's
 * picture and typed answers, each with a plain getter and setter.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程作业
 */
public class CourseWorkInfo implements Serializable {

	private int id;
	/**
	 * Both picture lists are ArrayList fields stored and returned by reference, so changing the
	 * list got from getAnswerPics or getPics changes this object too.
	 */
	private ArrayList<String> answerPics;// 学员上传的答案（图片）已有答案
	private ArrayList<String> pics;// 讲师留的作业（图片）
	private String publish;// 布置时间
	private String text;// 作业文本
    /**
     * The typed answer is separate from answerPics, so either one can be set while the other stays
     * null.
     */
    private String userInputAnswer;//学员输入作业答案
    
	public ArrayList<String> getAnswerPics() {
		return answerPics;
	}

	public int getId() {
		return id;
	}

	public ArrayList<String> getPics() {
		return pics;
	}

	public String getPublish() {
		return publish;
	}

	public String getText() {
		return text;
	}

	public String getUserInputAnswer() {
		return userInputAnswer;
	}

	public void setAnswerPics(ArrayList<String> answerPics) {
		this.answerPics = answerPics;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUserInputAnswer(String userInputAnswer) {
		this.userInputAnswer = userInputAnswer;
	}


}
