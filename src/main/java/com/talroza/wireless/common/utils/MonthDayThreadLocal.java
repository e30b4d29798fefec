/*
 * Gives each thread its own month-and-day formatter, created on first get, so that
 * SimpleDateFormat instances are never shared between threads.
 */
package com.talroza.wireless.common.utils;

import java.text.SimpleDateFormat;

final class MonthDayThreadLocal extends ThreadLocal {

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("MM-dd");
	}

	protected Object initialValue() {
		return createFormat();
	}
}
