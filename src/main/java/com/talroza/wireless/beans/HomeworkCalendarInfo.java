/*
 * Serializable bean for one day of the homework calendar; date and day are kept as strings while
 * month is an int, and nothing checks that they agree.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 作业日历的一天：date 为 yyyy-MM-dd，day 为日，month 为月
 */
public class HomeworkCalendarInfo implements Serializable {

	private String date;
	private String day;
	private int month;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}
}
