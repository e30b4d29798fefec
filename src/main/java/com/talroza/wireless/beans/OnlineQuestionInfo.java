/*
 * Bundles one posted question: its author, category, text, media, counters and flags, plus an
 * optional nested QuestionInfo and first reply, so the whole post serializes as one object. Every
 * member is a plain accessor, so values come only from setters or from field-level
 * deserialization. Nothing here checks that the counters agree with the flags.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class OnlineQuestionInfo implements Serializable {
    /**
     * The audio and video strings are never opened or checked here, and audioDuration is set on
     * its own rather than derived from audio, so the two can disagree.
     */
    private String audio;
    private int audioDuration;
    private SubjectInfo category;
    private String content;
    /**
     * The three counters default to 0 and the bean never changes them itself, so a caller that
     * toggles ipraised or ifaved must also adjust countPraise or countFaved to keep them in step.
     */
    private int countFaved;
    private int countPraise;
    private int countReplyAll;
    /**
     * Only a single reply object is kept, and it may be null; it is never checked against
     * countReplyAll.
     */
    private VideoReplyInfo firstReply;
    private int id;
    /**
     * setPics and setTagsList keep the caller's own list and the getters return that same list, so
     * a change made through either side shows on the other; both lists start null rather than
     * empty.
     */
    private ArrayList<String> pics;
    private String schoolId;
    /**
     * Kept as a raw long; the bean does no formatting or unit conversion.
     */
    private long subTime;
    private ArrayList<String> tagsList;
    private String title;
    private User user;
    private String video;
    private String qaSchoolName;
    private QuestionInfo question;
    private String shareUrl;
    /**
     * The six flags all default to false, and nothing here ties one to another, so for example top
     * and hot can both be true at once.
     */
    private boolean hot;
    private boolean accept;
    private boolean top;
    private boolean cream;
    private boolean ipraised;
    private boolean ifaved;

    
    
    public boolean isIpraised() {
		return ipraised;
	}

	public void setIpraised(boolean ipraised) {
		this.ipraised = ipraised;
	}

	public boolean isIfaved() {
		return ifaved;
	}

	public void setIfaved(boolean ifaved) {
		this.ifaved = ifaved;
	}

	public boolean isHot() {
        return this.hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isAccept() {
        return this.accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public boolean isTop() {
        return this.top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isCream() {
        return this.cream;
    }

    public void setCream(boolean cream) {
        this.cream = cream;
    }

    public QuestionInfo getQuestion() {
        return this.question;
    }

    public void setQuestion(QuestionInfo question) {
        this.question = question;
    }

    public String getQaSchoolName() {
        return this.qaSchoolName;
    }

    public void setQaSchoolName(String qaSchoolName) {
        this.qaSchoolName = qaSchoolName;
    }

    public String getAudio() {
        return this.audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudioDuration() {
        return this.audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public SubjectInfo getCategory() {
        return this.category;
    }

    public void setCategory(SubjectInfo category) {
        this.category = category;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCountFaved() {
        return this.countFaved;
    }

    public void setCountFaved(int countFaved) {
        this.countFaved = countFaved;
    }

    public int getCountPraise() {
        return this.countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountReplyAll() {
        return this.countReplyAll;
    }

    public void setCountReplyAll(int countReplyAll) {
        this.countReplyAll = countReplyAll;
    }

    public VideoReplyInfo getFirstReply() {
        return this.firstReply;
    }

    public void setFirstReply(VideoReplyInfo firstReply) {
        this.firstReply = firstReply;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getPics() {
        return this.pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public String getSchoolId() {
        return this.schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public long getSubTime() {
        return this.subTime;
    }

    public void setSubTime(long subTime) {
        this.subTime = subTime;
    }

    public ArrayList<String> getTagsList() {
        return this.tagsList;
    }

    public void setTagsList(ArrayList<String> tagsList) {
        this.tagsList = tagsList;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getVideo() {
        return this.video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
