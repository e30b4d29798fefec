/*
 * Feeds an expandable list where each group is a CourseHomeworkByDayInfo day and each child is one
 * CourseHomework of that day. Group rows show "今天" (today) in blue or a formatted date, each with
 * the day number. They also show a divider above all but the first row and an arrow reflecting
 * expansion and completion. Child rows show a numbered title and a status icon. Views are inflated
 * and registered with ThemeManager only when no convertView is given, and setData swaps the days
 * and tells the list to rebuild.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.beans.CourseHomeworkByDayInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

/**
 * 课程作业BaseExpandableListAdapter
 * @Package com.talroza.wireless.adapters
 *
 */
public class CourseHomeworkAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<CourseHomeworkByDayInfo> days;
	
	
	public CourseHomeworkAdapter(Context context,List<CourseHomeworkByDayInfo> data) {
		this.context=context;
		this.days=data;
	}

	@Override
	public CourseHomework getChild(int groupPosition, int childPosition) {
		// Has no null checks of its own. getChildrenCount returns 0 for a missing day or homework
		// list, so children are requested only when they exist.
		return days.get(groupPosition).getHomeworks().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView==null) {
			// Inflated only when no view is handed in, so ThemeManager receives each new row once
			// rather than on every bind.
			convertView = View.inflate(context, R.layout.item_coursehomework_child, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		
		TextView contentTV=(TextView) ViewHolder.get(convertView, R.id.content_tv);
		ImageView statusIV=(ImageView) ViewHolder.get(convertView, R.id.status_iv);
		
		final CourseHomework h=getChild(groupPosition, childPosition);
		
		// Numbering is 1-based within a day: the first homework reads "1." before its title.
		contentTV.setText((childPosition+1)+"."+h.getTitle());
		
		// Status 4 or 2 shows the report icon; any other value, including 0, shows the do-work
		// icon.
		if(h.getDidStatus()==4 || h.getDidStatus()==2){
			statusIV.setImageResource(R.drawable.homeworks_report_item_icon);
		}else{
			statusIV.setImageResource(R.drawable.homeworks_dowork_item_icon);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (days!=null&&days.get(groupPosition)!=null&&days.get(groupPosition).getHomeworks()!=null) {
			return days.get(groupPosition).getHomeworks().size();
		}
		return 0;
	}

	@Override
	public CourseHomeworkByDayInfo getGroup(int groupPosition) {
		// A null or empty day list yields null here and 0 from getGroupCount, so group views are
		// requested only when days exist.
		if(days!=null&&days.size()>0)
			return days.get(groupPosition);
		return null;
	}

	@Override
	public int getGroupCount() {
		if(days!=null&&days.size()>0)
			return days.size();
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = View.inflate(context, R.layout.item_coursehomework_group, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		
		TextView groupTV=(TextView) ViewHolder.get(convertView, R.id.group_tv);
		ImageView arrowIV = (ImageView) ViewHolder.get(convertView, R.id.iv_arrow);
		View lineView=ViewHolder.get(convertView, R.id.line_view);

		if (isExpanded) {
			arrowIV.setImageResource(R.drawable.course_playlist_arrow_open_btn);
		} else {
			arrowIV.setImageResource(R.drawable.course_playlist_arrow_close_btn);
		}
		// The divider is hidden above the first group only.
		if (groupPosition==0) {
			lineView.setVisibility(View.GONE);
		}else{
			lineView.setVisibility(View.VISIBLE);
		}
		
		CourseHomeworkByDayInfo courseHomeworkByDayInfo=getGroup(groupPosition);
		
		if (courseHomeworkByDayInfo.isNowToday()) {
			groupTV.setText("今天   "+"Day"+courseHomeworkByDayInfo.getDay());
			groupTV.setTextColor(context.getResources().getColor(R.color.common_blue_color));
		} else {
			// Seconds are multiplied by 1000L, so the millisecond value is computed as a long
			// before formatting.
			groupTV.setText(StringUtils.formatTimeDate(courseHomeworkByDayInfo
					.getDaySeconds() * 1000L) + "  " + "Day" + courseHomeworkByDayInfo.getDay());
			if (ThemeManager.getInstance().isNightTheme()) {
				groupTV.setTextColor(context.getResources().getColor(R.color.text_second_color));
			} else {
				groupTV.setTextColor(context.getResources().getColor(R.color.text_first_color));
			}
		}
		// This choice replaces the arrow set above and also reflects isAllCompleted, giving four
		// images: open or closed, each done or not.
		if (isExpanded) {
			if (courseHomeworkByDayInfo.isAllCompleted()) {
				arrowIV.setImageResource(R.drawable.homework_arrow_open2_done_btn);
			}else{
				arrowIV.setImageResource(R.drawable.homework_arrow_open2_btn);
			}
		}else{
			if (courseHomeworkByDayInfo.isAllCompleted()) {
				arrowIV.setImageResource(R.drawable.homework_arrow_close_done_btn);
			}else{
				arrowIV.setImageResource(R.drawable.homework_arrow_close_btn);
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// false tells the list that these position-based ids don't stay with an item across data
		// changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public void setData(List<CourseHomeworkByDayInfo> data){
		this.days=data;
		notifyDataSetChanged();
	}

}
