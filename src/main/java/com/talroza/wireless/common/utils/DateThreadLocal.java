/*
 * Gives each thread its own date-only formatter, created on first get, because a SimpleDateFormat
 * is not thread-safe.
 */
package com.talroza.wireless.common.utils;

import java.text.SimpleDateFormat;

final class DateThreadLocal extends ThreadLocal {

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	protected Object initialValue() {
		return createFormat();
	}
}
