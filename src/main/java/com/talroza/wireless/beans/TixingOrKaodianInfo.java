/*
 * Serializable tree node of the study report: each item holds its id, name, type and counts plus
 * child items of the same class, so question types or exam points can nest to any depth.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One question type (tixing) or exam point (kaodian) of the study report: how many of its
 * total were answered correctly, with its sub items.
 */
public class TixingOrKaodianInfo implements Serializable {
	private String id;
	private String name;
	private int type;
	private int total;
	/**
	 * Stored as given; nothing here checks that correct stays within total.
	 */
	private int correct;
	/**
	 * Child items; a leaf may hold null or an empty list, so code walking the tree must check for
	 * both.
	 */
	private List<TixingOrKaodianInfo> subs;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCorrect() {
		return correct;
	}

	public void setCorrect(int correct) {
		this.correct = correct;
	}

	public List<TixingOrKaodianInfo> getSubs() {
		return subs;
	}

	public void setSubs(List<TixingOrKaodianInfo> subs) {
		this.subs = subs;
	}
}
