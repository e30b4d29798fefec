/*
 * Tracks one course resource download for DownloadCourseResUtil. On start it flags the file info
 * as downloading and raises the global download count; while loading it writes size and progress
 * and refreshes the adapter. On success or failure it lowers the count, clears the flag and
 * refreshes the list. A finished file is recorded as a true boolean preference keyed by the URL's
 * hash code.
 */
package com.talroza.wireless.utils;

import android.app.Activity;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

/**
 * 课程资源下载回调
 */
class CourseResDownloadCallback extends RequestCallBack<File> {
    
    final DownloadCourseResUtil owner;
    
    CourseResDownloadCallback(DownloadCourseResUtil owner) {
        this.owner = owner;
    }
    
    @Override
    public void onStart() {
        owner.fileInfo.setDownLoading(true);
        AppConfig.COURSE_DOWNLOAD_COUNT++;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // If the context is an activity that is finishing, the transfer is cancelled through the
        // owner's handler; the progress of this call is still written.
        if (owner.context instanceof Activity) {
            if (((Activity) owner.context).isFinishing()) {
                owner.downloadHandler.cancel();
            }
        }
        owner.fileInfo.setFileSize(total);
        owner.fileInfo.setDownloadProgress(current);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
        AppConfig.COURSE_DOWNLOAD_COUNT--;
        owner.fileInfo.setDownLoading(false);
        PreferenceUtils.setPrefBoolean(owner.context, ""+owner.fileInfo.getUrl().hashCode(), true);
        LogUtils.d("downloaded:" + response.result.getPath());
        owner.adapter.notifyDataSetChanged();
        Toast.makeText(owner.context, "下载成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppConfig.COURSE_DOWNLOAD_COUNT--;
        LogUtils.d(msg);
        // A failure with exactly this message is recorded as a finished download, under the same
        // preference key as in onSuccess.
        if (msg.equals("maybe the file has downloaded completely")) {
            PreferenceUtils.setPrefBoolean(owner.context, ""+owner.fileInfo.getUrl().hashCode(), true);
            Toast.makeText(owner.context, "文件已经下载好了", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, "下载失败", Toast.LENGTH_SHORT).show();
        }
        owner.fileInfo.setDownLoading(false);
        owner.adapter.notifyDataSetChanged();
    }
}
