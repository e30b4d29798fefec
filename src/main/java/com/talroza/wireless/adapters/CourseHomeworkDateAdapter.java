/*
 * Binds a strip of HomeworkCalendarInfo days. The cell at the selected index gets the selected
 * state and white text. The cell at the today index is labelled "今" (today) instead of its day.
 * Both indexes start at 0.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.HomeworkCalendarInfo;
import com.talroza.wireless.common.utils.StringUtils;

import java.util.List;

public class CourseHomeworkDateAdapter extends CommonAdapter<HomeworkCalendarInfo> {
	/**
	 * Package-visible index of the highlighted cell; setSelectIndex changes it and redraws.
	 */
	int selectIndex = 0;
	private int todayIndex = 0;
	
	public CourseHomeworkDateAdapter(Context context, List<HomeworkCalendarInfo> data) {
		super(context, R.layout.item_course_homework_date, data);
	}

	@Override
	public void convert(ViewHolder holder, HomeworkCalendarInfo t, int position) {
		View selectedView=holder.getView(R.id.selected_view);
		TextView dayTV=holder.getView(R.id.day_tv);
		TextView dateTV=holder.getView(R.id.date_tv);
		
		if (selectIndex==position) {
			selectedView.setSelected(true);
			dayTV.setTextColor(getColor(R.color.white));
			dateTV.setTextColor(getColor(R.color.white));
		}else{
			selectedView.setSelected(false);
			dayTV.setTextColor(getColor(R.color.text_first_color));
			dateTV.setTextColor(getColor(R.color.text_first_color));
		}
		if(todayIndex==position){
			holder.setText(R.id.day_tv, "今");
		}else{
			holder.setText(R.id.day_tv, t.getDay());
		}
		// The month goes through StringUtils.digitToChanese before "月" (month) is appended.
		holder.setText(R.id.date_tv, StringUtils.digitToChanese(t.getMonth())+"月");
	}

	public void setSelectIndex(int position){
		this.selectIndex=position;
		
		notifyDataSetChanged();
	}
	
	/**
	 * Doesn't notify, so the new label appears on the next redraw, for example after
	 * setSelectIndex.
	 */
	public void setTodayIndex(int todayIndex) {
		this.todayIndex = todayIndex;
	}
}
