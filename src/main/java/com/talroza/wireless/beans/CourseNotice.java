/*
 * Holds a course notice as two text fields: content, which its own note says may be HTML, and an
 * h5url, each stored as given by its setter.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 课程公告
 */
public class CourseNotice implements Serializable {

	private String content;// 简介内容（可以是html，使用webview打开）
	private String h5url;// h5地址

	public String getContent() {
		return content;
	}

	public String getH5url() {
		return h5url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setH5url(String h5url) {
		this.h5url = h5url;
	}

}
