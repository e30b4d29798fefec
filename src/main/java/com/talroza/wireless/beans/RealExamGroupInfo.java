/*
 * Serializable wrapper around one list of RealExamListData; the setter stores the given reference
 * and the getter returns it, null until set.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the real exam list ("structs"): its exams are in value.
 */
public class RealExamGroupInfo implements Serializable {
	private List<RealExamListData> value;

	public List<RealExamListData> getValue() {
		return value;
	}

	public void setValue(List<RealExamListData> value) {
		this.value = value;
	}
}
