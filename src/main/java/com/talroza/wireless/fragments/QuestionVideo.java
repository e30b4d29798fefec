/*
 * A serializable holder for one explanation video, so it can be passed through a Bundle or Intent;
 * the fields are stored and returned as given, with no checks.
 */
package com.talroza.wireless.fragments;

import java.io.Serializable;

/**
 * A video that explains a question: its title, cover picture and address.
 */
public class QuestionVideo implements Serializable {
	private String name;
	private String pic;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
