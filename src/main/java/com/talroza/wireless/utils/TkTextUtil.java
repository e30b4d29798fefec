/*
 * Small string helpers: an emptiness check, a null-to-empty conversion and UTF-8 URL encoding that
 * falls back to the input.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.common.TkConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 文本工具
 */
public class TkTextUtil {

	public static boolean isNullOrEmpty(String str) {
		// A string made only of spaces does not count as empty here.
		return str == null || str.length() == 0;
	}

	/**
	 * null becomes "", any other value is returned as it is.
	 */
	public static String getNoneNullString(String str) {
		return str == null ? "" : str;
	}

	/**
	 * URL-encodes in UTF-8, so "good luck" becomes "good+luck"; on failure the text is returned
	 * unchanged.
	 */
	public static String utf8UrlEncode(String str) {
		try {
			return URLEncoder.encode(str, TkConstants.CHARSET_UTF8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return str;
		}
	}
}
