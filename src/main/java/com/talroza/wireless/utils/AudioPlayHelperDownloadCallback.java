package com.talroza.wireless.utils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 音频播放辅助工具下载回调
 */
class AudioPlayHelperDownloadCallback extends RequestCallBack<File> {
    
    final AudioPlayHelper helper;
    final String filePath;
    
    AudioPlayHelperDownloadCallback(AudioPlayHelper helper, String filePath) {
        this.helper = helper;
        this.filePath = filePath;
    }
    
    @Override
    public void onSuccess(ResponseInfo<File> response) {
        // Plays only if the finished file is the one this callback was created for; a download to
        // another path leaves playback alone.
        if (response.result.getPath().equals(filePath)) {
            helper.play2(helper.playLayout, helper.audioUrl, true, helper.id, helper.adapter);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Failure ends as cancel does: the partial file is deleted, so it is not played later as
        // if it were whole, and the layout is set to state 2.
        FileUtil.deleteFile(new File(filePath));
        helper.playLayout.setState(2);
    }
    
    @Override
    public void onCancelled() {
        super.onCancelled();
        // Deletes the partial file so an incomplete file is not left at filePath.
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
        helper.playLayout.setState(2);
    }
}
