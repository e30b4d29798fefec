/*
 * Serializable bean holding what the user typed into one blank; it stays null until set.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * One blank of a fill-the-blank listening question; userInput holds what the user wrote in it.
 */
public class MultipartBlank implements Serializable {
	private String userInput;

	public String getUserInput() {
		return userInput;
	}

	public void setUserInput(String userInput) {
		this.userInput = userInput;
	}
}
