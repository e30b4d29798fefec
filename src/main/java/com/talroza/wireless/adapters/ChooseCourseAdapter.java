/*
 * Lists classes by name in the plain style of the category-choice row layout, with the divider and
 * background shown and the description hidden. The class whose id matches the one given at
 * construction is colored blue. Other rows take a night or light color state list chosen through
 * the theme manager.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ClassInfo;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

public class ChooseCourseAdapter extends CommonAdapter<ClassInfo>{
	/**
	 * Must not be null, since convert reads its id for every row.
	 */
	private ClassInfo selectedClass;
	
	public ChooseCourseAdapter(Context context, List<ClassInfo> mDatas, ClassInfo selectedClass) {
		super(context, R.layout.item_choose_category_new, mDatas);
		this.selectedClass = selectedClass;
	}

	@Override
	public void convert(ViewHolder helper, ClassInfo item, int pos) {
		TextView titleView = (TextView) helper.getView(R.id.tv_choose_category_item_title);
		TextView tv_choose_category_item_des = (TextView) helper.getView(R.id.tv_choose_category_item_des);
		View iv_choose_category_item_bg = helper.getView(R.id.iv_choose_category_item_bg);
		View v_divider = helper.getView(R.id.v_divider);

		titleView.setText(item.getName());
		// Visibility is set on every bind, so any reused row view is forced back to the plain
		// style.
		v_divider.setVisibility(View.VISIBLE);
		iv_choose_category_item_bg.setVisibility(View.VISIBLE);
		tv_choose_category_item_des.setVisibility(View.GONE);
		
		// mList.get(pos) is the same entry as item.
		if (selectedClass.getId() == mList.get(pos).getId()) {
			titleView.setTextColor(getColor(R.color.blue));
			tv_choose_category_item_des.setTextColor(getColor(R.color.blue));
		} else {
			// Rows that do not match get a state list so their color can follow the view's state.
			if(ThemeManager.getInstance().isNightTheme()){
				ColorStateList stateList = mContext.getResources().getColorStateList(
						R.drawable.choose_category_item_title_night);
				titleView.setTextColor(stateList);
				tv_choose_category_item_des.setTextColor(stateList);
			}else{
				ColorStateList stateList = mContext.getResources().getColorStateList(
						R.drawable.choose_category_item_title_light);
				titleView.setTextColor(stateList);
				tv_choose_category_item_des.setTextColor(stateList);
			}
		}
	}
}
