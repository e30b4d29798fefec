/*
 * Binds the courses listed inside a type 10 study-plan row, as built by StudyPlanAdapter. The
 * title is always set. The part line is hidden when the part is empty. When shown, its time icon
 * and text appear only for a nonzero time, formatted by StringUtils.formatTimeDate2. Each branch
 * sets both visibility states, because recycled rows keep whatever state they had before.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.TodayCoursesInfo;
import com.talroza.wireless.common.utils.StringUtils;

import java.util.List;

public class StudyPlanCoursesAdapter extends CommonAdapter<TodayCoursesInfo> {

	public StudyPlanCoursesAdapter(Context context,
			List<TodayCoursesInfo> dataList) {
		super(context, R.layout.item_study_plan_course, dataList);
	}

	@Override
	public void convert(ViewHolder holder, TodayCoursesInfo data,
			int position) {
		TextView titleText = holder.getView(R.id.tv_main_lesson_title);
		View contentView = holder.getView(R.id.ll_item_courses_content);
		TextView contentText = holder.getView(R.id.tv_item_work_revise_text2);
		ImageView contentIcon = holder.getView(R.id.iv_item_work_revise_icon3);
		TextView contentSecondText = holder
				.getView(R.id.tv_item_work_revise_text3);

		titleText.setText(data.getTitle());
		if (StringUtils.isEmpty(data.getPart())) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentText.setText(data.getPart());
			// A time of 0 hides both the icon and the time text but keeps the part text.
			if (data.getTime() == 0) {
				contentIcon.setVisibility(View.GONE);
				contentSecondText.setVisibility(View.GONE);
			} else {
				contentIcon.setVisibility(View.VISIBLE);
				contentSecondText.setVisibility(View.VISIBLE);
				contentSecondText.setText(StringUtils.formatTimeDate2(data
						.getTime()));
			}
		}
	}

}
