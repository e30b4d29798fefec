/*
 * Represents one message as a serializable bean. It holds text in mesage and referMesage; media in
 * audio (with an int audioDuration), pic, url and topUrl; numeric id, mainId, type and count
 * fields; a long ctime; and a nested User. All members are plain field accessors, so the object
 * carries only what a caller sets: references stay null and numbers 0 until then.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class SquareMessage implements Serializable {
	private String audio;

	private int audioDuration;

	private int count;

	/**
	 * ctime is a long stored unchanged; this class does no time conversion.
	 */
	private long ctime;

	private int id;

	private int mainId;

	/**
	 * The field and its accessors are spelled mesage, so callers must use getMesage and setMesage.
	 */
	private String mesage;

	private String pic;

	private String referMesage;

	private String topUrl;

	private int type;

	private String url;

	/**
	 * The User is kept by reference, so changes made to that object elsewhere are visible through
	 * getUser.
	 */
	private User user;

	public String getAudio() {
		return audio;
	}

	public int getAudioDuration() {
		return audioDuration;
	}

	public int getCount() {
		return count;
	}

	public long getCtime() {
		return ctime;
	}

	public int getId() {
		return id;
	}

	public int getMainId() {
		return mainId;
	}

	public String getMesage() {
		return mesage;
	}

	public String getPic() {
		return pic;
	}

	public String getReferMesage() {
		return referMesage;
	}

	public String getTopUrl() {
		return topUrl;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public User getUser() {
		return user;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setAudioDuration(int audioDuration) {
		this.audioDuration = audioDuration;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMainId(int mainId) {
		this.mainId = mainId;
	}

	public void setMesage(String mesage) {
		this.mesage = mesage;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setReferMesage(String referMesage) {
		this.referMesage = referMesage;
	}

	public void setTopUrl(String topUrl) {
		this.topUrl = topUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
