/*
 * The same download flow as the plain-list video helper, but for an expandable list adapter. A
 * click runs startDownload, which checks purchase, price, video presence and network in that order
 * and shows a toast for each of the first three blocking cases. Otherwise it downloads the section
 * video into the cache directory with a Video2DownloadCallback holding this object, or asks before
 * using mobile data.
 */
package com.talroza.wireless.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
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
public class DownloadVideoUtil2 implements View.OnClickListener {

	SectionInfo section;
	Context context;
	BaseExpandableListAdapter adapter;
	int position;
	boolean allowNonWifi = false;
	HttpHandler<File> downloadHandler;
	private CourseInfo course;

	public DownloadVideoUtil2(Context context, SectionInfo section, BaseExpandableListAdapter adapter, CourseInfo course, int position) {
		this.section = section;
		this.adapter = adapter;
		this.context = context;
		this.course = course;
		this.position = position;
		// Stamps the course id on the passed section as a string before any download; for example,
		// id 12 becomes "12".
		this.section.setCourseId(course.getId() + "");
	}

	final void startDownload() {
		// Throws if the price is not a numeric string. A zero price only matters while the course
		// is unbought, where it selects the share message.
		float coursePrice = Float.parseFloat(course.getPrice());
		if (!course.isIbuyed() && coursePrice == 0) {
			Toast.makeText(context, "该课程分享后可免费观看下载所有视频", Toast.LENGTH_SHORT).show();
		} else if (!course.isIbuyed()) {
			Toast.makeText(context, "您还没购买该课程呢", Toast.LENGTH_SHORT).show();
		} else if (section.getVideo() == null) {
			Toast.makeText(context, "课程还没准备好，敬请期待", Toast.LENGTH_SHORT).show();
		} else if (TDevice.isWifiOpen() || allowNonWifi) {
			// A section whose isDownLoading is true is skipped, so no second download starts for
			// it here.
			if (!section.isDownLoading()) {
				HttpUtils http = new HttpUtils();
				// The partial file is named by the URL's hash code plus .downloading, with
				// resuming on and renaming off.
				String targetFile = AppConfig.IMAGE_CACHE_DIR + "/" + section.getVideo().hashCode() + ".downloading";
				downloadHandler = http.download(section.getVideo(), targetFile, true, false, new Video2DownloadCallback(this));
			}
		} else {
			showWifiWarning();
		}
	}

	private void showWifiWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("您当前的网络环境为非wifi，下载会耗费您的流量，确认下载吗？");
		// The download button's listener receives this object; the other button only closes the
		// dialog.
		builder.setPositiveButton("下载", new Video2WifiConfirmListener(this));
		builder.setNegativeButton("我再想想", null);
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		this.startDownload();
	}

}
