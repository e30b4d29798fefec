/*
 * Fills each row of the machine-memory list with the entry's title, using the layout handed to
 * CommonAdapter and its view holder.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.MachineMemoryInfo;

import java.util.List;

public class MachineMemoriesAdapter extends CommonAdapter<MachineMemoryInfo>{

	public MachineMemoriesAdapter(Context context, List<MachineMemoryInfo> list) {
		// CommonAdapter inflates this layout for rows and passes each row's holder, item and
		// position to convert.
		super(context,R.layout.item_machine_memory, list);
	}
	@Override
	public void convert(ViewHolder holder, MachineMemoryInfo item, int position) {
		//题目内容
		TextView tvQuestionContent = holder.getView(R.id.tv_machine_memory_sub);
		
		//分割线
		View lineView = holder.getView(R.id.line);
		
		tvQuestionContent.setText(item.getTitle());
		
		//最后一个节点，隐藏分割线
		if(position == getCount()-1){
			lineView.setVisibility(View.GONE);
		}else{
			lineView.setVisibility(View.GONE);
		}
	}

}
