/*
 * Describes one word item: english, words, paraphrase, guide and sampleTrans strings; an int id
 * and type; a list of WordBaseOptionInfo groups; the inputAnswer string; and a correct flag. Each
 * accessor stores or returns its field directly, so lists are shared with the caller.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class WordBaseInfo implements Serializable {
	private String english;

	/**
	 * Each WordBaseOptionInfo in this list carries its own correct flag, separate from the
	 * item-level correct field below.
	 */
	private List<WordBaseOptionInfo> groups;

	private String guide;

	private int id;

	/**
	 * inputAnswer is stored as given; nothing here compares it with any other field.
	 */
	private String inputAnswer;

	private String paraphrase;

	private String sampleTrans;

	private int type;

	private String words;

	public String getEnglish() {
		return english;
	}

	public List<WordBaseOptionInfo> getGroups() {
		return groups;
	}

	public String getGuide() {
		return guide;
	}

	public int getId() {
		return id;
	}

	public String getInputAnswer() {
		return inputAnswer;
	}

	public String getParaphrase() {
		return paraphrase;
	}

	public String getSampleTrans() {
		return sampleTrans;
	}

	public int getType() {
		return type;
	}

	public String getWords() {
		return words;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public void setGroups(List<WordBaseOptionInfo> groups) {
		this.groups = groups;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInputAnswer(String inputAnswer) {
		this.inputAnswer = inputAnswer;
	}

	public void setParaphrase(String paraphrase) {
		this.paraphrase = paraphrase;
	}

	public void setSampleTrans(String sampleTrans) {
		this.sampleTrans = sampleTrans;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWords(String words) {
		this.words = words;
	}

	/**
	 * correct is declared after the other accessors and defaults to false. Setting inputAnswer
	 * does not change it.
	 */
	private boolean correct;

	public boolean isCorrect() {
		return correct;
	}

	public void setCorrect(boolean correct) {
		this.correct = correct;
	}
}
