/*
 * Callback for QuestionCommonFragment's audio file download. It shows percentage progress on the
 * download label. On success it hides the label, shows the player views and, unless the download
 * was automatic, starts playback. Failures are only logged.
 */
package com.talroza.wireless.fragments;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

class DownloadCallback extends RequestCallBack<File>
{
    final QuestionCommonFragment fragment;

    DownloadCallback(QuestionCommonFragment fragment)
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
        // Clears the label's icons so only the progress text shows while loading.
        fragment.downloadLabel.setCompoundDrawables(null, null, null, null);
        // Percent is computed in long arithmetic as current*100/total, so 512 of 2048 bytes shows
        // 25%.
        fragment.downloadLabel.setText("下载中...  " + current * 100 / total + "%");
    }

    @Override
    public void onSuccess(ResponseInfo<File> response)
    {
        LogUtils.d(response.result.getPath() + "");
        // An automatic download only fetches the file; playback starts only when autoDownloading
        // is false.
        if (!fragment.autoDownloading)
        {
            fragment.playAudio();
        }
        fragment.downloadLabel.setVisibility(View.GONE);
        fragment.audioPlayingView.setVisibility(View.VISIBLE);
        fragment.audioPlayerArea.setVisibility(View.VISIBLE);
    }
}
