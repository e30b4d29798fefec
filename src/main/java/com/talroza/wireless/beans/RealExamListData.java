/*
 * Holds one list entry: an int id plus three strings, mokaoUrl, name and numberName. Each is read
 * and written through a plain getter and setter with no checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class RealExamListData implements Serializable{
	private int id;

	private String mokaoUrl;

	private String name;

	private String numberName;

	public int getId() {
		return id;
	}

	public String getMokaoUrl() {
		return mokaoUrl;
	}

	public String getName() {
		return name;
	}

	public String getNumberName() {
		return numberName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMokaoUrl(String mokaoUrl) {
		this.mokaoUrl = mokaoUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumberName(String numberName) {
		this.numberName = numberName;
	}
	
}
