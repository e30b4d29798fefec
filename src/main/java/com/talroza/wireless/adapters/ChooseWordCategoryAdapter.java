/*
 * Binds each CategoryInfo row of the word-category chooser to a label and a word-count text. Each
 * row is coloured first from the day or night selector and then, for one row, recoloured from a
 * stored global value. convert runs per row after CommonAdapter has supplied the ViewHolder, and
 * it reads ThemeManager and PersistentUtil on every call. A theme or stored-value change therefore
 * shows only once rows are bound again.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;

import java.util.List;

/**
 * 背单词选择类别适配器
 * @Package com.talroza.wireless.adapters
 *
 */
public class ChooseWordCategoryAdapter extends CommonAdapter<CategoryInfo> {

	private boolean enabled = false;
	
	public ChooseWordCategoryAdapter(Context context, List<CategoryInfo> data,boolean enabled) {
		super(context, R.layout.item_choosecategory, data);
		this.enabled = enabled;
	}

	@Override
	public void convert(ViewHolder holder, CategoryInfo t, int position) {
		TextView labelTV = holder.getView(R.id.label_tv);
		TextView countTV = holder.getView(R.id.label_count_tv);
		
		labelTV.setText(t.getLabel());
		// Appending "" turns the count into text, so setText shows the number itself.
		countTV.setText(t.getWordCount()+"");
		
		if(ThemeManager.getInstance().isNightTheme()){
			ColorStateList colorStateList = mContext.getResources().getColorStateList(R.drawable.selector_list_item_children_night_textcolor);
			labelTV.setTextColor(colorStateList);
			countTV.setTextColor(colorStateList);
		}else{
			ColorStateList colorStateList = mContext.getResources().getColorStateList(R.drawable.selector_list_item_children_textcolor);
			labelTV.setTextColor(colorStateList);
			countTV.setTextColor(colorStateList);
		}
		// This is read after the theme colours so it can override them. The default -1 matches no
		// case, which leaves every row in theme colours. For 8 or 9, row 0 gets
		// list_divider_color; for 81 or 91, row 1 does.
		int degree = PersistentUtil.getGlobalValue("currentWordDegree", -1);
		switch (degree) {
		case 8:
			if (position==0) {
				labelTV.setTextColor(getColor(R.color.list_divider_color));
				countTV.setTextColor(getColor(R.color.list_divider_color));
			}
			break;
		case 9:
			if (position==0) {
				labelTV.setTextColor(getColor(R.color.list_divider_color));
				countTV.setTextColor(getColor(R.color.list_divider_color));
			}
			break;
		case 81:
			if (position==1) {
				labelTV.setTextColor(getColor(R.color.list_divider_color));
				countTV.setTextColor(getColor(R.color.list_divider_color));
			}
			break;
		case 91:
			if (position==1) {
				labelTV.setTextColor(getColor(R.color.list_divider_color));
				countTV.setTextColor(getColor(R.color.list_divider_color));
			}
			break;
		}
	}

}
