/*
 * Holds one group-buy: its id, status code, deadline, open time, leader and two head counts, each
 * with a plain getter and setter.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 团购所有人的信息
 */
public class GroupBuyInfo implements Serializable{

	private int id;
	/**
	 * Any int outside 0–3 is stored without a check, and 0 is also the default before setStatus
	 * runs.
	 */
	private int status;// 0 团购中，1，成功退款中，2，失败退款中，3，退款完成
	private long deadLine;
	private String openTime;
	private User user;//团主
	/**
	 * By the two counts' own definitions, open places are groupCount minus joinedCount. For
	 * example, 5 and 3 leave 2, and nothing here stops joinedCount from passing groupCount.
	 */
	private int groupCount;//可团购人数，包括团主
	private int joinedCount;//组团人数，包括团主
	
	
	public long getDeadLine() {
		return deadLine;
	}
	public int getGroupCount() {
		return groupCount;
	}
	public int getId() {
		return id;
	}
	public int getJoinedCount() {
		return joinedCount;
	}
	public String getOpenTime() {
		return openTime;
	}
	public int getStatus() {
		return status;
	}
	public User getUser() {
		return user;
	}
	public void setDeadLine(long deadLine) {
		this.deadLine = deadLine;
	}
	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJoinedCount(int joinedCount) {
		this.joinedCount = joinedCount;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
	
}
