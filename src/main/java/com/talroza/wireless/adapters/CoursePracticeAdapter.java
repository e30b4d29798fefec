/*
 * Lists CourseHomework titles with a completion icon that is always visible, its image chosen from
 * the status and validity of the work.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseHomework;

import java.util.List;

public class CoursePracticeAdapter extends CommonAdapter<CourseHomework>{

	public CoursePracticeAdapter(Context context, List<CourseHomework> list) {
		super(context, R.layout.item_course_practice, list);
	}

	@Override
	public void convert(ViewHolder helper, CourseHomework item,
			int position) {
		helper.setText(R.id.tv_homework, item.getTitle());
		ImageView imgpracticeDone = helper.getView(R.id.completion);
		
		//设置作业完成图标
		if(item.getDidStatus()==2){
			imgpracticeDone.setImageResource(R.drawable.icon_courselist_item_homeworkdone);
			imgpracticeDone.setVisibility(View.VISIBLE);
		}else{
			if(item.isDoValid() && item.getDidStatus()==0){//没到期，未做
				imgpracticeDone.setImageResource(R.drawable.icon_class_homework_nodone);
				imgpracticeDone.setVisibility(View.VISIBLE);
			}else if(!item.isDoValid()){//过期
				imgpracticeDone.setImageResource(R.drawable.icon_class_homework_end);
				imgpracticeDone.setVisibility(View.VISIBLE);
			}else{
				imgpracticeDone.setImageResource(R.drawable.icon_class_homework_donning);
				imgpracticeDone.setVisibility(View.VISIBLE);
			}
		}
		
	}
	

}
