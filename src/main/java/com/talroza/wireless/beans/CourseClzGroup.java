/*
 * Holds the contact strings for a course class group: a name, qqGroup and weixin values and their
 * 2vc counterparts, all plain strings.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * This same type fills both clzGroup and clzMaster in CourseClzInfos.
 */
public class CourseClzGroup implements Serializable {
	private String qqGroup;
	private String weixin;
	private String name;
	private String qqGroup2vc;
	private String weixin2vc;
	
	public String getName() {
		return name;
	}
	public String getQqGroup() {
		return qqGroup;
	}
	public String getQqGroup2vc() {
		return qqGroup2vc;
	}
	public String getWeixin() {
		return weixin;
	}
	public String getWeixin2vc() {
		return weixin2vc;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQqGroup(String qqGroup) {
		this.qqGroup = qqGroup;
	}
	public void setQqGroup2vc(String qqGroup2vc) {
		this.qqGroup2vc = qqGroup2vc;
	}
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
	public void setWeixin2vc(String weixin2vc) {
		this.weixin2vc = weixin2vc;
	}
	
}
