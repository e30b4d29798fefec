/*
 * An OnHttpLoadListener whose success and failure callbacks both do nothing.
 */
package com.talroza.wireless.utils;

/**
 * 空回调实现
 */
final class EmptyHttpLoadListener extends OnHttpLoadListener {

	@Override
	public void onFailure(String errMsg) {
	}

	@Override
	public void onSuccess(String jsonStr) {
	}

}
