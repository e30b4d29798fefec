/*
 * Carries one notice tied to a course, with its start time kept as a ready-made string and an int
 * status, as a Serializable bean of plain getters and setters.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
	private String courseId;
	private String courseName;
	private String startTimeStr;
	private String content;
	
	/**
	 * Defaults to 0 until set, and this code gives no meaning to particular values.
	 */
	private int status;

	public String getContent() {
		return content;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public int getStatus() {
		return status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
