/*
 * Supplies grid cells for a class-schedule month view. Each cell shows the day number, or a today
 * label, coloured by whether the day is in the month and whether night theme is on. Cells also
 * show a selection marker at selectedIndex and a course icon when a matching ClassTaskInfo reports
 * a course. Cell views are inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.talroza.wireless.views.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ClassTaskInfo;
import com.talroza.wireless.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class ClassScheduleCalendarAdapter extends BaseAdapter {
	private List<CalendarDate> dates = new ArrayList<CalendarDate>();
	private List<ClassTaskInfo> taskInfos;
	/**
	 * -1 means no selection yet; getView then adopts the position of the first in-month today cell
	 * it draws.
	 */
	private int selectedIndex = -1;

	public ClassScheduleCalendarAdapter(List<CalendarDate> dates) {
		this.dates = dates;
	}
	/**
	 * With the other constructor taskInfos stays null, and getView's loop then skips the course
	 * lookup.
	 */
	public ClassScheduleCalendarAdapter(List<CalendarDate> dates,List<ClassTaskInfo> taskInfo) {
		this.dates = dates;
		this.taskInfos =taskInfo;
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public CalendarDate getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<CalendarDate> getListData() {
		return dates;
	}

	public int getSeletedIndex() {
		return selectedIndex;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CalendarDate item = dates.get(position);

		ViewHolder vh = null;

		// A view is inflated only when none is recycled; the holder stored in the tag saves
		// repeated findViewById calls.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_class_calendar, parent, false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.dayText.setText(item.getSolar().solarDay + "");
		// The size is reset on every bind because a recycled cell may still carry the smaller size
		// set for today.
		vh.dayText.setTextSize(12);
		// 标记今天
		if (item.getSolar().solarDay == DateUtils.getDay() && item.getSolar().solarMonth == DateUtils.getMonth()
				&& item.getSolar().solarYear == DateUtils.getYear() && item.isInThisMonth()) {

			vh.dayText.setText("今天");
			vh.dayText.setTextSize(10);

			// Only an unset selection is replaced, so a date chosen through setSeletedIndex stays
			// selected on redraw.
			if (selectedIndex == -1) {
				selectedIndex = position;
			}
		}

		// 设置字体颜色
		if (dates.get(position).isInThisMonth()) {
			if (ThemeManager.getInstance().isNightTheme()) {
				vh.dayText.setTextColor(parent.getContext().getResources().getColor(R.color.night_date_text_normal));
			}else{
				vh.dayText.setTextColor(parent.getContext().getResources().getColor(R.color.date_text_normal));
			}
		} else {
			if (ThemeManager.getInstance().isNightTheme()) {
				vh.dayText.setTextColor(parent.getContext().getResources().getColor(R.color.night_date_text_out));
			}else{
				vh.dayText.setTextColor(Color.parseColor("#D7D7D7"));
			}
		}

		if (selectedIndex == position) {
			vh.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			vh.selectedIcon.setVisibility(View.GONE);
		}
		
		// Tasks match by date string against getSimpleDate, and the first match decides the icon.
		// When no task matches, the course icon's visibility is left unchanged.
		for(int i=0;taskInfos!=null&&i<taskInfos.size();i++){
			ClassTaskInfo info = taskInfos.get(i);
			if(info.getDateStr().equals(item.getSolar().getSimpleDate())){
				if(info.isHasCourse()){
					vh.courseIcon.setVisibility(View.VISIBLE);
					vh.courseIcon.setImageResource(R.drawable.icon_has_course);
				}else{
					vh.courseIcon.setVisibility(View.INVISIBLE);
				}
				break;
			}
		}

		return convertView;
	}

	/**
	 * Redrawing all cells moves the marker from the old position to the new one.
	 */
	public void setSeletedIndex(int position) {
		this.selectedIndex = position;
		notifyDataSetChanged();
	}

	public static class ViewHolder {
		TextView dayText;
	    ImageView selectedIcon;
	    private ImageView markIcon;
	    ImageView courseIcon;
	    public ViewHolder(View view) {
	    	dayText = (TextView) view.findViewById(R.id.day_text);
	    	selectedIcon = (ImageView) view.findViewById(R.id.selected_icon);
	    	
	        markIcon = (ImageView) view.findViewById(R.id.mark_icon);
	        courseIcon = (ImageView) view.findViewById(R.id.course_icon);
	    }
	}
}
