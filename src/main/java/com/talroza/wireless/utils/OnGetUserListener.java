/*
 * Has one method with no arguments, so the refreshed user must be read from where it was saved.
 */
package com.talroza.wireless.utils;

/**
 * 用户信息刷新并保存后的回调
 */
public interface OnGetUserListener {
	void onFinish();
}
