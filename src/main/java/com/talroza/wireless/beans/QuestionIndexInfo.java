package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * One entry of a paper's question index: the section label, the outer question (index1), its group
 * (index2, -1 for none), and for the index screen the number shown (index) and the page it opens.
 */
public class QuestionIndexInfo implements Serializable {
	private String label;
	private int index1;
	private int index2;
	private int index;
	private int page;

	public String getLabel() {
		return label;
	}

	public int getIndex1() {
		return index1;
	}

	public int getIndex2() {
		return index2;
	}

	public int getIndex() {
		return index;
	}

	public int getPage() {
		return page;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setIndex1(int index1) {
		this.index1 = index1;
	}

	public void setIndex2(int index2) {
		this.index2 = index2;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
