/*
 * Wraps one day's homework list with the day as text, its timestamp, and flags for whether the day
 * is today and whether everything is done.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Title: 课程作业日期包装
 * Description: 课程作业日期包装
 *
 */
public class CourseHomeworkByDayInfo implements Serializable {
	/** 日期 */
	private String day;
	
	/** 作业列表 */ 
	private List<CourseHomework> homeworks;
	
	/** 是否为今天 */
	private boolean nowToday;
	
	/** 是否完全完成 */
	private boolean allCompleted;

	/** 当前天时间戳 */
	private long daySeconds;
	
	public String getDay() {
		return day;
	}

	public List<CourseHomework> getHomeworks() {
		return homeworks;
	}

	public boolean isNowToday() {
		return nowToday;
	}

	public void setDay(String day) {
		this.day = day;
	}

	

	/**
	 * allCompleted is stored, not computed from each homework's didStatus, so it stays false until
	 * it is set, even when every item is done.
	 */
	public boolean isAllCompleted() {
		return allCompleted;
	}

	public void setAllCompleted(boolean allCompleted) {
		this.allCompleted = allCompleted;
	}

	public void setHomeworks(List<CourseHomework> homeworks) {
		this.homeworks = homeworks;
	}
	
	public void setNowToday(boolean nowToday) {
		this.nowToday = nowToday;
	}

	public long getDaySeconds() {
		return daySeconds;
	}

	public void setDaySeconds(long daySeconds) {
		this.daySeconds = daySeconds;
	}
	
}
