/*
 * Describes one homework or test item: ids, a title, the exam links and question string, a
 * deadline, an h5url, a type code, a done status and mock-exam flags, plus display counts and a
 * category id. Values only come in through setters, and the class derives nothing, so any field
 * that is never set keeps the Java default of null, 0 or false.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class CourseHomework implements Serializable {

	private int id;
	private String title;
	/**
	 * examTestUrlBefore and examTestUrlAfter are two separate links kept side by side; nothing
	 * here picks between them.
	 */
	private String examTestUrlBefore;
	private String examTestUrlAfter;
	private String examTestId;
	private String examTestQuestions;
	/**
	 * deadLine is a String, so comparing it with the current time requires parsing it first.
	 */
	private String deadLine;
	private String h5url;
	private int type; // 作业类型 0：普通作业 1：考试 2：模拟考试 3：随堂测试 4：课后练习 5：随堂测试老师 6：课后练习老师
	/**
	 * An unset int is 0, so a homework whose status was never set reads as not completed under the
	 * codes above.
	 */
	private int didStatus; // 不为空的时候给完成状态 0:未完成 1:已完成
	/**
	 * analogExam is set separately from type, so this class does not keep type 2 and analogExam
	 * true in step.
	 */
	private boolean analogExam; // 是否为模拟考试
	private boolean doValid; // 模拟考是否在模拟考时间内，如果不是不可以做
	/** 班级展示的科目 */
	private String courseName;
	/** 总分数 */
	private String courseHomeworkCount;
	/** 题目总数 */
	private int wdegree;
	/** 章节总数 */
	private int wpart;
	/** 分类id */
	private int categoryIdCustom;

	public int getCategoryIdCustom() {
		return categoryIdCustom;
	}

	/**
	 * Returns the total score as text, unlike wdegree and wpart, which are ints.
	 */
	public String getCourseHomeworkCount() {
		return courseHomeworkCount;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public int getDidStatus() {
		return didStatus;
	}

	public String getExamTestId() {
		return examTestId;
	}

	public String getExamTestQuestions() {
		return examTestQuestions;
	}

	public String getExamTestUrlAfter() {
		return examTestUrlAfter;
	}

	public String getExamTestUrlBefore() {
		return examTestUrlBefore;
	}

	public String getH5url() {
		return h5url;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getWdegree() {
		return wdegree;
	}

	public int getWpart() {
		return wpart;
	}

	public boolean isAnalogExam() {
		return analogExam;
	}

	public boolean isDoValid() {
		return doValid;
	}

	public void setAnalogExam(boolean analogExam) {
		this.analogExam = analogExam;
	}

	public void setCategoryIdCustom(int categoryIdCustom) {
		this.categoryIdCustom = categoryIdCustom;
	}

	public void setCourseHomeworkCount(String courseHomeworkCount) {
		this.courseHomeworkCount = courseHomeworkCount;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public void setDidStatus(int didStatus) {
		this.didStatus = didStatus;
	}

	public void setDoValid(boolean doValid) {
		this.doValid = doValid;
	}

	public void setExamTestId(String examTestId) {
		this.examTestId = examTestId;
	}

	public void setExamTestQuestions(String examTestQuestions) {
		this.examTestQuestions = examTestQuestions;
	}

	public void setExamTestUrlAfter(String examTestUrlAfter) {
		this.examTestUrlAfter = examTestUrlAfter;
	}

	public void setExamTestUrlBefore(String examTestUrlBefore) {
		this.examTestUrlBefore = examTestUrlBefore;
	}

	public void setH5url(String h5url) {
		this.h5url = h5url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWdegree(int wdegree) {
		this.wdegree = wdegree;
	}

	public void setWpart(int wpart) {
		this.wpart = wpart;
	}
}
