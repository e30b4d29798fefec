/*
 * Describes one task as a serializable bean. It holds int ids, type, status and count; display
 * strings such as title, h5title, subInfo, icon, pic, url and limitTime; a list of
 * TodayCoursesInfo; and word-part data in two Integer lists plus one string. The accessors move
 * references and values in and out directly with no validation. Lists are therefore shared with
 * the caller rather than copied, and unset fields read as null or 0.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class StudyTaskInfo implements Serializable {

	private int categoryId;

	private int count;

	private String h5title;

	private String icon;

	private int id;

	/**
	 * limitTime is kept as a String, so no time arithmetic happens in this class.
	 */
	private String limitTime;

	private String pic;

	private int status;

	private String subInfo;

	private String title;

	/**
	 * Null until setTodayCourses is called; this class does not turn null into an empty list or
	 * the reverse.
	 */
	private List<TodayCoursesInfo> todayCourses;

	private int type;

	private String url;

	/**
	 * wordsParts and wordsPartsStatus are separate lists, and nothing here requires them to share
	 * a length. Pairing their entries by index therefore relies on both having been set to
	 * matching sizes.
	 */
	private List<Integer> wordsParts;

	/**
	 * wordsPartsDidRs is a single String rather than a list and is stored exactly as given.
	 */
	private String wordsPartsDidRs;

	private List<Integer> wordsPartsStatus;

	public int getCategoryId() {
		return categoryId;
	}

	public int getCount() {
		return count;
	}

	public String getH5title() {
		return h5title;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public String getPic() {
		return pic;
	}

	public int getStatus() {
		return status;
	}

	public String getSubInfo() {
		return subInfo;
	}

	public String getTitle() {
		return title;
	}

	public List<TodayCoursesInfo> getTodayCourses() {
		return todayCourses;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public List<Integer> getWordsParts() {
		return wordsParts;
	}

	public String getWordsPartsDidRs() {
		return wordsPartsDidRs;
	}

	public List<Integer> getWordsPartsStatus() {
		return wordsPartsStatus;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setH5title(String h5title) {
		this.h5title = h5title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubInfo(String subInfo) {
		this.subInfo = subInfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTodayCourses(List<TodayCoursesInfo> todayCourses) {
		this.todayCourses = todayCourses;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWordsParts(List<Integer> wordsParts) {
		this.wordsParts = wordsParts;
	}

	public void setWordsPartsDidRs(String wordsPartsDidRs) {
		this.wordsPartsDidRs = wordsPartsDidRs;
	}

	public void setWordsPartsStatus(List<Integer> wordsPartsStatus) {
		this.wordsPartsStatus = wordsPartsStatus;
	}

}
