/*
 * Reads this app's package information and the screen width through the application context.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talroza.wireless.application.TKOnlineApplication;

/**
 * 应用与设备信息
 */
public class PhoneInfo {

	/** 本应用的包信息（versionCode、versionName） */
	public static PackageInfo getAppInfo() {
		Context context = TKOnlineApplication.context();
		try {
			// Flag 0 asks for no extra package details; if the lookup fails, an empty PackageInfo
			// comes back, so callers get zeroed fields rather than null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return new PackageInfo();
		}
	}

	public static int getScreenWidth() {
		return TKOnlineApplication.context().getResources().getDisplayMetrics().widthPixels;
	}
}
