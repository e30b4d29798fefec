/*
 * A click handler for a list row that downloads one section video of a course. startDownload
 * checks, in order, an unbought free course, an unbought paid course, a missing video and then the
 * network. It shows a toast for each of the first three cases and stops there. On Wi-Fi, or once
 * allowNonWifi is set, it starts an xUtils download into the cache directory unless the section is
 * already downloading; otherwise a confirmation dialog hands this object to its download-button
 * listener.
 */
package com.talroza.wireless.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

/**
 * 列表下载视频的util类
 *
 */
public class DownloadVideoUtil implements View.OnClickListener {

	SectionInfo section;
	Context context;
	BaseAdapter adapter;
	int position;
	boolean allowNonWifi = false;
	HttpHandler<File> downloadHandler;
	private CourseInfo course;

	public DownloadVideoUtil(Context context, SectionInfo section, BaseAdapter baseAdapter, CourseInfo course, int position) {
		this.section = section;
		this.adapter = baseAdapter;
		this.context = context;
		this.course = course;
		this.position = position;
	}

	final void startDownload() {
		// The price must be a numeric string, since parsing throws otherwise. For example, "0.00"
		// gives 0, so an unbought course at that price gets the share message rather than the
		// purchase one.
		float price = Float.parseFloat(course.getPrice());
		if (!course.isIbuyed() && price == 0) {
			Toast.makeText(context, "该课程分享后可免费观看下载所有视频", Toast.LENGTH_SHORT).show();
		} else if (!course.isIbuyed()) {
			Toast.makeText(context, "您还没购买该课程呢", Toast.LENGTH_SHORT).show();
		} else if (section.getVideo() == null) {
			Toast.makeText(context, "课程还没准备好，敬请期待", Toast.LENGTH_SHORT).show();
		} else if (TDevice.isWifiOpen() || allowNonWifi) {
			if (!section.isDownLoading()) {
				HttpUtils http = new HttpUtils();
				// The name is the video URL's hash code plus .downloading, so a given URL always
				// writes to the same partial file; resuming is on and renaming off.
				String targetFile = AppConfig.IMAGE_CACHE_DIR + "/" + section.getVideo().hashCode() + ".downloading";
				downloadHandler = http.download(section.getVideo(), targetFile, true, false, new VideoDownloadCallback(this));
			}
		} else {
			showWifiWarning();
		}
	}

	/**
	 * Only the download button acts: its listener receives this object, while the other button
	 * just closes the dialog.
	 */
	private void showWifiWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("您当前的网络环境为非wifi，下载会耗费您的流量，确认下载吗？");
		builder.setPositiveButton("下载", new VideoWifiConfirmListener(this));
		builder.setNegativeButton("我再想想", null);
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		this.startDownload();
	}

}
