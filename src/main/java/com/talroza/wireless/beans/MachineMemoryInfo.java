/*
 * Holds the title and h5 address returned for opening the web version, as two strings, each with a
 * plain getter and setter.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 打开网页版开学必备的返回
 */
public class MachineMemoryInfo implements Serializable {
    private String h5Url;
    private String title;

    public String getH5Url() {
        return h5Url;
    }

    public String getTitle() {
        return title;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
