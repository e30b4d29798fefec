/*
 * Row bean for the xUtils database: the @Id field id serves as the primary key, with the message
 * text and its time beside it; it is not Serializable.
 */
package com.talroza.wireless.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 系统消息（推送 type 100），存于 SystemMsgInfo.db
 */
public class SystemMsgInfo {

	@Id
	private int id;
	private String text;
	private long time;

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public long getTime() {
		return time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
