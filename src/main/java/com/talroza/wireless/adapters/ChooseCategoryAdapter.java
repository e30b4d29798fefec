/*
 * Lists categories with a check box each, and keeps the choice on the hosting ChooseCategoryNew
 * activity rather than in the adapter. convert checks the box and colors the title for the
 * category whose id equals the activity's choosedId. A click that does not find the box checked
 * stores the row's position and category id on the activity and rebinds the list. Both methods
 * cast the context, so it must be that activity.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ChooseCategoryNew;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.SmoothCheckBox;

import java.util.List;

public class ChooseCategoryAdapter extends CommonAdapter<CategoryInfo> {

	public ChooseCategoryAdapter(Context context, List<CategoryInfo> mDatas) {
		super(context, R.layout.item_choose_category, mDatas);
	}

	@Override
	public void convert(ViewHolder helper, CategoryInfo item, int pos) {
		TextView titleView = (TextView) helper.getView(R.id.tv_category_title);
		SmoothCheckBox checkBox = (SmoothCheckBox) helper.getView(R.id.cb_category);
		// The tag lets onClick recover which row's box was pressed.
		checkBox.setTag(pos);
		checkBox.setOnClickListener(this);
		titleView.setText(item.getLabel());
		if(ThemeManager.getInstance().isNightTheme())
			titleView.setTextColor(mContext.getResources().getColor(R.color.white));
		else
			titleView.setTextColor(mContext.getResources().getColor(R.color.gray_talk_username));
		if (((ChooseCategoryNew)mContext).choosedId == item.getId()) {			
			checkBox.setChecked(true,true);
			titleView.setTextColor(mContext.getResources().getColor(R.color.text_link));

		}else{
			// Only boxes showing checked are cleared, so recycled views lose a stale check.
			if(checkBox.isChecked()){				
				checkBox.setChecked(false,true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A checked box is kept checked. Otherwise the row becomes the choice, and the rebind
		// clears the previous one.
		if (((SmoothCheckBox)v).isChecked()) {
			((SmoothCheckBox)v).setChecked(true,true);
		}else {
			int pos = (Integer)v.getTag();
			((ChooseCategoryNew)mContext).selectPos = pos;
			((ChooseCategoryNew)mContext).choosedId = mList.get(pos).getId();
			notifyDataSetChanged();
		}
	}
}
