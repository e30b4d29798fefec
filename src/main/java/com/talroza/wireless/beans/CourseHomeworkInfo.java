/*
 * Groups a course's homework list under the course id and a title; courseId is a String here while
 * CourseHomework ids are ints, and the list is kept as given.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Title: 课程作业包装
 * Description: 课程作业包装
 *
 */
public class CourseHomeworkInfo implements Serializable {
	/** 课程id */
	private String courseId;
	
	/** 标题 */
	private String title;
	
	/** 作业列表 */
	private List<CourseHomework> homeworks;

	public String getCourseId() {
		return courseId;
	}

	public List<CourseHomework> getHomeworks() {
		return homeworks;
	}

	public String getTitle() {
		return title;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setHomeworks(List<CourseHomework> homeworks) {
		this.homeworks = homeworks;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
