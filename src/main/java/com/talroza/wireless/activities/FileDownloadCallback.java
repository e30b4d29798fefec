/*
 * Tracks one audio file download in the shared AppConfig.SETTING_DOWNLOAD_COUNT counter, which
 * goes up on start and down on either outcome.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.application.AppConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class FileDownloadCallback extends RequestCallBack<File> {
	final Settings settings;

	FileDownloadCallback(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppConfig.SETTING_DOWNLOAD_COUNT++;
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		AppConfig.SETTING_DOWNLOAD_COUNT--;
		LogUtils.d("" + arg0.result.getPath());
		// Success and failure both post message 1 to audioPlayHandler, so one failed file does not
		// stop the chain.
		settings.audioPlayHandler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppConfig.SETTING_DOWNLOAD_COUNT--;
		LogUtils.d(arg1);
		settings.audioPlayHandler.sendEmptyMessage(1);
	}
}
