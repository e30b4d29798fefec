/*
 * Reflects an APK download in a system notification. Each progress callback redraws the shared
 * Settings notification view with a percentage. Success marks the download finished, hands the
 * file to Settings.installApk and then cancels the notification, while failure shows an error
 * title. All updates are posted under the same id, so they replace one entry rather than stacking.
 */
package com.talroza.wireless.activities;

import android.app.Notification;

import com.talroza.wireless.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ApkDownloadCallback2 extends RequestCallBack<File> {
	final Settings settings;

	ApkDownloadCallback2(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Percent is current*100/total, computed as a long before the int cast, so 300 of 1200
		// bytes gives 25; the bar's max is fixed at 100.
		settings.notificationView.setProgressBar(R.id.pbDownloadProgress, 100,
				(int) (current * 100 / total), false);
		settings.notificationView.setTextViewText(R.id.tvProgressPercent,
				(int) (current * 100 / total) + "%");
		// The edited RemoteViews is reassigned and notify is called again, because the posted
		// notification keeps its old content until it is re-posted.
		settings.notification.contentView = settings.notificationView;
		settings.notificationManager.notify(
				R.layout.notification_layout_download_apk,
				settings.notification);
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		settings.isApkDownloading = false;
		settings.isApkDownloaded = true;
		settings.notification.flags = Notification.FLAG_AUTO_CANCEL;
		settings.notificationView
				.setTextViewText(R.id.tvProgressTitle, "下载完成");
		settings.notification.contentView = settings.notificationView;
		settings.notificationManager.notify(
				R.layout.notification_layout_download_apk,
				settings.notification);
		settings.installApk(new File(arg0.result.getPath()));
		settings.notificationManager
				.cancel(R.layout.notification_layout_download_apk);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		settings.isApkDownloading = false;
		settings.notification.flags = Notification.FLAG_AUTO_CANCEL;
		settings.notificationView
				.setTextViewText(R.id.tvProgressTitle, "下载出错");
		settings.notification.contentView = settings.notificationView;
		settings.notificationManager.notify(
				R.layout.notification_layout_download_apk,
				settings.notification);
	}
}
