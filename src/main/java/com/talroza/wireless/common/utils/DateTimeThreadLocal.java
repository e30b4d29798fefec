/*
 * Gives each thread its own date-and-time formatter, created on first get, so no SimpleDateFormat
 * instance is shared across threads.
 */
package com.talroza.wireless.common.utils;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal {

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	protected Object initialValue() {
		return createFormat();
	}
}
