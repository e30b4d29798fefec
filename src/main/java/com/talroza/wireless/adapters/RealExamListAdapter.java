/*
 * Fills one row per RealExamListData entry with its name, looking up both the name text and the
 * divider in the row through the holder.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.RealExamListData;

import java.util.List;

public class RealExamListAdapter extends CommonAdapter<RealExamListData>{


	public RealExamListAdapter(Context context, List<RealExamListData> data) {
		super(context, R.layout.item_realexam_list, data);
	}

	@Override
	public void convert(ViewHolder holder, RealExamListData item, int position) {
		TextView name = holder.getView(R.id.realxam_list_item_text_name);
		View divider = holder.getView(R.id.item_question_data_item_divider);
		// The name is shown as given, without trimming.
		name.setText(item.getName());
		if(position == getCount() -1){
			divider.setVisibility(View.GONE);
		}else{
			divider.setVisibility(View.GONE);
		}
		
	}
	

	

}
