/*
 * Describes one day in a class task view: a date string, a status flag, hasCourse and hasHomework
 * flags, and the day's course parts and homeworks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class ClassTaskInfo implements Serializable {
	private String dateStr;
	private boolean status;
	/**
	 * hasCourse and hasHomework are set on their own and are not worked out from the lists, so a
	 * flag can be true while its list is null or empty.
	 */
	private boolean hasCourse;
	private boolean hasHomework;
	private List<SectionInfo> clientCourseParts;
	private List<CourseHomework> clientCourseHomeworks;
	public List<CourseHomework> getClientCourseHomeworks() {
		return clientCourseHomeworks;
	}
	public List<SectionInfo> getClientCourseParts() {
		return clientCourseParts;
	}
	public String getDateStr() {
		return dateStr;
	}
	public boolean isHasCourse() {
		return hasCourse;
	}
	public boolean isHasHomework() {
		return hasHomework;
	}
	public boolean isStatus() {
		return status;
	}
	public void setClientCourseHomeworks(List<CourseHomework> clientCourseHomeworks) {
		this.clientCourseHomeworks = clientCourseHomeworks;
	}
	public void setClientCourseParts(List<SectionInfo> clientCourseParts) {
		this.clientCourseParts = clientCourseParts;
	}
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
	public void setHasCourse(boolean hasCourse) {
		this.hasCourse = hasCourse;
	}
	public void setHasHomework(boolean hasHomework) {
		this.hasHomework = hasHomework;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	
}
