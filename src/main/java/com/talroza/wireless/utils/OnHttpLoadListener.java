/*
 * Only onSuccess and onFailure must be written; onStart, onFinished and onCancelled do nothing
 * unless overridden.
 */
package com.talroza.wireless.utils;

/**
 * HttpUtil 请求回调：onStart，然后 onFinished，再 onSuccess（返回内容）或 onFailure（该地址上次缓存的内容，没有则为 null）
 */
public abstract class OnHttpLoadListener {

	public void onStart() {
	}

	public void onFinished() {
	}

	public void onCancelled() {
	}

	public abstract void onSuccess(String result);

	public abstract void onFailure(String result);
}
