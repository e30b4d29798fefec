/*
 * Renders the numbered cells of one group in the question-set index, skipping element 0, which
 * holds the group's label rather than an index.
 */
package com.talroza.wireless.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.QuestionIndexInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.TDevice;

import java.util.List;

/**
 * 套题第二层索引Adapter
 *
 */
public class QuestionIndexAdapter2 extends MyBaseAdapter{

	private List<QuestionIndexInfo> indexes;
	private Context context;

	public QuestionIndexAdapter2(Context context,List<QuestionIndexInfo> indexes){
		this.context = context;
		this.indexes = indexes;
	}
	
	@Override
	public int getCount() {
		// A group of 4 elements yields 3 cells; a null group, or one holding only the label,
		// yields none.
		return indexes != null&&indexes.size()>=2 ?indexes.size()-1:0;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_question_index2, null);
			// Each new cell is one seventh of the screen width, for example 154 px on a 1080 px
			// screen.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(TDevice.getScreenWidth()/7, AbsListView.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(lp);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		TextView indexText = ViewHolder.get(convertView,R.id.item_question_index_text);
		// The +1 offset matches getCount, so cell 0 shows element 1's index.
		indexText.setText(""+indexes.get(position+1).getIndex());
		return convertView;
	}
	

}
