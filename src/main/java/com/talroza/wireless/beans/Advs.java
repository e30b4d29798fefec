/*
 * Serializable bean with four string fields and plain getters and setters, so an instance can
 * travel as an Intent extra; every field is null until it is set.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * An ad or notice from the server: url is its image (or, in notice lists, the page it opens), clickUrl
 * the page a banner opens.
 */
public class Advs implements Serializable {
	private String title;
	private String icon;
	private String url;
	private String clickUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
}
