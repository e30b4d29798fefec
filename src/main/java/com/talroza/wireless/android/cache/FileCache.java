/*
 * Stores byte streams as files in a com.talroza folder on external storage when it is mounted,
 * otherwise under data/<package> in the data directory. Each public method turns the key into a
 * file name with md5Key and resolves it against rootDir, so the same key maps to the same file and
 * the key itself is not stored. setInputStream writes a stream to that file, getInputStream and
 * isFileExist read back by key, and removeFile deletes it.
 */
package com.talroza.wireless.android.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.talroza.wireless.utils.TkTextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileCache {
	private Context context;
	/** 缓存的根目录 */
	private String rootDir;
	
	public FileCache(Context context) {
		this.context = context;
		File root = null;
		// Uses external storage when it is mounted, otherwise data/<package> under the data
		// directory. mkdir creates only the last level, "com.talroza".
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String path = "data/" + this.context.getPackageName();
			root = new File(Environment.getDataDirectory(), path);
		} else {
			root = Environment.getExternalStorageDirectory();
		}
		
		if(root != null) {
			//创建存储目录
			this.rootDir = root.toString() + "/com.talroza/";
			File file = new File(rootDir);
			if(!file.exists()) {
				file.mkdir();
			}
		}
	}

	/**
	 * Returns the MD5 of the key's default-charset bytes as 32 lowercase hex digits; BigInteger
	 * drops leading zeros, so a digest starting with byte 0x0a yields 31 digits and one '0' is
	 * prepended. If MD5 is unavailable, the key itself becomes the name.
	 */
	private String md5Key(String key) {
		MessageDigest digest = null;
		byte[] result;
		try {
			digest = MessageDigest.getInstance("MD5");
			result = digest.digest(key.getBytes());
			String cache = new BigInteger(1, result).toString(16);
			while (cache.length() < 32) {
				cache = "0" + cache;
			}
			key = cache;
		} catch (NoSuchAlgorithmException e) {
		}
		return key;
	}
	
	public void clear() {
	}
	
	public String getFilePath(String key) {
		String filepath = null;
		if (TkTextUtil.isNullOrEmpty(key)) {
			return filepath;
		}
			
		// Only builds the path; the file may not exist.
		String name = md5Key(key);
		File file = new File(rootDir, name);
		return file.getPath();
	}
	
	public InputStream getInputStream(String key) {
		FileInputStream inputStream = null;
		String fileName = null;
		
		if (null == fileName) {
			fileName = md5Key(key);
		}
		
		File file = new File(rootDir, fileName);
		// Returns null when no file exists; otherwise the caller owns the stream and must close
		// it.
		if (file.exists()) {
			try {
				inputStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {}
		}
		
		return inputStream;
	}
	
	/**
	 * 获取缓存的跟目录
	 * @return
	 */
	public String getRootCacheDir() {
		return rootDir;
	}

	public boolean isFileExist(String key) {
		boolean exist = false;
		if (!TkTextUtil.isNullOrEmpty(key)) {
			String name = md5Key(key);
			File file = new File(rootDir, name);
			if (file.exists()) {
				exist = true;
			}
		}
		return exist;
	}

	public void removeFile(String key) {
		if (TextUtils.isEmpty(key)) {
			return;
		}

		String name = md5Key(key);
		File file = new File(rootDir, name);
		if (file != null && file.exists()) {
			file.delete();
		}
	}
	
	public boolean setInputStream(String key, InputStream is) {
		FileOutputStream fos = null;
		boolean ok = false;
		try {
			// Because the finally block returns, an exception not caught below, such as a null key
			// reaching md5Key, also ends as false instead of propagating.
			String name = md5Key(key);
			File file = new File(rootDir, name);

			if (!file.exists()) {
				if (!file.createNewFile()) { // 如果文件无法创建
					return false;
				}
			}
			
			byte[] data = new byte[1024];
			int len = 0;
			// FileOutputStream truncates an existing file, so a second write for the same key
			// replaces the old content; data is copied in 1024-byte chunks until read returns -1.
			fos = new FileOutputStream(file);
			while ((len = is.read(data)) != -1) {
				fos.write(data, 0, len);
			}
			ok = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close(); //主动关闭输入流 可能会导致未预测ioexception
				
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// finally 中返回写入结果
			return ok;
		}
	}
}
