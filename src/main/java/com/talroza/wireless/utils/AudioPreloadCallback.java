package com.talroza.wireless.utils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 音频预加载回调
 */
class AudioPreloadCallback extends RequestCallBack<File> {

    final AudioPlayHelperWithoutView helper;
    final String filePath;
    
    AudioPreloadCallback(AudioPlayHelperWithoutView helper, String filePath) {
        this.helper = helper;
        this.filePath = filePath;
    }
    
    @Override
    public void onSuccess(ResponseInfo<File> response) {
        // Only marks the helper state as 2; preloading never starts playback or checks which path
        // finished.
        helper.state = 2;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
    
    @Override
    public void onCancelled() {
        // A cancelled preload deletes its partial file; a failed one keeps it.
        super.onCancelled();
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
    }
}
