/*
 * Follows the word audio pack download. It shares the AppConfig.SETTING_DOWNLOAD_COUNT counter
 * with other downloads and drives the Settings word audio label and bar. On success it stores the
 * isWordAudioDbDownload flag, which CacheClearThread resets.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class WordAudioDownloadCallback extends RequestCallBack<File> {
	final Settings settings;

	WordAudioDownloadCallback(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppConfig.SETTING_DOWNLOAD_COUNT++;
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// The bar's max is the byte total and its progress the bytes so far, while the label shows
		// a percent: 512 of 2048 gives 25%.
		settings.wordAudioStatusText.setText((int) (current * 100 / total) + "%");
		settings.wordAudioProgressBar.setMax((int)total);
		settings.wordAudioProgressBar.setProgress((int)current);
	}
	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		AppConfig.SETTING_DOWNLOAD_COUNT--;
		settings.isWordAudioDownloading = false;
		settings.wordAudioStatusText.setText("下载完成");
		PersistentUtil.setGlobalValue("isWordAudioDbDownload", true);
		LogUtils.w("^^^^^^^^^^^^^^"+PersistentUtil.getGlobalValue("isWordAudioDbDownload", false));
	}
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppConfig.SETTING_DOWNLOAD_COUNT--;
		settings.isWordAudioDownloading = false;
		// This exact message is shown as completion, but the stored flag is left as it is.
		if(arg1.equals("maybe the file has downloaded completely")){
			settings.wordAudioStatusText.setText("下载完成");
		}else {
			settings.wordAudioStatusText.setText("下载失败");
		}
	}
}
