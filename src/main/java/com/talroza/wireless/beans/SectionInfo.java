/*
 * Carries one section's data as a mutable, serializable bean. It holds scalar fields for timing,
 * size, download progress and counts, and strings for text and media addresses. It also holds
 * nested objects: a teacher User, a list of QuestionInfo, and a list of VTimeLine, each of which
 * holds its own QuestionInfo list. Every accessor reads or writes one field directly with no
 * validation, so whatever a caller sets is what every later reader sees. The id field also serves
 * as the database key for xUtils persistence.
 */
package com.talroza.wireless.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;
import java.util.List;

public class SectionInfo implements Serializable {

	private long countDown;

	private String courseDuration;

	private String courseId;

	private String description;

	/**
	 * downloadProgress and fileSize are both longs stored as given; this class neither compares
	 * them nor computes a percentage from them.
	 */
	private long downloadProgress;

	private long fileSize;

	private boolean forFree;

	@Id
	@NoAutoIncrement
	private int id;

	/**
	 * These two accessors belong to the isDownLoading field declared just below; it reads false
	 * until setDownLoading(true) is called.
	 */
	public boolean isDownLoading() {
		return isDownLoading;
	}

	public void setDownLoading(boolean isDownLoading) {
		this.isDownLoading = isDownLoading;
	}

	private boolean isDownLoading;

	private String liveUrl;

	private boolean privateClz;

	private String prvclzInfo;

	/**
	 * questionCompltedCount and questionCount are set independently, and nothing here keeps the
	 * completed count at or below the total.
	 */
	private int questionCompltedCount;

	private int questionCount;

	/**
	 * Null until setQuestions is called; getQuestions hands back this same list, so changes a
	 * caller makes to it show up in this object.
	 */
	private List<QuestionInfo> questions;

	/**
	 * startTime is a long and startTimeStr a separate string; setting one does not update the
	 * other.
	 */
	private long startTime;

	private String startTimeStr;

	private User teacher;

	private String teacherCourseName;

	private String title;

	private String video;

	private String videoDuration;

	/**
	 * Each VTimeLine pairs a float second with its own question list, so questions can be reached
	 * both here and through the questions field above; this class does not link the two.
	 */
	private List<VTimeLine> vtimelines;

	private int watchStatus;

	public long getCountDown() {
		return countDown;
	}

	public String getCourseDuration() {
		return courseDuration;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getDescription() {
		return description;
	}

	public long getDownloadProgress() {
		return downloadProgress;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getId() {
		return id;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getPrvclzInfo() {
		return prvclzInfo;
	}

	public int getQuestionCompltedCount() {
		return questionCompltedCount;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public List<QuestionInfo> getQuestions() {
		return questions;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public User getTeacher() {
		return teacher;
	}

	public String getTeacherCourseName() {
		return teacherCourseName;
	}

	public String getTitle() {
		return title;
	}

	public String getVideo() {
		return video;
	}

	public String getVideoDuration() {
		return videoDuration;
	}

	public List<VTimeLine> getVtimelines() {
		return vtimelines;
	}

	public int getWatchStatus() {
		return watchStatus;
	}

	public boolean isForFree() {
		return forFree;
	}

	public boolean isPrivateClz() {
		return privateClz;
	}

	public void setCountDown(long countDown) {
		this.countDown = countDown;
	}

	public void setCourseDuration(String courseDuration) {
		this.courseDuration = courseDuration;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadProgress(long downloadProgress) {
		this.downloadProgress = downloadProgress;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setForFree(boolean forFree) {
		this.forFree = forFree;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setPrivateClz(boolean privateClz) {
		this.privateClz = privateClz;
	}

	public void setPrvclzInfo(String prvclzInfo) {
		this.prvclzInfo = prvclzInfo;
	}

	public void setQuestionCompltedCount(int questionCompltedCount) {
		this.questionCompltedCount = questionCompltedCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public void setQuestions(List<QuestionInfo> questions) {
		this.questions = questions;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public void setTeacher(User teacher) {
		this.teacher = teacher;
	}

	public void setTeacherCourseName(String teacherCourseName) {
		this.teacherCourseName = teacherCourseName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}

	public void setVtimelines(List<VTimeLine> vtimelines) {
		this.vtimelines = vtimelines;
	}

	public void setWatchStatus(int watchStatus) {
		this.watchStatus = watchStatus;
	}

}
