/*
 * Binds each CourseHomework to a row with its title and a status tag whose text and shape follow
 * didStatus and isDoValid.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseHomework;

import java.util.List;

/**
 * 课程作业BaseAdapter
 * @Package com.talroza.wireless.adapters
 *
 */
public class CourseHomeworkAdapterNew extends CommonAdapter<CourseHomework> {
	
	public CourseHomeworkAdapterNew(Context context, List<CourseHomework> data) {
		super(context, R.layout.item_coursehomeworks, data);
	}
	
	@Override
	public void convert(ViewHolder holder, CourseHomework h, int position) {
		TextView homeworkStatusTV=holder.getView(R.id.homework_status_tv);
		
		// Checks run in order, so status 4 "已批改" (graded) and status 2 "已完成" (done) win over
		// expiry, both with the gray tag. After that, an invalid homework shows "已过期" (expired) in
		// gray. A valid status 0 shows "新作业" (new), and any other valid status shows "正在做" (in
		// progress), both in blue. Example: status 1 while valid gives "in progress".
		if(h.getDidStatus()==4){
			homeworkStatusTV.setText("已批改");
			homeworkStatusTV.setBackgroundResource(R.drawable.tips_gray_shape);
		}else if (h.getDidStatus()==2) {
			homeworkStatusTV.setText("已完成");
			homeworkStatusTV.setBackgroundResource(R.drawable.tips_gray_shape);
		}else if (!h.isDoValid()) {
			homeworkStatusTV.setText("已过期");
			homeworkStatusTV.setBackgroundResource(R.drawable.tips_gray_shape);
		}else if (h.isDoValid()&&h.getDidStatus()==0) {
			homeworkStatusTV.setText("新作业");
			homeworkStatusTV.setBackgroundResource(R.drawable.tips_blue_shape);
		}else{
			homeworkStatusTV.setText("正在做");
			homeworkStatusTV.setBackgroundResource(R.drawable.tips_blue_shape);
		}
		holder.setText(R.id.content_tv, h.getTitle());
	}
}
