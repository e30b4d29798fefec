/*
 * Holds a name and two int counters, ed and total. Each is set and read directly; both ints
 * default to 0, and nothing ties one to the other.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class SentenceInfo implements Serializable {

	private int ed;

	private String name;
	private int total;

	public int getEd() {
		return ed;
	}

	public String getName() {
		return name;
	}

	public int getTotal() {
		return total;
	}

	public void setEd(int ed) {
		this.ed = ed;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
