package com.talroza.wireless.views.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;

/**
 * Holds one item_class_calendar view's children, looked up once at inflation and kept as the
 * view's tag.
 */
public class ClassScheduleCalendarAdapter$ViewHolder {
	TextView dayText;
    ImageView selectedIcon;
    private ImageView markIcon;
    ImageView courseIcon;
    public ClassScheduleCalendarAdapter$ViewHolder(View view) {
    	dayText = (TextView) view.findViewById(R.id.day_text);
    	selectedIcon = (ImageView) view.findViewById(R.id.selected_icon);
    	
        markIcon = (ImageView) view.findViewById(R.id.mark_icon);
        courseIcon = (ImageView) view.findViewById(R.id.course_icon);
    }
}
