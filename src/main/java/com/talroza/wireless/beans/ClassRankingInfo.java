/*
 * Holds one member's row in a class ranking: id, alias, icon, score, countFav and ifaved, sign-in
 * state, note pictures, and today's done and undid homework lists. All values come in through
 * setters, and nothing is derived.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class ClassRankingInfo implements Serializable {
	private int id;
	private String alias;
	private int countFav;
	private String icon;
	private boolean ifaved;
	private int score;
	private boolean todaySigned;
	/**
	 * countSigned is a String, while countFav and score are ints, so sorting or summing it needs
	 * parsing first.
	 */
	private String countSigned;
	/**
	 * The three lists are kept by reference and stay null until they are set, so taking their size
	 * before that throws NullPointerException.
	 */
	private List<String> picsNote;
	private List<String> todayHwksDone;
	private List<String> todayHwksUndid;
	
	public String getAlias() {
		return alias;
	}
	public int getCountFav() {
		return countFav;
	}
	public String getCountSigned() {
		return countSigned;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public List<String> getPicsNote() {
		return picsNote;
	}
	public int getScore() {
		return score;
	}
	public List<String> getTodayHwksDone() {
		return todayHwksDone;
	}
	public List<String> getTodayHwksUndid() {
		return todayHwksUndid;
	}
	public boolean isIfaved() {
		return ifaved;
	}
	/**
	 * todaySigned is a plain flag and does not consult countSigned.
	 */
	public boolean isTodaySigned() {
		return todaySigned;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setCountFav(int countFav) {
		this.countFav = countFav;
	}
	public void setCountSigned(String countSigned) {
		this.countSigned = countSigned;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIfaved(boolean ifaved) {
		this.ifaved = ifaved;
	}
	public void setPicsNote(List<String> picsNote) {
		this.picsNote = picsNote;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setTodayHwksDone(List<String> todayHwksDone) {
		this.todayHwksDone = todayHwksDone;
	}
	public void setTodayHwksUndid(List<String> todayHwksUndid) {
		this.todayHwksUndid = todayHwksUndid;
	}
	public void setTodaySigned(boolean todaySigned) {
		this.todaySigned = todaySigned;
	}
}
