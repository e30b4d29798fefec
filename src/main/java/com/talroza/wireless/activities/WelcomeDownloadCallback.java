/*
 * Download callback for WelcomeActivity whose only effect is to log the local path of the file
 * once the download succeeds. Start, progress and failure are ignored.
 */
package com.talroza.wireless.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class WelcomeDownloadCallback extends RequestCallBack<File> {

    final WelcomeActivity activity;
    WelcomeDownloadCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // responseInfo.result is the downloaded File, so getPath gives the location where it was
        // saved.
        LogUtils.d("downloaded:" + responseInfo.result.getPath());
    }

}
