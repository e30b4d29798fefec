/*
 * Describes one scheduled opening of a course: its id, a purchase flag, attached files and
 * homework, and a PartsGroup of sections, as a Serializable bean. The time is kept twice, as
 * openTime and as openTimeStr, and the two strings are set on their own, so setting one does not
 * update the other.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class OpenTimes implements Serializable {
    private boolean buyChoiced;
    /**
     * The lists and partsGroup are stored by reference and start null, so callers must check for
     * null before they iterate the files or homework or read the sections.
     */
    private List<CourseFileInfo> files;
    private List<CourseHomework> homeworks;
    private String id;
    private String openTime;
    private String openTimeStr;
    private PartsGroup partsGroup;

    public List<CourseFileInfo> getFiles() {
        return this.files;
    }

    public List<CourseHomework> getHomeworks() {
        return this.homeworks;
    }

    public String getId() {
        return this.id;
    }

    public String getOpenTime() {
        return this.openTime;
    }

    public String getOpenTimeStr() {
        return this.openTimeStr;
    }

    public PartsGroup getPartsGroup() {
        return this.partsGroup;
    }

    public boolean isBuyChoiced() {
        return this.buyChoiced;
    }

    public void setBuyChoiced(boolean buyChoiced) {
        this.buyChoiced = buyChoiced;
    }

    public void setFiles(List<CourseFileInfo> files) {
        this.files = files;
    }

    public void setHomeworks(List<CourseHomework> homeworks) {
        this.homeworks = homeworks;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setOpenTimeStr(String openTimeStr) {
        this.openTimeStr = openTimeStr;
    }

    public void setPartsGroup(PartsGroup partsGroup) {
        this.partsGroup = partsGroup;
    }
}
