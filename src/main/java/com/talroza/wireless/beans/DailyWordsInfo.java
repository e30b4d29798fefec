/*
 * Holds the morning-reading word of the day as nine text fields with plain getters and setters.
 * Every field, dates included, is a String, so no parsing or validation happens here.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 晨读每日一词
 */
public class DailyWordsInfo implements Serializable {
    private String au;
    private String cn;
    /**
     * date, day, week, lunarDate and lunarYear are separate strings. Nothing derives one from
     * another, so setting date leaves week and the lunar fields unchanged.
     */
    private String date;
    private String day;
    private String en;
    private String lunarDate;
    private String lunarYear;

    /**
     * phrase is kept apart from the word fields, and all nine fields stay null until their setters
     * run.
     */
    private String phrase;
    private String week;

    public String getAu() {
        return au;
    }

    public String getCn() {
        return cn;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getEn() {
        return en;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getWeek() {
        return week;
    }

    public void setAu(String au) {
        this.au = au;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
