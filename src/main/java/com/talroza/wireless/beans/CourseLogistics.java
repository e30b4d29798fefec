/*
 * Serializable bean for one delivery of printed material, holding the carrier name, tracking
 * number and tracking page as plain strings with no format checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * Delivery of a course's printed material: carrier name, tracking number and tracking page.
 */
public class CourseLogistics implements Serializable {
	private String name;
	private String sn;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
