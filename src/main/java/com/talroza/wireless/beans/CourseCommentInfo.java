/*
 * Serializable bean for one listed course comment, holding the commenter's alias and icon, the
 * comment text and a teacher reply, all set and read as plain properties without checks.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 课程评论: one comment of a course as the server lists it (ctime in epoch milliseconds).
 */
public class CourseCommentInfo implements Serializable {

	private String alias;
	private String icon;
	private long ctime;
	private String comments;
	/**
	 * Kept apart from comments, so one instance carries both the comment and any reply; either may
	 * be null.
	 */
	private String teacherReply;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getTeacherReply() {
		return teacherReply;
	}

	public void setTeacherReply(String teacherReply) {
		this.teacherReply = teacherReply;
	}
}
