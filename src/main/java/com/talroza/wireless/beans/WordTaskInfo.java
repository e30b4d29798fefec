/*
 * Pairs a part number with the list of words in that part, stored by reference as given, and is
 * Serializable for passing whole.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class WordTaskInfo implements Serializable {

	private int part;
	private List<WordBaseInfo> words;
	
	public int getPart() {
		return part;
	}
	public List<WordBaseInfo> getWords() {
		return words;
	}
	public void setPart(int part) {
		this.part = part;
	}
	public void setWords(List<WordBaseInfo> words) {
		this.words = words;
	}
	
	
}
