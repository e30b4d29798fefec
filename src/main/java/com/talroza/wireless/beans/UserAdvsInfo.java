/*
 * Serializable bean for one advertisement, holding its picture and title as plain strings without
 * checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 广告: one advertisement with its picture and title.
 */
public class UserAdvsInfo implements Serializable {

	private String pic;
	private String title;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
