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
        // Marks the helper state as 2, unless a clip is paused and must resume; preloading never
        // starts playback or checks which path finished.
        if (helper.state != AudioPlayHelperWithoutView.STATE_PAUSE) {
            helper.state = 2;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The partial file of a failed preload would later be played as if it were whole.
        FileUtil.deleteFile(new File(filePath));
    }
    
    @Override
    public void onCancelled() {
        // A cancelled preload deletes its partial file, as a failed one does.
        super.onCancelled();
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
    }
}
