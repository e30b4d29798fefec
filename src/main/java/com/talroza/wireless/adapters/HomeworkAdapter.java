/*
 * Lists course homework with a 1-based number, course name, title, optional deadline and a colored
 * status label.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.common.utils.StringUtils;

import java.util.List;

public class HomeworkAdapter extends CommonAdapter<CourseHomework>
{

	public HomeworkAdapter(Context mContext, List<CourseHomework> mList)
	{
		super(mContext, R.layout.item_homework_list, mList);
	}

	@Override
	public void convert(ViewHolder helper, CourseHomework item, int position)
	{
		helper.setText(R.id.iv_number_icon, "" + (position + 1));
		helper.setText(R.id.tv_course_name, item.getCourseName());
		helper.setText(R.id.tv_course_work_title, item.getTitle());
		// An empty deadline hides the line; otherwise the text is parsed with Long.parseLong, so a
		// non-numeric value throws NumberFormatException.
		if (!StringUtils.isEmpty(item.getDeadLine()))
		{
			helper.setText(R.id.tv_deadline_time,
					"截止日期：" + StringUtils.formatTimeDate(Long.parseLong(item.getDeadLine())));
			helper.setViewVisiable(R.id.tv_deadline_time, View.VISIBLE);
		}
		else
		{
			helper.setViewVisiable(R.id.tv_deadline_time, View.GONE);
		}

		TextView tvStatus = helper.getView(R.id.tv_course_work_status);
		// The order of checks matters: graded (4) and completed (2) win even if the homework has
		// expired. After that, an invalid homework shows as expired, a valid one with status 0 as
		// new, and anything left, e.g. a valid status 1, as in progress.
		if (item.getDidStatus() == 4)
		{
			tvStatus.setText("[已批改]");
			tvStatus.setTextColor(Color.parseColor("#6085fd"));
		}
		else if (item.getDidStatus() == 2)
		{
			tvStatus.setText("[已完成]");
			tvStatus.setTextColor(Color.parseColor("#36b9b9"));
		}
		else if (!item.isDoValid())
		{
			tvStatus.setText("[已过期]");
			tvStatus.setTextColor(Color.parseColor("#787878"));
		}
		else if (item.isDoValid() && item.getDidStatus() == 0)
		{
			tvStatus.setText("[新作业]");
			tvStatus.setTextColor(Color.parseColor("#ff5a60"));
		}
		else
		{
			tvStatus.setText("[正在做]");
			tvStatus.setTextColor(Color.parseColor("#f8b551"));
		}
	}

}
