/*
 * Stores app-wide values in one private SharedPreferences file, "global_values", reached through
 * the application context, so callers need no Context of their own. Each getter returns its
 * default when the key is absent. Every setter and the clear write with commit, so the value is on
 * disk when the call returns.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.wireless.application.TKOnlineApplication;

/**
 * 全局键值存储，保存在应用的 SharedPreferences 中
 */
public class PersistentUtil {
	private static final String PREF_NAME = "global_values";

	/**
	 * Looked up on every call rather than kept in a field, so the application context must be
	 * available whenever any method here runs.
	 */
	private static SharedPreferences prefs() {
		return TKOnlineApplication.context().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getGlobalValue(String key) {
		// Returns null when the key has never been set.
		return getGlobalValue(key, null);
	}

	public static String getGlobalValue(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static boolean getGlobalValue(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static int getGlobalValue(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static long getGlobalValue(String key, long defValue) {
		return prefs().getLong(key, defValue);
	}

	public static void setGlobalValue(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void setGlobalValue(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static void setGlobalValue(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static void setGlobalValue(String key, long value) {
		prefs().edit().putLong(key, value).commit();
	}

	public static void CleanAllGlobalValue() {
		prefs().edit().clear().commit();
	}
}
