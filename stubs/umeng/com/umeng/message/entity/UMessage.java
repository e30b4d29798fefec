// Stand-in for the push service's message entity (no real push service): the fields the app reads.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    /** Set for a custom (silent) message, which goes to dealWithCustomMessage instead of a notification. */
    public String custom;
    public Map<String, String> extra;
}
