/*
 * Binds each SectionInfo to an online course row showing a 1-based index, the title, an optional
 * start time, and badges chosen by the countdown and the id. Rows come back recycled through the
 * CommonAdapter ViewHolder, so every branch below sets visibility both ways to clear state left
 * over from an earlier item.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.utils.StringUtils;

import java.util.List;

/**
 * 在线课程列表adapter
 * 
 */
public class OnlineCourseAdapter extends CommonAdapter<SectionInfo> {
	public OnlineCourseAdapter(Context context, List<SectionInfo> mList) {
		super(context, R.layout.online_course_item, mList);
	}

	@Override
	public void convert(ViewHolder viewHolder, SectionInfo item, int position) {
		// position is 0-based, so the first row shows "1"; concatenating with "" turns the int
		// into text.
		viewHolder.setText(R.id.top_session_index, (position+1)+"");
		TextView tv = (TextView) viewHolder.getView(R.id.online_course_item_title);
		tv.setText(item.getTitle());
		
		if (!StringUtils.isEmpty(item.getStartTimeStr())) {
			viewHolder.setViewVisiable(R.id.online_course_item_time, View.VISIBLE);
			viewHolder.setText(R.id.online_course_item_time, item.getStartTimeStr());
			// The title shrinks to 18sp to make room for the visible time line, and goes back to
			// 20sp when the time is hidden.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		} else {
			viewHolder.setViewVisiable(R.id.online_course_item_time, View.GONE);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
		
		// The countdown is compared with 900 (15*60), so it counts seconds: 899 shows the start
		// badge and 900 shows the start-soon badge. Negative values also pick the start badge.
		if(item.getCountDown() < 15*60) { //15分钟以内
			viewHolder.setViewVisiable(R.id.online_course_item_start, View.VISIBLE);
			viewHolder.setViewVisiable(R.id.online_course_item_startsoon, View.GONE);
		} else {
			viewHolder.setViewVisiable(R.id.online_course_item_start, View.GONE);
			viewHolder.setViewVisiable(R.id.online_course_item_startsoon, View.VISIBLE);
		}

		// An id of 0 shows the today badge; any other id hides it.
		if (item.getId() == 0) {
			viewHolder.setViewVisiable(R.id.online_course_item_today, View.VISIBLE);
		}else {
			viewHolder.setViewVisiable(R.id.online_course_item_today, View.GONE);
		}
	}
}
