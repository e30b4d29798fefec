/*
 * Serializable bean for one square: id, name, url, description and a question count, set and read
 * as plain values without checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 广场（帖子分组）：PostListActivity 以 "squareInfo" 传入，SquareAdapterNew 逐行显示
 */
public class SquareInfo implements Serializable {
	private int id;
	private String name;
	private String url;
	private String description;
	/**
	 * Stored as given; this class never computes or updates the count.
	 */
	private int countQA;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCountQA() {
		return countQA;
	}

	public void setCountQA(int countQA) {
		this.countQA = countQA;
	}
}
