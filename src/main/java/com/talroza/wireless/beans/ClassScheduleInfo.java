/*
 * Groups one month label with its list of course parts as SectionInfo objects; the list is stored
 * and returned as given and stays null until it is set.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class ClassScheduleInfo implements Serializable{
	private String month;
	private List<SectionInfo> courseParts;
	public List<SectionInfo> getCourseParts() {
		return courseParts;
	}
	public String getMonth() {
		return month;
	}
	public void setCourseParts(List<SectionInfo> courseParts) {
		this.courseParts = courseParts;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	
	
}
