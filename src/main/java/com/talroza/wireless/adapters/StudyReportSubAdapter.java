/*
 * Binds one question type or exam point. It sets the name, a progress bar whose maximum is the
 * total and whose progress is the correct count, and the correct count as text. Type 1 entries
 * also show an integer accuracy percent and one unit suffix. Other types hide the percent and use
 * a different suffix.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.TixingOrKaodianInfo;

import java.util.List;

public class StudyReportSubAdapter extends CommonAdapter<TixingOrKaodianInfo>{

	public StudyReportSubAdapter(Context context, List<TixingOrKaodianInfo> mData) {
		super(context, R.layout.item_show_study_report_sub, mData);
	}

	@Override
	public void convert(ViewHolder holder, TixingOrKaodianInfo data,
			int position) {
		holder.setText(R.id.tv_item_sub_study_report_title, data.getName());
		
		TextView title2 = holder.getView(R.id.tv_item_sub_study_report_title2);
		TextView tvRight = holder.getView(R.id.tv_item_sub_study_report_right);
		TextView tvWrong = holder.getView(R.id.tv_item_load_more_text);
		TextView tvAll = holder.getView(R.id.tv_item_sub_study_report_total_text);
		ProgressBar pb = holder.getView(R.id.pb_progress);

		if(data.getType() == 1){
			title2.setVisibility(View.VISIBLE);
			tvRight.setVisibility(View.VISIBLE);
			// For example, 3 correct of 4 gives 75%. A total of 0 shows "0%" instead of dividing.
			if(data.getTotal() > 0){
				int pre = data.getCorrect()*100/data.getTotal();
				tvRight.setText(pre + "%");
			}else{
				tvRight.setText("0%");
			}
			tvAll.setText("/"+data.getTotal()+"道");
		}else{
			title2.setVisibility(View.INVISIBLE);
			tvRight.setVisibility(View.INVISIBLE);
			tvAll.setText("/"+data.getTotal()+"个");
		}
		// The view named for wrong answers actually shows the correct count.
		tvWrong.setText(data.getCorrect()+"");
		pb.setMax(data.getTotal());
		pb.setProgress(data.getCorrect());
	}

}
