/*
 * Binds each SectionInfo of a course's live schedule to a 1-based number, the teacher, the title
 * and a time line. The time line reads "正在直播" (live now) in blue or "直播时间" (live time) in black.
 * It is hidden when the section has no start-time string.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课程直播课表
 * @Package com.talroza.wireless.adapters
 *
 */
public class ClassSchedulekAdapter extends CommonAdapter<SectionInfo> {

	public ClassSchedulekAdapter(Context context, List<SectionInfo> data) {
		super(context, R.layout.item_classschedule_category, data);
	}

	@Override
	public void convert(ViewHolder holder, SectionInfo t, int position) {
		TextView sectionNumTV=holder.getView(R.id.number_tv);
		TextView teacherTV=holder.getView(R.id.teacher_tv);
		TextView sectionTitleTV=holder.getView(R.id.section_title_tv);
		TextView timeTV=holder.getView(R.id.time_tv);
		
		sectionNumTV.setText((position+1)+"");
		
		SectionInfo section=getItem(position);
		
		teacherTV.setText(section.getTeacherCourseName());
		sectionTitleTV.setText(section.getTitle());
		if (!StringUtils.isEmpty(section.getStartTimeStr())) {
			timeTV.setVisibility(View.VISIBLE);
			timeTV.setTextColor(mContext.getResources().getColor(R.color.text_black));
			
			// date holds the current time in the same text form, so its characters at index 1 to 9
			// can be compared with those of the start-time string below.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());  
			String date = sdf.format(new Date());
			
			// The start string is expected to hold the hour at index 11 and 12. If those
			// characters don't parse, hourDiffer stays 10, outside the 0–1 window, so the fallback
			// can't report live. Example: current hour 15 and start hour 14 give hourDiffer 1.
			String hour = section.getStartTimeStr().substring(11, 13);
			int hourDiffer=10;
			try {
				int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				int startHour = Integer.parseInt(hour);
				hourDiffer = currentHour - startHour;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// A section is live when the countdown is above 0 and below 900 (60*15). It is also
			// live when the countdown is exactly 0, the date characters match, and the start hour
			// is this hour or the previous one. Otherwise the scheduled time is shown.
			if (section.getCountDown() < 60 * 15
					&& section.getCountDown() > 0) {
				timeTV.setText("正在直播："+section.getStartTimeStr());
				timeTV.setTextColor(mContext.getResources().getColor(R.color.common_blue_color));
			} else if (section.getCountDown()==0&&date.subSequence(1, 10).equals(section.getStartTimeStr().subSequence(1,10)) && hourDiffer < 2 && 
					hourDiffer >= 0) {
				timeTV.setText("正在直播："+section.getStartTimeStr());
				timeTV.setTextColor(mContext.getResources().getColor(R.color.common_blue_color));
			}else{
				timeTV.setText("直播时间："+section.getStartTimeStr());
			}
		}else{
			timeTV.setVisibility(View.GONE);
		}
	}

}
