/*
 * Splits the sections held by an OpenTimes into three lists of SectionInfo, for livings, privates
 * and recordings, with plain getters and setters.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

public class PartsGroup implements Serializable {
    /**
     * Each list is stored by reference and starts null, and nothing stops the same SectionInfo
     * from appearing in more than one list.
     */
    private List<SectionInfo> livings;
    private List<SectionInfo> privates;
    private List<SectionInfo> recordings;

    public List<SectionInfo> getLivings() {
        return this.livings;
    }

    public List<SectionInfo> getPrivates() {
        return this.privates;
    }

    public List<SectionInfo> getRecordings() {
        return this.recordings;
    }

    public void setLivings(List<SectionInfo> livings) {
        this.livings = livings;
    }

    public void setPrivates(List<SectionInfo> privates) {
        this.privates = privates;
    }

    public void setRecordings(List<SectionInfo> recordings) {
        this.recordings = recordings;
    }
}
