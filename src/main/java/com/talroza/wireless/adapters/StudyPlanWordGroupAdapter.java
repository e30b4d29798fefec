/*
 * Shows numbered word groups styled as done or in progress. groupStatuses is a parallel list read
 * by the same position, so it must be at least as long as the group list. A status of 2 gets the
 * done background and green text. Other statuses use night or day styling from ThemeManager.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

public class StudyPlanWordGroupAdapter extends CommonAdapter<Integer> {
	private List<Integer> groupStatuses;
	public StudyPlanWordGroupAdapter(Context context, List<Integer> datas, List<Integer> groupStatuses) {
		super(context, R.layout.item_study_plan_word_group, datas);
		this.groupStatuses = groupStatuses;
	}

	@Override
	public void convert(ViewHolder holder, Integer data, int position) {
		TextView groupText = holder.getView(R.id.tv_study_plan_word_group);
		// Wraps the group number in the label, e.g. 3 gives "第3组".
		groupText.setText("第"+data+"组");
		// status 2: group done
		if(groupStatuses.get(position).intValue() == 2){
			groupText.setBackgroundResource(R.drawable.shape_word_group_bg_done);
			groupText.setTextColor(getColor(R.color.txt_green));
		}else{
			// Groups not yet done pick text color and background together for the current theme.
			if(ThemeManager.getInstance().isNightTheme()){
				groupText.setTextColor(getColor(R.color.night_c9));
				groupText.setBackgroundResource(R.drawable.shape_word_group_bg_going_night);
			}else{
			groupText.setTextColor(getColor(R.color.c9));
			groupText.setBackgroundResource(R.drawable.shape_word_group_bg_going);
			}
		}
	}

}
