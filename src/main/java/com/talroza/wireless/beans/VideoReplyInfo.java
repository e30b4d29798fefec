/*
 * Holds one reply as a serializable bean. It carries text content; audio with a duration; a list
 * of picture strings; admire and reply counters; acceptance flags; ids tying it to a qa item and
 * its submitter; a submit time; a User; and an optional referenced reply of the same type.
 * Accessors read and write fields directly, so counts and flags change only when a caller sets
 * them.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoReplyInfo implements Serializable {
	/**
	 * accept and qaAccepted are distinct booleans, and neither setter touches the other.
	 */
	private boolean accept;

	private int admireCount;

	private String audio;

	private int audioDuration;

	private String content;

	/**
	 * countReply and countReplys are two separate ints with separate accessors; setting one leaves
	 * the other unchanged.
	 */
	private int countReply;

	private int countReplys;

	private boolean hasAdmire;

	private int id;

	/**
	 * Declared as ArrayList rather than List, so setPics accepts only ArrayList instances and
	 * getPics returns the same stored list.
	 */
	private ArrayList<String> pics;

	private boolean qaAccepted;

	private String qaId;

	private int qaSubmitUserId;

	/**
	 * refer has this same type, so replies can chain. It is null by default, and Java
	 * serialization writes the whole referenced chain along with this object.
	 */
	private VideoReplyInfo refer;

	private long subTime;

	private User user;

	public int getAdmireCount() {
		return admireCount;
	}

	public String getAudio() {
		return audio;
	}

	public int getAudioDuration() {
		return audioDuration;
	}

	public String getContent() {
		return content;
	}

	public int getCountReply() {
		return countReply;
	}

	public int getCountReplys() {
		return countReplys;
	}

	public int getId() {
		return id;
	}

	public ArrayList<String> getPics() {
		return pics;
	}

	public String getQaId() {
		return qaId;
	}

	public int getQaSubmitUserId() {
		return qaSubmitUserId;
	}

	public VideoReplyInfo getRefer() {
		return refer;
	}

	public long getSubTime() {
		return subTime;
	}

	public User getUser() {
		return user;
	}

	public boolean isAccept() {
		return accept;
	}

	public boolean isHasAdmire() {
		return hasAdmire;
	}

	public boolean isQaAccepted() {
		return qaAccepted;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}

	public void setAdmireCount(int admireCount) {
		this.admireCount = admireCount;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setAudioDuration(int audioDuration) {
		this.audioDuration = audioDuration;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCountReply(int countReply) {
		this.countReply = countReply;
	}

	public void setCountReplys(int countReplys) {
		this.countReplys = countReplys;
	}

	public void setHasAdmire(boolean hasAdmire) {
		this.hasAdmire = hasAdmire;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public void setQaAccepted(boolean qaAccepted) {
		this.qaAccepted = qaAccepted;
	}

	public void setQaId(String qaId) {
		this.qaId = qaId;
	}

	public void setQaSubmitUserId(int qaSubmitUserId) {
		this.qaSubmitUserId = qaSubmitUserId;
	}

	public void setRefer(VideoReplyInfo refer) {
		this.refer = refer;
	}

	public void setSubTime(long subTime) {
		this.subTime = subTime;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
