/*
 * Serializable row of a word test ranking; percent is kept as a String, so this class does no
 * arithmetic on it and any formatting is whatever was set.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 单词测试排名中的一项
 */
public class WordTestRankingInfo implements Serializable {

	private int id;//用户id
	private String icon;//头像
	private String alias;//昵称
	private String percent;//正确率

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}
}
