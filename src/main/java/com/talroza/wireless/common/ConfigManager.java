/*
 * Holds the application Context and a few settings in a lazily created singleton. init or
 * setContext must run before any preference or meta-data method, because those dereference the
 * stored context, and destroy clears it again. Nickname and avatar live in the shared preferences
 * file named by PREFS_FILE_NAME. The public static fields hold image sizes and the crop type that
 * any class may read or change.
 */
package com.talroza.wireless.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talroza.wireless.utils.TkTextUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ConfigManager {

	private Context context;
	private String itemIds;

	public static String sTtid;
	public static String sSecret;
	public static int sCurrentExamId;
	public static int IMAGE_SIZE_W = 400;
	public static int IMAGE_SIZE_H = 400;
	
	public static int AVATAR_IMAGE_SIZE_LIMIT = 400;
	public static int AVATAR_IMAGE_SIZE_LIMIT_WIDTH = 400;
	
	private static ConfigManager instance;

	public enum CropType{
		SQUARE,RECTANGLE
	}
	
	public static CropType mImageTypeCrop = CropType.SQUARE;
	
	private ConfigManager() {
	}

	/**
	 * Creates the instance on first call, and it holds no context until init or setContext runs.
	 */
	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * 清除用户信息
	 */
	public void clearUserInfo() {
		// Wipes every key in the prefs file, then writes nick back as empty text, so afterwards
		// nick exists as an empty string while avatar is absent.
		SharedPreferences prefs = context.getSharedPreferences(
				TkConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = prefs.edit();
		localEditor.clear();
		localEditor.putString("nick", "");
		localEditor.commit();
	}

	
	/**
	 * 释放持有的context
	 */
	public void destroy() {
		context = null;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 获取 <meta-data> 的属性值
	 * @param name
	 * @return
	 */
	public String getMetaData(String name) {
		// Returns an empty string when the manifest has no meta-data, the key is missing or the
		// package lookup fails. A non-string value comes back through toString, so an integer 42
		// becomes "42".
		try {
			ApplicationInfo appi = context.getPackageManager()
					.getApplicationInfo(
							context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appi.metaData == null) {
				return "";
			}
			Object value = appi.metaData.get(name);
			if (value != null) {
				return value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	public String getUserAvatar() {
		SharedPreferences prefs = context.getSharedPreferences(
				TkConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return TkTextUtil.getNoneNullString(prefs.getString("avatar", null));
	}
	public String getUserName() {
		SharedPreferences prefs = context.getSharedPreferences(
				TkConstants.PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return TkTextUtil.getNoneNullString(prefs.getString("nick", null));
	}
	
	
	public String getmItemIds() {
		return itemIds;
	}
	
	/**
	 * 初始化
	 * 
	 * @param context
	 *            全局应用程序context
	 */
	public void init(Context context) {
		this.context = context;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setItemIds(String itemIds) {
		this.itemIds = itemIds;
	}
	
	/**
	 * 设置用户信息
	 * @param nick
	 * @param avatar
	 */
	public void setUserInfo(String nick, String avatar) {
		try {
			// Decoding as UTF-8 turns for example a+b%20c into "a b c". If the charset is
			// unsupported, the undecoded nick is stored.
			nick = URLDecoder.decode(nick, TkConstants.CHARSET_UTF8);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The literal "prefs" equals PREFS_FILE_NAME, so this writes the same file the getters
		// read.
		SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = prefs.edit();
		localEditor.putString("nick", nick);
		localEditor.putString("avatar", avatar);
		localEditor.commit();
	}
}
