/*
 * Serializable bean for one lesson of today's plan, holding its id, title, part and time; it
 * stores what it is given and checks nothing.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * A course lesson of today's study plan; time in milliseconds, 0 when it has none.
 */
public class TodayCoursesInfo implements Serializable {
	private int id;
	private String title;
	private String part;
	private long time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
