/*
 * Holds one message-list entry's group id and name, its sender, a type and a user count in a
 * Serializable bean whose accessors only read and write fields, with no checks and no derived
 * values.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String groupId;
    private String groupName;
    private boolean isGroup;
    private boolean valid;
    private User user;
    private int type;
    private int userCount;

    public MessageInfo() {
        // A new instance starts as a group entry, so a caller must call setGroup(false) for
        // anything else; valid stays false and the ints stay 0 until they are set.
        this.isGroup = true;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public int getType() {
        return this.type;
    }

    public User getUser() {
        return this.user;
    }

    public int getUserCount() {
        return this.userCount;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
