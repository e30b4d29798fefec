/*
 * Callback for QuestionCommonFragment2's audio file download. It writes percentage progress into
 * downloadText. On success it hides that text, shows the playing views and, unless the download
 * ran automatically, starts playback. Failures are only logged.
 */
package com.talroza.wireless.fragments;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class DownloadFragment2Callback extends RequestCallBack<File>
{
    final QuestionCommonFragment2 fragment;

    DownloadFragment2Callback(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1)
    {
        LogUtils.d(arg1);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
        super.onLoading(total, current, isUploading);
        // Removes the text's compound drawables so only the percentage is shown.
        fragment.downloadText.setCompoundDrawables(null, null, null, null);
        // Uses long arithmetic, current*100/total, so 300 of 1200 bytes reads 25%.
        fragment.downloadText.setText("下载中...  " + current * 100 / total + "%");
    }

    @Override
    public void onSuccess(ResponseInfo<File> response)
    {
        LogUtils.d(response.result.getPath() + "");
        // Automatic downloads only fetch the file; playback starts only when autoDownloading is
        // false.
        if (!fragment.autoDownloading)
        {
            fragment.playAudio();
        }
        fragment.downloadText.setVisibility(View.GONE);
        fragment.playingLayout.setVisibility(View.VISIBLE);
        fragment.playAudioView.setVisibility(View.VISIBLE);
    }
}
