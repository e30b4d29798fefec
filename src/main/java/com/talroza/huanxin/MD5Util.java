/*
 * Hashes the UTF-8 bytes of a text with MD5 and returns the 16 digest bytes as lowercase hex.
 */
package com.talroza.huanxin;

import java.security.MessageDigest;

/**
 * MD5 digest of a text, as 32 lowercase hex digits.
 */
public class MD5Util {
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so -1 prints as "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
