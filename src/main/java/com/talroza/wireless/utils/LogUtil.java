/*
 * Writes error-level lines under one fixed tag, so they can be filtered together.
 */
package com.talroza.wireless.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
	private static final String TAG = "talroza";

	public static void loge(String msg) {
		Log.e(TAG, msg);
	}
}
