/*
 * Groups a named set of RealExamListData entries. The list is kept by reference, starts null and
 * is returned as it is by getNctypeList, so callers must null-check it.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class QuestionHistoryInfo implements Serializable {
    private String name;
    private List<RealExamListData> nctypeList;

    public String getName() {
        return this.name;
    }

    public List<RealExamListData> getNctypeList() {
        return this.nctypeList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNctypeList(List<RealExamListData> nctypeList) {
        this.nctypeList = nctypeList;
    }
}
