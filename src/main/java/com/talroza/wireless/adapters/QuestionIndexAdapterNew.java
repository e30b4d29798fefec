/*
 * Supplies count numbered cells for the question-set index; each label comes from the position
 * alone, with cell 0 showing 1, so no backing list is handed to the parent adapter.
 */
package com.talroza.wireless.adapters;

import android.content.Context;

import com.talroza.wireless.R;

/**
 * 套题第二层索引Adapter
 *
 */
public class QuestionIndexAdapterNew extends CommonAdapter<String>{
	private int count;
	public QuestionIndexAdapterNew(Context context,int count){
		super(context, R.layout.item_question_index2, null);
		this.count = count;
	}
	
	@Override
	public void convert(ViewHolder holder, String item, int position) {
		holder.setText(R.id.item_question_index_text, String.valueOf(position+1));
	}

	
	@Override
	public int getCount() {
		return count;
	}

}
