/*
 * Caches the screen width in pixels, taken from the first Activity passed to getInstance. Later
 * calls return that same object and ignore their argument, so the width is never read again.
 */
package com.talroza.wireless.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕参数
 */
public class SystemParams {
	private static SystemParams instance;
	public int screenWidth;

	private SystemParams(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	public static SystemParams getInstance(Activity activity) {
		if (instance == null) {
			instance = new SystemParams(activity);
		}
		return instance;
	}
}
