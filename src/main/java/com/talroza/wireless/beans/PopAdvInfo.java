/*
 * Serializable bean for one pop-up advertisement, holding its picture address and the page a click
 * opens, both as unchecked strings.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 首页弹出广告：url 为广告图片，clickUrl 为点击后打开的页面
 */
public class PopAdvInfo implements Serializable {

	private String url;
	private String clickUrl;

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
