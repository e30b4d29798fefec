/*
 * Serializable bean for one sign-in flower record: its time, message and flower count are plain
 * values, set and read without checks, so count may hold any int.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 签到记录: one flower record, its time in epoch milliseconds, its message and the flowers it gave.
 */
public class SignInfo implements Serializable {

	private long time;
	private String message;
	private int count;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
