/*
 * Holds one cash-out line for the personal center: a month label, a title and an amount, all kept
 * as strings with no parsing or checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 个人中心---- 提现
 * 
 */
public class CaCashInfo implements Serializable {

	private String month; // 日期-月
	private String name; // 标题
	private String cash; // 点数

	public String getCash() {
		return cash;
	}

	public String getMonth() {
		return month;
	}

	public String getName() {
		return name;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setName(String name) {
		this.name = name;
	}

}
