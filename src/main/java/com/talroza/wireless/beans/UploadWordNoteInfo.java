/*
 * Bundles a word string with three int fields, category, degree and type, for a single note. Each
 * field is set and read directly, and the ints stay 0 when left unset.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class UploadWordNoteInfo implements Serializable {
	private int category;

	private int degree;

	private int type;

	private String word;

	public int getCategory() {
		return category;
	}

	public int getDegree() {
		return degree;
	}

	public int getType() {
		return type;
	}

	public String getWord() {
		return word;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWord(String word) {
		this.word = word;
	}

}
