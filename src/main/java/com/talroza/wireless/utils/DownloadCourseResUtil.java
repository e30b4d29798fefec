/*
 * A click handler for a list row that downloads one course file into the app cache directory. A
 * click calls startDownload, which downloads at once on Wi-Fi or after the user has allowed
 * non-Wi-Fi use. Otherwise it shows a confirmation dialog whose download button gets a listener
 * holding this object. A file already marked as downloading is skipped.
 */
package com.talroza.wireless.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseFileInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 列表下载课件资料的util类
 *
 */
public class DownloadCourseResUtil implements View.OnClickListener {

	/**
	 * These fields are package-private, so the callback and confirm-listener classes that are
	 * handed this object can reach them.
	 */
	CourseFileInfo fileInfo;
	Context context;
	BaseAdapter adapter;
	int position;
	boolean allowNonWifi = false;
	HttpHandler<File> downloadHandler;

	public DownloadCourseResUtil(Context context, BaseAdapter baseAdapter, CourseFileInfo fileInfo, int position) {
		this.adapter = baseAdapter;
		this.context = context;
		this.fileInfo = fileInfo;
		this.position = position;
	}

	final void startDownload() {
		if (TDevice.isWifiOpen() || allowNonWifi) {
			if (!fileInfo.isDownLoading()) {
				HttpUtils http = new HttpUtils();
				// The file is named by the URL's hash code, so the same URL always maps to the
				// same cache file. With xUtils, the true and false arguments turn resuming on and
				// renaming off.
				String targetFile = AppConfig.IMAGE_CACHE_DIR + "/" + fileInfo.getUrl().hashCode();
				downloadHandler = http.download(fileInfo.getUrl(), targetFile, true, false, new CourseResDownloadCallback(this));
			}
		} else {
			showWifiWarning();
		}
	}

	private void showWifiWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("您当前的网络环境为非wifi，下载会耗费您的流量，确认下载吗？");
		builder.setPositiveButton("下载", new CourseResDownloadConfirmListener(this));
		// A null listener just closes the dialog and leaves allowNonWifi false.
		builder.setNegativeButton("我再想想", null);
		builder.create().show();
	}

	@Override
	public void onClick(View v) {

		this.startDownload();
	}

}
