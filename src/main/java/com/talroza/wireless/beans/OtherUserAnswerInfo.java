/*
 * Holds another user's answer to a question: a display alias and icon, the typed answer, an
 * optional audio answer with its duration, a float score and the User object, as a Serializable
 * bean.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class OtherUserAnswerInfo implements Serializable {
    /**
     * alias and icon are stored beside user rather than read from it, so they can differ from the
     * User's own details when they are set separately. audioDuration is likewise set apart from
     * audio.
     */
    private String alias;
    private String audio;
    private int audioDuration;
    private String icon;
    private float score;
    private User user;
    private String userInputAnswer;

    public String getAlias() {
        return this.alias;
    }

    public String getAudio() {
        return this.audio;
    }

    public int getAudioDuration() {
        return this.audioDuration;
    }

    public String getIcon() {
        return this.icon;
    }

    public float getScore() {
        return this.score;
    }

    public User getUser() {
        return this.user;
    }

    public String getUserInputAnswer() {
        return this.userInputAnswer;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserInputAnswer(String userInputAnswer) {
        this.userInputAnswer = userInputAnswer;
    }
}
