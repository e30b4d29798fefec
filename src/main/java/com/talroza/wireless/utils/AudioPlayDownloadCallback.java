package com.talroza.wireless.utils;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 音频播放实用工具下载回调
 */
class AudioPlayDownloadCallback extends RequestCallBack<File> {
    
    final AudioPlayHelperWithoutView helper;
    final String filePath;
    
    AudioPlayDownloadCallback(AudioPlayHelperWithoutView helper, String filePath) {
        this.helper = helper;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
        // state becomes 2 on any successful download, even one for another path; only a matching
        // path hides progress and plays.
        helper.state = 2;
        
        if (response.result.getPath().equals(filePath)) {
            if (helper.progressBar != null) {
                helper.progressBar.setVisibility(View.GONE);
            }
            helper.togglePlay(helper.audioUrl);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A failed download ends the download state and deletes its partial file, which would
        // otherwise be played later as if it were whole.
        helper.state = 2;
        if (helper.progressBar != null) {
            helper.progressBar.setVisibility(View.GONE);
        }
        FileUtil.deleteFile(new File(filePath));
    }
    
    @Override
    public void onCancelled() {
        // A cancelled or failed download deletes its partial file.
        super.onCancelled();
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
    }
}
