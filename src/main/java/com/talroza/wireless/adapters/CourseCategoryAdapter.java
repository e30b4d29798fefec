/*
 * Binds each SectionInfo of a course catalogue to a two-digit number, the title, a free badge, a
 * lock or play icon chosen by isPrivateClz, and a live-status line. The title's maximum width
 * depends on the screen width and on whether the badge is visible. The badge's visibility must
 * therefore be set before the width is chosen.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.TDevice;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课程目录BaseAdapter
 * @Package com.talroza.wireless.adapters
 *
 */
public class CourseCategoryAdapter extends CommonAdapter<SectionInfo> {

	
	public CourseCategoryAdapter(Context context, List<SectionInfo> data,CourseInfo courseInfo) {
		super(context, R.layout.item_course_category, data);
	}

	@Override
	public void convert(ViewHolder holder, SectionInfo t, int position) {
		TextView numberTV=holder.getView(R.id.number_tv);
		TextView titleTV=holder.getView(R.id.title_tv);
		TextView specialTV=holder.getView(R.id.special_tv);
		TextView statusTV=holder.getView(R.id.time_tv);
		
		// Pattern "00" pads to at least two digits: position 0 shows "01", position 11 shows "12"
		// and position 99 shows "100".
		DecimalFormat df=new DecimalFormat("00");
		
		numberTV.setText(df.format(position+1));
		titleTV.setText(t.getTitle());
		if (t.isForFree()) {
			specialTV.setVisibility(View.VISIBLE);
		}else{
			specialTV.setVisibility(View.GONE);
		}
		if (t.isPrivateClz()) {
			holder.setImageResource(R.id.iv_course_icon, R.drawable.playlist_lock_icon);
		} else {
			holder.setImageResource(R.id.iv_course_icon, R.drawable.play_icon);
		}
		
		// With the badge shown, the title is capped at 160dp on screens wider than 480px and at
		// 120dp otherwise. Without it, the cap is the screen width minus 150dp. Example: a 1080px
		// screen without a badge caps at 1080 minus the pixel value of 150dp.
		if (specialTV.getVisibility()==View.VISIBLE) {
			if (TDevice.getScreenWidth()>480) {
				titleTV.setMaxWidth(TDevice.dpToPixel(160));
			}else{
				titleTV.setMaxWidth(TDevice.dpToPixel(120));
			}
		}else{
			titleTV.setMaxWidth(TDevice.getScreenWidth()-TDevice.dpToPixel(150));
		}
		if (!StringUtils.isEmpty(t.getStartTimeStr())) {
			statusTV.setVisibility(View.VISIBLE);
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());  
			String date = sdf.format(new Date());
			
			// Same hour test as the class schedule list: the hour comes from index 11–12, and the
			// difference stays 10 when parsing fails, so the same-day fallback can't match.
			String hour = t.getStartTimeStr().substring(11, 13);
			int hourDiffer=10;
			try {
				int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				int startHour = Integer.parseInt(hour);
				hourDiffer = currentHour - startHour;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Live sections are coloured list_divider_color; the scheduled-time branch leaves the
			// text colour untouched.
			if (t.getCountDown() < 60 * 15
					&& t.getCountDown() > 0) {
				statusTV.setText("正在直播："+t.getStartTimeStr());
				statusTV.setTextColor(mContext.getResources().getColor(R.color.list_divider_color));
			} else if (t.getCountDown()==0&&date.subSequence(1, 10).equals(t.getStartTimeStr().subSequence(1,10)) && hourDiffer < 2 && 
					hourDiffer >= 0) {
				statusTV.setText("正在直播："+t.getStartTimeStr());
				statusTV.setTextColor(mContext.getResources().getColor(R.color.list_divider_color));
			}else{
				statusTV.setText("直播时间："+t.getStartTimeStr());
			}
		}else{
			statusTV.setVisibility(View.GONE);
		}
	}

}
