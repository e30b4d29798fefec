/*
 * Serializable bean for one course voucher: its id, face value and expiry are held as plain
 * fields, set and read through accessors, with no checks of range or expiry.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * A voucher of a course: money in yuan, validTo in milliseconds.
 */
public class CouponInfo implements Serializable {
	private int id;
	private int money;
	private long validTo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public long getValidTo() {
		return validTo;
	}

	public void setValidTo(long validTo) {
		this.validTo = validTo;
	}
}
