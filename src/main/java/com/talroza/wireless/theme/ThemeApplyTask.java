/*
 * Runnable that defers ThemeManager.apply for one activity, so the skin pass can be posted to a
 * view's queue.
 */
package com.talroza.wireless.theme;

import android.app.Activity;

/**
 * 
 * 皮肤属性应用
 * 
 */
class ThemeApplyTask implements Runnable {
	/**
	 * 皮肤管理
	 */
	final ThemeManager manager;
	/**
	 * 当前Activity
	 */
	final Activity activity;

	ThemeApplyTask(ThemeManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		manager.apply(activity);
	}

}
