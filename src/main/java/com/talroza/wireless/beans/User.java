/*
 * Holds a user's profile and session data as a mutable, serializable bean, also stored through
 * xUtils with id as the key. Fields cover names (name, alias), contact and account strings,
 * category selection, numeric level and role values, a float studyTimePerday, a list of album
 * strings and a nested User in kefu. Every method is a direct getter or setter with no checks, so
 * all state comes from what callers set. Unset references read as null, numbers as 0 and the flag
 * as false.
 */
package com.talroza.wireless.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

	/**
	 * getAlbums returns the stored list itself, so a caller adding to it changes this User's
	 * albums.
	 */
	private List<String> albums;
	private String alias;
	private String college;
	/**
	 * currentCategoryId and currentCategoryLabel are set separately; changing one leaves the other
	 * as it was.
	 */
	private int currentCategoryId;
	private String currentCategoryLabel;

	private String description;
	private String education;
	private String gender;
	private String horoscope;
	private String huanxinId;
	private String icon;
	/**
	 * icon and iconV2 are independent fields, and neither getter falls back to the other.
	 */
	private String iconV2;

	@Id
	@NoAutoIncrement
	private int id;
	/**
	 * kefu has type User, so a User can contain another User. Java serialization of this object
	 * also writes the nested one, and the chain is as deep as callers build it.
	 */
	private User kefu;

	/**
	 * lastSaveTime is a long stored as given; nothing in this class updates it when the object is
	 * saved.
	 */
	private long lastSaveTime;

	private String mobile;
	private String name;

	private String openShareUrl;

	private int role;
	private String signs;
	private int studentLevel;
	private float studyTimePerday;
	private int systemRmd;
	/**
	 * token is a plain String stored and returned unchanged, with no format check here.
	 */
	private String token;
	/**
	 * totalScore is kept as a String rather than a number, so any arithmetic on it needs parsing
	 * first.
	 */
	private String totalScore;

	private String video;
	/**
	 * Read through isVipCourseBuyed; defaults to false until set.
	 */
	private boolean vipCourseBuyed;
	private String weixin;

	public List<String> getAlbums() {
		return albums;
	}

	public String getAlias() {
		return alias;
	}

	public String getCollege() {
		return college;
	}

	public int getCurrentCategoryId() {
		return currentCategoryId;
	}

	public String getCurrentCategoryLabel() {
		return currentCategoryLabel;
	}

	public String getDescription() {
		return description;
	}

	public String getEducation() {
		return education;
	}

	public String getGender() {
		return gender;
	}

	public String getHoroscope() {
		return horoscope;
	}

	public String getHuanxinId() {
		return huanxinId;
	}

	public String getIcon() {
		return icon;
	}

	public String getIconV2() {
		return iconV2;
	}

	public int getId() {
		return id;
	}

	public User getKefu() {
		return kefu;
	}

	public long getLastSaveTime() {
		return lastSaveTime;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOpenShareUrl() {
		return openShareUrl;
	}

	public int getRole() {
		return role;
	}

	public String getSigns() {
		return signs;
	}

	public int getStudentLevel() {
		return studentLevel;
	}

	public float getStudyTimePerday() {
		return studyTimePerday;
	}

	public int getSystemRmd() {
		return systemRmd;
	}

	public String getToken() {
		return token;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public String getVideo() {
		return video;
	}

	public String getWeixin() {
		return weixin;
	}

	public boolean isVipCourseBuyed() {
		return vipCourseBuyed;
	}

	public void setAlbums(List<String> albums) {
		this.albums = albums;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public void setCurrentCategoryId(int currentCategoryId) {
		this.currentCategoryId = currentCategoryId;
	}

	public void setCurrentCategoryLabel(String currentCategoryLabel) {
		this.currentCategoryLabel = currentCategoryLabel;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHoroscope(String horoscope) {
		this.horoscope = horoscope;
	}

	public void setHuanxinId(String huanxinId) {
		this.huanxinId = huanxinId;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconV2(String iconV2) {
		this.iconV2 = iconV2;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKefu(User kefu) {
		this.kefu = kefu;
	}

	public void setLastSaveTime(long lastSaveTime) {
		this.lastSaveTime = lastSaveTime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenShareUrl(String openShareUrl) {
		this.openShareUrl = openShareUrl;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setSigns(String signs) {
		this.signs = signs;
	}

	public void setStudentLevel(int studentLevel) {
		this.studentLevel = studentLevel;
	}

	public void setStudyTimePerday(float studyTimePerday) {
		this.studyTimePerday = studyTimePerday;
	}

	public void setSystemRmd(int systemRmd) {
		this.systemRmd = systemRmd;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setVipCourseBuyed(boolean vipCourseBuyed) {
		this.vipCourseBuyed = vipCourseBuyed;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

}
