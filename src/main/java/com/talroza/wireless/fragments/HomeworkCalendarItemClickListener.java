/*
 * Handles a tap on a calendar date. It marks the tapped index as selected, sets selectedDate from
 * calendarInfos at the same index, and only then calls loadHomeworks, so the fragment sees the new
 * date.
 */
package com.talroza.wireless.fragments;

import android.view.View;
import android.widget.AdapterView;

class HomeworkCalendarItemClickListener implements AdapterView.OnItemClickListener{
	
	final CourseHomeworkFragmentNew fragment;
	HomeworkCalendarItemClickListener(CourseHomeworkFragmentNew fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		fragment.dateAdapter.setSelectIndex(arg2);
		fragment.selectedDate = fragment.calendarInfos.get(arg2).getDate();
		fragment.loadHomeworks();
	}

}
