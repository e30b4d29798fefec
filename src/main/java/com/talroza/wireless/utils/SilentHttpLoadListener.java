/*
 * An OnHttpLoadListener that ignores both the success body and the failure message.
 */
package com.talroza.wireless.utils;

/**
 * 不处理任何回调结果的实现类
 */
final class SilentHttpLoadListener extends OnHttpLoadListener {

	@Override
	public void onFailure(String errMsg) {
		// silent...
	}

	@Override
	public void onSuccess(String jsonStr) {
	}

}
