/*
 * Reports the result of saving a full-size image. On success it shows the save folder in a toast
 * and passes the new file's path to ShowBigImageList.scanFile.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.application.AppConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class ImageDownloadCallback extends RequestCallBack<File> {
	final ShowBigImageList list;

	ImageDownloadCallback(ShowBigImageList list) {
		this.list = list;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		LogUtils.d("downloaded:" + arg0.result.getPath());
		list.showToast("图片已保存到"
				+ AppConfig.IMAGE_DOWNLOAD_DIR + "/文件夹");
		list.scanFile(arg0.result.getPath());
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// A failure message containing "downloaded" is treated as the file already being saved and
		// gets the same folder toast; any other message is shown as it is.
		if (arg1.contains("downloaded")) {
			list.showToast("图片已保存到"
					+ AppConfig.IMAGE_DOWNLOAD_DIR + "/文件夹");
		} else {
			list.showToast(arg1);
		}
	}
}
