/*
 * Holds one evaluation record: an alias, an icon, an int userId, a long evaluateTime, the
 * evaluation text, a teacherId and a totalStudentScore, each with a plain getter and setter.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class EvaluationInfo implements Serializable {
    private String alias;
    /**
     * Stays 0 until setEvaluateTime is called; no clock is read here.
     */
    private long evaluateTime;
    private String evaluationContent;
    private String icon;
    /**
     * teacherId is text while userId is an int, so comparing the two ids needs a conversion.
     */
    private String teacherId;
    /**
     * The score is kept as text, so no numeric range is checked, and a value such as "4.5" is
     * returned exactly as set.
     */
    private String totalStudentScore;
    private int userId;

    public String getAlias() {
        return alias;
    }

    public long getEvaluateTime() {
        return evaluateTime;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public String getIcon() {
        return icon;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTotalStudentScore() {
        return totalStudentScore;
    }

    public int getUserId() {
        return userId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setEvaluateTime(long evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTotalStudentScore(String totalStudentScore) {
        this.totalStudentScore = totalStudentScore;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
