/*
 * Drives one video download for DownloadVideoUtil2. It writes the size, the progress and the
 * downloading flag into owner.section and refreshes owner.adapter after each change, so the list
 * shows them. On success it renames the file, stores the flag and saves the section to
 * cache_video.db, and it tells the user the outcome with a toast.
 */
package com.talroza.wireless.utils;

import android.app.Activity;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 视频下载回调
 */
class Video2DownloadCallback extends RequestCallBack<File> {

    final DownloadVideoUtil2 owner;

    Video2DownloadCallback(DownloadVideoUtil2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.section.setDownLoading(true);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // If the screen that started the download is finishing, the download is cancelled at this
        // progress report; this report is still written to the section.
        if (owner.context instanceof Activity && ((Activity) owner.context).isFinishing()) {
            owner.downloadHandler.cancel();
        }
        owner.section.setFileSize(total);
        owner.section.setDownloadProgress(current);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
        // The finished file drops ".downloading": the lists and the player look for the bare
        // hashCode name, under the same flag the player sets.
        String key = "" + owner.section.getVideo().hashCode();
        response.result.renameTo(new File(AppConfig.IMAGE_CACHE_DIR + "/" + key));
        PreferenceUtils.setPrefBoolean(owner.context, key, true);
        try {
            // A failed database save is only logged; the renamed file and the preference flag are
            // kept anyway.
            DbUtils.create(owner.context, "cache_video.db").saveOrUpdate(owner.section);
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.section.setDownLoading(false);
        owner.adapter.notifyDataSetChanged();
        Toast.makeText(owner.context, "下载成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.section.setDownLoading(false);
        owner.adapter.notifyDataSetChanged();
        Toast.makeText(owner.context, "下载失败", Toast.LENGTH_SHORT).show();
    }
}
