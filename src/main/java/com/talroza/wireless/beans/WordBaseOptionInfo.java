/*
 * Holds one option: base and words strings, an id, a correct flag, and two separate records of a
 * user choice, one String and one boolean.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class WordBaseOptionInfo implements Serializable {
	private String base;
	private boolean correct;
	private int id;
	private String userChoiced;
	private boolean isUserChoiced;
	private String words;

	public String getBase() {
		return base;
	}

	public int getId() {
		return id;
	}

	public String getUserChoiced() {
		return userChoiced;
	}

	public String getWords() {
		return words;
	}

	public boolean isCorrect() {
		return correct;
	}

	public boolean isUserChoiced() {
		return isUserChoiced;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUserChoiced(String userChoiced) {
		this.userChoiced = userChoiced;
	}

	/**
	 * This overload writes the boolean isUserChoiced, while the String overload above writes
	 * userChoiced. Java picks the overload by argument type, so setUserChoiced(true) and
	 * setUserChoiced("a") change different fields, and a null argument resolves to the String
	 * version.
	 */
	public void setUserChoiced(boolean isUserChoiced) {
		this.isUserChoiced = isUserChoiced;
	}

	public void setWords(String words) {
		this.words = words;
	}

}
