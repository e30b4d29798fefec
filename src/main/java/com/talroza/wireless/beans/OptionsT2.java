/*
 * Pairs one option's correct answer and tag with what the user picked for it, namely the chosen
 * answer text, its id and a correctness flag, as a Serializable bean.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class OptionsT2 implements Serializable {
    private String answer;
    private int id;
    private String tag;
    private String userChoicedAnswer;
    /**
     * This flag is stored, not computed: nothing here compares userChoicedAnswer with answer, so
     * whoever records the choice must also set it. userChoicedId stays 0 until it is set.
     */
    private boolean userChoicedCorrect;
    private int userChoicedId;

    public String getAnswer() {
        return this.answer;
    }

    public int getId() {
        return this.id;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUserChoicedAnswer() {
        return this.userChoicedAnswer;
    }

    public int getUserChoicedId() {
        return this.userChoicedId;
    }

    public boolean isUserChoicedCorrect() {
        return this.userChoicedCorrect;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserChoicedAnswer(String userChoicedAnswer) {
        this.userChoicedAnswer = userChoicedAnswer;
    }

    public void setUserChoicedCorrect(boolean userChoicedCorrect) {
        this.userChoicedCorrect = userChoicedCorrect;
    }

    public void setUserChoicedId(int userChoicedId) {
        this.userChoicedId = userChoicedId;
    }
}
