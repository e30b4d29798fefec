/*
 * Serializable bean holding only a title, read and written through its accessors.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class ExamChildInfo implements Serializable {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
