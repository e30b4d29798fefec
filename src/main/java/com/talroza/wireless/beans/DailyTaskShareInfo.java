/*
 * Serializable bean for one key and value pair of the shared daily task, both kept as plain
 * strings.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 每日任务分享: one key/value line of the shared daily task.
 */
public class DailyTaskShareInfo implements Serializable {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
