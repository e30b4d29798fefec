/*
 * Download callback for the listening exercise's audio file: a failure is only logged at debug
 * level, with nothing shown to the user, and success hands straight back to the owning fragment's
 * playAudio.
 */
package com.talroza.wireless.fragments;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class AudioDownloadCallback extends RequestCallBack<File> {
	final IntensiveListeningFragment fragment;

	AudioDownloadCallback(IntensiveListeningFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.d(msg);
	}

	@Override
	public void onSuccess(ResponseInfo<File> response) {
		// The file now lies where playAudio looks, so the player is prepared for the first tap.
		fragment.playAudio();
	}
}
