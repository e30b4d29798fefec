/*
 * Holds one voucher's data: an id, int money and status values, title, description and using
 * strings, a valid flag and a long validTo. Each field is set and read directly with no checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class VoucherInfo implements Serializable {

	private String description;

	private int id;

	/**
	 * money is an int, so a fractional amount cannot be stored here.
	 */
	private int money;

	private int status;

	private String title;

	private String using;

	/**
	 * valid is stored separately from validTo. isValid returns the flag as set and does not
	 * compare validTo with the current time.
	 */
	private boolean valid;

	private long validTo;

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public int getMoney() {
		return money;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUsing() {
		return using;
	}

	public long getValidTo() {
		return validTo;
	}

	public boolean isValid() {
		return valid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUsing(String using) {
		this.using = using;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setValidTo(long validTo) {
		this.validTo = validTo;
	}

}
