/*
 * Lists wrong-answer classifications with their counts, using the statistics row layout. A row
 * view is inflated only when none is offered for reuse, and its children are looked up through
 * ViewHolder.get. A null list gives zero rows.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WrongItem;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

public class StudyStatisticsAdapter extends MyBaseAdapter{

	private List<WrongItem> wrongItems;
	private Context context;
	
	public StudyStatisticsAdapter(Context context, List<WrongItem> mData) {
		this.context = context;
		this.wrongItems = mData;
	}

	@Override
	public int getCount() {
		return wrongItems == null ? 0 : wrongItems.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_show_classify_statics, null);
			// A view is registered with ThemeManager only when first inflated, so recycled views
			// are not added again.
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		
		TextView tvName = ViewHolder.get(convertView, R.id.tv_item_show_classify_name);
		TextView tvCount = ViewHolder.get(convertView, R.id.tv_item_show_classify_count);
		
		WrongItem bean = wrongItems.get(position);
		tvName.setText(bean.getClassify());
		// String.valueOf keeps setText from treating the count as a resource id.
		tvCount.setText(String.valueOf(bean.getCount()));
		
		return convertView;
	}

}
