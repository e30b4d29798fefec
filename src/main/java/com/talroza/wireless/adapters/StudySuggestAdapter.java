/*
 * Binds each suggestion string into the innerTV text of an item_study_suggest row, taking the text
 * from the list by position.
 */
package com.talroza.wireless.adapters;

import android.content.Context;

import com.talroza.wireless.R;

import java.util.List;

/**
 * 学习建议
 */
public class StudySuggestAdapter extends CommonAdapter<String> {

	public StudySuggestAdapter(Context context, List<String> mList) {
		super(context, R.layout.item_study_suggest, mList);
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		holder.setText(R.id.innerTV, mList.get(position));
	}

}
