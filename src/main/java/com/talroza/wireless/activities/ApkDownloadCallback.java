/*
 * Reports the progress and outcome of an APK download in the home screen's custom notification,
 * then hands the finished file to the installer. Every callback edits the shared remoteViews, sets
 * it again as the notification's content view and posts under the same id, so each update replaces
 * the one before it.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import android.app.Notification;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {
    final HomeActivity activity;

    ApkDownloadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // FLAG_AUTO_CANCEL lets the user dismiss the finished notification by tapping it.
        activity.notification.flags = Notification.FLAG_AUTO_CANCEL;
        activity.remoteViews.setTextViewText(R.id.tv_down_state, "下载完成");
        activity.notification.contentView = activity.remoteViews;
        activity.notificationManager.notify(2130903326, activity.notification);
        activity.installApk(new File(responseInfo.result.getPath()));

        // The notification is cancelled straight after installApk is called, so the completion
        // text may only be visible briefly.
        activity.notificationManager.cancel(2130903326);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.notification.flags = Notification.FLAG_AUTO_CANCEL;
        activity.remoteViews.setTextViewText(R.id.tv_down_state, "下载出错");
        activity.notification.contentView = activity.remoteViews;
        activity.notificationManager.notify(2130903326, activity.notification);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // The percentage is computed in long before the int cast; for example, current 512 of
        // total 2048 gives 512 * 100 / 2048 = 25.
        activity.remoteViews.setProgressBar(R.id.pb_down_apk, 100, (int) (current * 100L / total), false);
        activity.remoteViews.setTextViewText(R.id.tv_down_percent, (int) (current * 100L / total) + "%");
        activity.notification.contentView = activity.remoteViews;
        activity.notificationManager.notify(2130903326, activity.notification);
    }
}
