/*
 * Holds a countdown record from the server, with the answer counts kept alongside it.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 
* Title: 倒计时
* Description: 从服务器获取的倒计时结构
*
 */
public class CalsInfo implements Serializable {
	
	/** 答对 */
	private int correct;
	
	/** 单位时间 ,如为月考时间则为月 间*/
	private long  date;
	
	/**  如为具体练习时间为 每天的固定时间，字符串形式 */
	private String  today;
	
	/**  答题总数 */
	private int total;

	/**
	 * correct and total are stored apart, so callers compute any ratio themselves; total stays 0
	 * when it is never set.
	 */
	public int getCorrect() {
		return correct;
	}

	public long getDate() {
		return date;
	}

	public String getToday() {
		return today;
	}

	public int getTotal() {
		return total;
	}

	public void setCorrect(int correct) {
		this.correct = correct;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public void setTotal(int total) {
		this.total = total;
	}
	
}
