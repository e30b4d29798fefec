/*
 * Renders each course resource as a numbered row that shows a download button, an in-progress bar,
 * or a done marker. The click listener is a DownloadCourseResUtil built with this adapter, the
 * item and its position. Each bind reads the item's downloading flag and progress from the item
 * itself. A file counts as downloaded only when two things hold: a preference keyed by the URL's
 * hash code is true, and a file named by that hash exists in the image cache dir. Otherwise the
 * preference is reset to false.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseFileInfo;
import com.talroza.wireless.utils.DownloadCourseResUtil;
import com.talroza.wireless.utils.PreferenceUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class CourseResourceAdapter extends CommonAdapter<CourseFileInfo>
{

	public CourseResourceAdapter(Context context, List<CourseFileInfo> data)
	{
		super(context, R.layout.item_coursedetail_resource, data);
	}

	@Override
	public void convert(ViewHolder helper, CourseFileInfo item, int position)
	{
		// The "00" pattern pads to two digits, so position 0 shows "01  name" and position 11
		// shows "12  name"; three-digit numbers print unpadded.
		DecimalFormat format = new DecimalFormat("00");
		helper.setText(R.id.tv_course_resource_name, format.format(position + 1) + "  " + item.getName());

		final ImageView ivDownload = helper.getView(R.id.iv_course_resource_download);
		ivDownload.setVisibility(View.VISIBLE);
		// A new listener is attached on every bind, so a recycled row always points at its current
		// item and position.
		ivDownload.setOnClickListener(new DownloadCourseResUtil(mContext, this, item, position));
		ProgressBar pb = helper.getView(R.id.download_progress);
		if (item.isDownLoading())
		{
			helper.setViewVisiable(R.id.iv_resource_download_ok, View.GONE);
			helper.setViewVisiable(R.id.rl_resource_download, View.VISIBLE);
			helper.setViewVisiable(R.id.iv_course_resource_download, View.GONE);
			pb.setMax((int) item.getFileSize());
			pb.setProgress((int) item.getDownloadProgress());
		}
		else
		{
			helper.setViewVisiable(R.id.rl_resource_download, View.GONE);
			helper.setViewVisiable(R.id.iv_course_resource_download, View.VISIBLE);
		}

		// The null test must come first because it guards both hashCode calls. The key and the
		// file name are the hash as decimal text, so a hash of -5 gives key "-5" and file "-5".
		if (item.getUrl() != null
				&& PreferenceUtils.getPrefBoolean(mContext, item.getUrl().hashCode() + "", false)
				&& new File(AppConfig.IMAGE_CACHE_DIR + "/" + item.getUrl().hashCode()).exists())
		{
			helper.setViewVisiable(R.id.iv_resource_download_ok, View.VISIBLE);
			helper.setViewVisiable(R.id.iv_course_resource_download, View.GONE);
		}
		else
		{
			// Clearing the flag when the file is missing keeps the preference in step with the
			// cache, so a deleted file shows as not downloaded on the next bind.
			if (item.getUrl() != null)
				PreferenceUtils.setPrefBoolean(mContext, item.getUrl().hashCode() + "", false);
			helper.setViewVisiable(R.id.iv_resource_download_ok, View.GONE);
		}
	}
}
