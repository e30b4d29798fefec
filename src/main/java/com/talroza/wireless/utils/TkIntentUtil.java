/*
 * Passes arbitrary objects between screens by keeping them in a static in-memory map under a fresh
 * numeric id. Only that id goes into the Intent or Bundle extra. The receiver reads the id back
 * and removes the entry, so each stored object can be fetched once and a second read returns null.
 */
package com.talroza.wireless.utils;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Intent 数据传递工具类 ,
 * 为何需要true ,intent能传递的只有基础数据类型以及其可序列化的子类对象等几种数据,,如果传递其他没有实现序列化等数据结构,,只能借助该类传递
 * 
 */
public class TkIntentUtil {

	private static final long NO_DATA_ID = -1;
	private static long lastId = 0;
	// 只保存在内存中, 用户关闭或退出应用后自动清除
	private static HashMap<Object, Object> dataMap = new HashMap<Object, Object>();

	/**
	 * 默认的 extra 键
	 */
	private static final String DATA_KEY = "key_intent_data";

	/**
	 * 取出并移除数据
	 */
	private static Object removeData(Object key) {
		if (null != key) {
			return dataMap.remove(key);
		}
		return null;
	}

	/**
	 * must use with delete data
	 */
	private static void storeData(Object key, Object data) {
		if (null != key && null != data) {
			dataMap.put(key, data);
		}
	}

	/**
	 * 获取数据,如果有则删除,保证匹配的数据,只有一个人获得
	 */
	public static Object getData(Intent intent) {
		return getData(intent, DATA_KEY);
	}

	public static Object getData(Intent intent, String key) {
		if (key != null) {
			// A missing extra yields NO_DATA_ID, so an intent with no stored data returns null
			// instead of looking up id -1.
			long id = intent.getLongExtra(key, NO_DATA_ID);
			if (id != NO_DATA_ID) {
				return removeData(id);
			}
		}
		return null;
	}
	
	public static Object getData(Bundle intent, String key) {
		if (key != null) {
			long id = intent.getLong(key, NO_DATA_ID);
			if (id != NO_DATA_ID) {
				return removeData(id);
			}
		}
		return null;
	}

	public static void putData(Intent intent, Object data) {
		putData(intent, DATA_KEY, data);
	}

	public static synchronized void putData(Intent intent, String key, Object data) {
		if (key != null && data != null) {
			// The pre-increment makes the first id 1, so an id never equals NO_DATA_ID. Both
			// putData overloads are static synchronized on this class, so two concurrent calls
			// can't take the same id.
			long nowid = ++lastId;
			intent.putExtra(key, nowid);
			storeData(nowid, data);
		}
	}
	
	public static synchronized void putData(Bundle intent, String key, Object data) {
		if (key != null && data != null) {
			long nowid = ++lastId;
			intent.putLong(key, nowid);
			storeData(nowid, data);
		}
	}
}
