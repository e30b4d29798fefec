/*
 * Bundles a course's class information: a group entry, a master entry, logistics and a notice,
 * each held as a separate object.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class CourseClzInfos implements Serializable{
	private CourseClzGroup clzGroup;
	private CourseLogistics logistics;
	/**
	 * clzMaster reuses CourseClzGroup, so it carries the same name and contact fields as clzGroup;
	 * each stays null until its setter runs.
	 */
	private CourseClzGroup clzMaster;
	private CourseNotice notice;
	public CourseClzGroup getClzGroup() {
		return clzGroup;
	}
	public CourseClzGroup getClzMaster() {
		return clzMaster;
	}
	public CourseLogistics getLogistics() {
		return logistics;
	}
	public CourseNotice getNotice() {
		return notice;
	}
	public void setClzGroup(CourseClzGroup clzGroup) {
		this.clzGroup = clzGroup;
	}
	public void setClzMaster(CourseClzGroup clzMaster) {
		this.clzMaster = clzMaster;
	}
	public void setLogistics(CourseLogistics logistics) {
		this.logistics = logistics;
	}
	public void setNotice(CourseNotice notice) {
		this.notice = notice;
	}
}
