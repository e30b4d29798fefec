/*
 * Holds a class note post: its time, the part it belongs to with its id and name, the picture
 * list, the countFaved and ifaved values, and the posting User.
 */
package com.talroza.wireless.beans;

import java.util.List;

/**
 * It does not implement Serializable, so writing it with ObjectOutputStream throws
 * NotSerializableException.
 */
public class ClassNoteInfo {
	private long time;
	private long partId;
	private int countFaved;
	private String partName;
	private List<String> pics;
	private boolean ifaved;
	private User user;
	public int getCountFaved() {
		return countFaved;
	}
	public long getPartId() {
		return partId;
	}
	public String getPartName() {
		return partName;
	}
	public List<String> getPics() {
		return pics;
	}
	public long getTime() {
		return time;
	}
	public User getUser() {
		return user;
	}
	public boolean isIfaved() {
		return ifaved;
	}
	public void setCountFaved(int countFaved) {
		this.countFaved = countFaved;
	}
	public void setIfaved(boolean ifaved) {
		this.ifaved = ifaved;
	}
	public void setPartId(long partId) {
		this.partId = partId;
	}
	public void setPartName(String partName) {
		this.partName = partName;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show up here too.
	 */
	public void setPics(List<String> pics) {
		this.pics = pics;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
