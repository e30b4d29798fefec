/*
 * Describes one withdrawal in the personal center list: an amount, a creation time, a numeric
 * status code and the stated use.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 
 * 个人中心-->提现列表
 * 
 */
public class CashDetailInfo implements Serializable {
	/** 提 现金额 */
	private float cash;
	/** 提现 时间 */
	private long ctime;
	/**
	 * 状态 0。等待 1 、审愤 2、打 款
	 */
	private int status;
	/** 用途 */
	private String usingway;

	/**
	 * cash is a float, so an amount such as 0.1 is stored in binary and may not print exactly as
	 * it was entered.
	 */
	public float getCash() {
		return cash;
	}

	public long getCtime() {
		return ctime;
	}

	public int getStatus() {
		return status;
	}

	public String getUsingway() {
		return usingway;
	}

	public void setCash(float cash) {
		this.cash = cash;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUsingway(String usingway) {
		this.usingway = usingway;
	}

}
