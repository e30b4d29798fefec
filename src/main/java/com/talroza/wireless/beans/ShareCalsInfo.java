/*
 * Stores a date kept as a plain string together with two float values, q and w. All are read and
 * written through direct accessors with no parsing or checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class ShareCalsInfo implements Serializable {

	private String date;

	private float q;

	private float w;

	public String getDate() {
		return date;
	}

	public float getQ() {
		return q;
	}

	public float getW() {
		return w;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setQ(float q) {
		this.q = q;
	}

	public void setW(float w) {
		this.w = w;
	}

}
