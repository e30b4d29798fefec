/*
 * Holds course check-off settings: a using code, a per-use rate, a courseMaxPercent value and a
 * withdrawal limit.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class CourseCheckOffInfo implements Serializable {
	/** 是否使用订单 */
    private int using;

    /** 按次价格 */
    private float rate;
    
    /** 直播课程最高收益 */
    private float courseMaxPercent;
    
    /** 提现账户的上限 */
    private float limit;

	/**
	 * All three amounts are floats that default to 0 when they are never set, and using is an int
	 * code, not a boolean.
	 */
	public float getCourseMaxPercent() {
		return courseMaxPercent;
	}

	public float getLimit() {
		return limit;
	}

	public float getRate() {
		return rate;
	}

	public int getUsing() {
		return using;
	}

	public void setCourseMaxPercent(float courseMaxPercent) {
		this.courseMaxPercent = courseMaxPercent;
	}

	public void setLimit(float limit) {
		this.limit = limit;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setUsing(int using) {
		this.using = using;
	}
}
