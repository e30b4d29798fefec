/*
 * Serializable bean holding only a name, read and written through its accessors.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class SubjectInfo implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
