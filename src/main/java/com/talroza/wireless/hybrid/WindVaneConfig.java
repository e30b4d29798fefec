/*
 * Builds the user-agent suffix " WindVane/1.0.0 BKZANDROID", with a leading space for appending.
 */
package com.talroza.wireless.hybrid;

public class WindVaneConfig {
	public final static String NAME = "BKZANDROID";
	public final static String VERSION = "1.0.0";
	public final static String UA_SUFFIX = " WindVane/"+VERSION+" "+NAME;
}
