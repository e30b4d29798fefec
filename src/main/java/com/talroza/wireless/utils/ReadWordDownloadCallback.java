/*
 * Handles the download of a word's audio for ReadWordUtil: on success it plays the clip at
 * ReadWordUtil's static audio URL through playIfCached, on failure it shows a short toast, and
 * start and progress are ignored.
 */
package com.talroza.wireless.utils;

import android.widget.Toast;

import com.talroza.wireless.application.TKOnlineApplication;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 单词朗读音频下载回调
 */
final class ReadWordDownloadCallback extends RequestCallBack<File> {
    
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
        ReadWordUtil.playIfCached(ReadWordUtil.audioUrl);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(TKOnlineApplication.context(), "音频读取失败", Toast.LENGTH_SHORT).show();
    }
}
