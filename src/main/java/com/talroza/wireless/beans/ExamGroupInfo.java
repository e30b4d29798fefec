/*
 * Holds a titled group of exam child items plus an int completion figure, with plain accessors.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class ExamGroupInfo implements Serializable {
    /**
     * No range check is made, so a value above 100 or below 0 is stored and returned as given.
     */
    private int didPrecent;
    private List<ExamChildInfo> subs;
    private String title;

    public int getDidPrecent() {
        return didPrecent;
    }

    public List<ExamChildInfo> getSubs() {
        return subs;
    }

    public String getTitle() {
        return title;
    }

    public void setDidPrecent(int didPrecent) {
        this.didPrecent = didPrecent;
    }

    public void setSubs(List<ExamChildInfo> subs) {
        this.subs = subs;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
