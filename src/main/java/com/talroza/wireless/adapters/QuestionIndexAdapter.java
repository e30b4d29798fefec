/*
 * Shows the question-set index as one row per group. Element 0 of each group gives the row's
 * label, and the remaining elements appear as numbered cells in a nested grid served by
 * QuestionIndexAdapter2. Tapping a cell sends that element's page to the QuestionIndex activity,
 * so the context must be that activity.
 */
package com.talroza.wireless.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.talroza.huanxin.ExpandGridView;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.QuestionIndex;
import com.talroza.wireless.beans.QuestionIndexInfo;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

/**
 * 套题第一层索引Adapter
 *
 */
public class QuestionIndexAdapter extends MyBaseAdapter implements OnItemClickListener{

	private List<List<QuestionIndexInfo>> groups;
	private Context context;

	public QuestionIndexAdapter(Context context,List<List<QuestionIndexInfo>> groups){
		this.groups = groups;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return groups == null?0:groups.size();
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_question_index, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		ExpandGridView gridView = ViewHolder.get(convertView,R.id.item_question_index_view_indexs);
		TextView typeText = ViewHolder.get(convertView,R.id.item_question_index_text_type);
		// A new inner adapter is built on every bind, so a recycled row never keeps the previous
		// group's cells.
		QuestionIndexAdapter2 indexAdapter = new QuestionIndexAdapter2(context, groups.get(position));
		gridView.setAdapter(indexAdapter);
		// One listener serves every row's grid, so the row position travels in the grid's tag.
		gridView.setTag(position);
		gridView.setOnItemClickListener(this);
		
		typeText.setText(groups.get(position).get(0).getLabel());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cell position is shifted by one past the label element; for example, the first cell
		// of row 2 opens the page of groups.get(2).get(1).
		int pos = (Integer) parent.getTag();
		((QuestionIndex)context).setPageTo(groups.get(pos).get(position+1).getPage());
	}

}
