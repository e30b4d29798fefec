/*
 * Persists one theme-suffix string in the private "Suffix" SharedPreferences file under the key
 * "Suffix". getSuffix returns "" when nothing is stored, putSuffix writes with a synchronous
 * commit, and clear removes every entry in that file. Each method reopens the preferences from the
 * stored Context.
 */
package com.talroza.wireless.theme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 存储sharedPreferences变量信息
 * 
 */
public class PrefUtils {
	
	private Context context;
	/**
	 * 构造方法
	 * @param context
	 */
	public PrefUtils(Context context) {
		super();
		this.context = context;
	}
	/**
	 * 清除SharedPreferences值
	 * @return
	 */
	public boolean clear() {
		SharedPreferences prefs = context.getSharedPreferences("Suffix", Context.MODE_PRIVATE);
		return prefs.edit().clear().commit();
	}
	/**
	 * 获取SharedPreferences值
	 * @return
	 */
	public String getSuffix() {
		SharedPreferences prefs = context.getSharedPreferences("Suffix", Context.MODE_PRIVATE);
		return prefs.getString("Suffix", "");
	}
	/**
	 * 存储String值
	 * @param suffix
	 */
	public void putSuffix(String suffix) {
		SharedPreferences prefs = context.getSharedPreferences("Suffix", Context.MODE_PRIVATE);
		prefs.edit().putString("Suffix", suffix).commit();
	}
}
