/*
 * Models one answer choice as a Serializable bean: an id, its text, a display order and two
 * separate flags, one for whether it was chosen and one for whether it is the correct answer.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class Option implements Serializable {
    private int id;
    /**
     * Both flags start false and the bean never compares them, so scoring a choice means checking
     * isChoose() against isAnswer() in the calling code.
     */
    private boolean isChoose;
    private String option;
    private int order;
    private boolean answer;

    public int getId() {
        return this.id;
    }

    public String getOption() {
        return this.option;
    }

    public int getOrder() {
        return this.order;
    }

    public boolean isAnswer() {
        return this.answer;
    }

    public boolean isChoose() {
        return this.isChoose;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String toString() {
        return "order =   option = " + this.option + "  answer = " + this.answer;
    }
}
