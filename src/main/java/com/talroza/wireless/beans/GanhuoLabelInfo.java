/*
 * Serializable bean pairing a label's tag with its value; both are plain strings, set and read
 * without checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * A knowledge point ("干货") label of a category: tag and the value shown and sent as "label".
 */
public class GanhuoLabelInfo implements Serializable {
	private String tag;
	private String value;

	public String getTag() {
		return tag;
	}

	public String getValue() {
		return value;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
