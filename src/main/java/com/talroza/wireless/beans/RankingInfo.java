/*
 * Holds one ranking entry, a User with several int values, a link and a tag, as a Serializable
 * bean of plain accessors with no ordering logic, so any ranking by these values is done
 * elsewhere.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class RankingInfo implements Serializable {
    /**
     * The int fields default to 0, so an entry whose values were never set cannot be told apart
     * from one whose values were set to 0.
     */
    private int ability;
    private int cc;
    private int countAward;
    private String link;
    private String tag;
    private User user;

    public int getAbility() {
        return this.ability;
    }

    public int getCc() {
        return this.cc;
    }

    public int getCountAward() {
        return this.countAward;
    }

    public String getLink() {
        return this.link;
    }

    public String getTag() {
        return this.tag;
    }

    public User getUser() {
        return this.user;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public void setCc(int cc) {
        this.cc = cc;
    }

    public void setCountAward(int countAward) {
        this.countAward = countAward;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
