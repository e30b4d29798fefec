/*
 * Only logs: a warning on failure and the raw reply at debug level on success, with nothing shown
 * to the user.
 */
package com.talroza.wireless.utils;

import com.lidroid.xutils.util.LogUtils;

/**
 * ClassRankingPrise 请求的回调：界面已先行更新，只记录结果
 */
final class ClassRankingPriseCallback extends OnHttpLoadListener {

	@Override
	public void onFailure(String result) {
		LogUtils.w("ClassRankingPrise failed");
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);
	}
}
