/*
 * Fronts two stores: short string values go to DBCache, an SQLite table with insert times, and
 * byte streams go to FileCache, files under a cache root named by the key's MD5. One shared
 * instance is built in a static block when the class loads, from the context
 * ConfigManager.getInstance() returns at that moment. The string methods return null or do nothing
 * on null input, while the file methods pass keys straight through.
 */
package com.talroza.wireless.android.cache;

import android.content.Context;

import com.talroza.wireless.common.ConfigManager;

import java.io.InputStream;

public class CacheHelper {
	public static CacheHelper instance;
	
	private DBCache dbCache;
	private FileCache fileCache;
	static {
		if (instance == null)
			instance = new CacheHelper(ConfigManager.getInstance().getContext());
	}
	
	private CacheHelper(Context context) {
		init(context);
	}
	
	/**
	 * The DB side removes only rows at least three days old; FileCache.clear has an empty body, so
	 * stored files stay.
	 */
	public void clear() {
		if (fileCache != null)
			fileCache.clear();
		if (dbCache != null)
			dbCache.clear();
	}
	
	public String get(String key) {
		if (dbCache == null || key == null)
			return null;
		return dbCache.get(key);
	}
	
	public String get(String key, long expired) {
		if (dbCache == null || key == null)
			return null;
		
		return dbCache.get(key, expired);
	}
	
	public String getCacheRootDir() {
		return fileCache.getRootCacheDir();
	}
	
	public String getFilePath(String key) {
		return fileCache.getFilePath(key);
	}
	
	/**
	 * 获取指定的数据输入流
	 * @param key
	 * @return  如果没有找到则返回null
	 */
	public InputStream getInputStream(String key) {
		if (key == null) {
			return null;
		}
		
		return fileCache.getInputStream(key);
	}
	
	public void init(Context context) {
		fileCache = new FileCache(context);
		dbCache = new DBCache(context);
	}
	/** 指定的数据key是否存在 */
	public boolean isFileExist(String key) {
		return fileCache.isFileExist(key);
	}
	public void removeFile(String key) {
		fileCache.removeFile(key);
	}
	public void set(String key, String value) {
		if (dbCache == null || key == null || value == null)
			return;
		
		dbCache.set(key, value);
	}
	
	/**
	 * 设置指定的key 对应的输入流 内容，这里注意由于效率影响，强制关闭输入流。
	 * <br>特别注意这样会导致系统关闭  is 输入流，其他的响应关闭将爆出异常
	 * @return
	 * <li>如果输入流不存在返回false;
	 * <li>如果设置成功则返回 true
	 */
	public boolean setInputStream(String key, InputStream is) {
		if (is == null || fileCache == null) {
			return false;
		}
		
		return fileCache.setInputStream(key, is);
	}
}
