/*
 * Bean for one correction span of a typed answer; unlike most beans here it is not Serializable.
 * start and end are stored as given, with nothing checking that they are in order or lie within
 * the text.
 */
package com.talroza.wireless.beans;

/**
 * A teacher's correction of the span start..end of a typed answer: the original text and the comment;
 * type 1 is drawn green.
 */
public class QuestionCorrectInfo {
	private int start;
	private int end;
	private String text;
	private String cmts;
	private int type;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCmts() {
		return cmts;
	}

	public void setCmts(String cmts) {
		this.cmts = cmts;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
