/*
 * Groups daily-test questions under a text key, alongside a separate count, with plain accessors.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 每日一测分类
 */
public class DailyTestClassifyInfo implements Serializable {
    /**
     * count is set on its own and is not kept equal to questions.size(). For example, a count of
     * 10 can sit beside a null or shorter list.
     */
    private int count;
    private String key;
    private List<QuestionInfo> questions;

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }
}
