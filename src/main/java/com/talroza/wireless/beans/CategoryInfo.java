/*
 * Describes one chapter or category: an id, a label, a description, a catalog string, a word count
 * and two dictionary links, one full and one core. Instances print as their label.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class CategoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/** 章节id */
	private int id;
	/**   名字 */
	private String label;
	/**  描述 */
	private String des;
	/**  动词Id */
	private String catalog;
	/** 章节题目数量 */
	private int wordCount;
	/**  词根连接 */
	private String dictionaryLink;
	
	/**  精简版词根连接  */
	private String dictionaryLinkCore;

	/**
	 * Exposes the fixed serialVersionUID of 1L, which Java serialization compares when it reads
	 * back a stored instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getDes() {
		return des;
	}

	public String getDictionaryLink() {
		return dictionaryLink;
	}

	public String getDictionaryLinkCore() {
		return dictionaryLinkCore;
	}

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public int getWordCount() {
		return wordCount;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setDictionaryLink(String dictionaryLink) {
		this.dictionaryLink = dictionaryLink;
	}

	public void setDictionaryLinkCore(String dictionaryLinkCore) {
		this.dictionaryLinkCore = dictionaryLinkCore;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	/**
	 * Returns label as it is, so a category with no label set yields null here, and string
	 * concatenation shows it as "null".
	 */
	@Override
	public String toString() {
		
		return label;
	}
	
	
}
