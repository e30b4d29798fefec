/*
 * Lists categories by label in one of two styles. With showDes, each row shows the category's
 * description and hides the divider and background; otherwise only the divider and background
 * show. The highlighted row matches the selected category passed in. When none was passed and
 * descriptions are off, it matches the user's current category from UserAccount instead. Other
 * rows take a night or light color state list chosen through the theme manager.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.UserAccount;

import java.util.List;

/**
 * 分类选择列表
 * */
public class ChooseCategoryAdapterNew extends CommonAdapter<CategoryInfo> {

	/**
	 * Picks the description style; the two-argument constructor leaves it false.
	 */
	private boolean showDes = false;
	/**
	 * Fetched once at construction, and only its current category id is read.
	 */
	private User user;
	/**
	 * Null means no explicit selection, which makes the user's category the fallback.
	 */
	private CategoryInfo selected;

	public ChooseCategoryAdapterNew(Context context, List<CategoryInfo> mDatas) {
		super(context, R.layout.item_choose_category_new, mDatas);
		this.user = UserAccount.getInstance().getUser();
	}

	public ChooseCategoryAdapterNew(Context context, List<CategoryInfo> mDatas,
			CategoryInfo selected, boolean showDes) {
		super(context, R.layout.item_choose_category_new, mDatas);
		this.selected = selected;
		this.showDes = showDes;
		this.user = UserAccount.getInstance().getUser();
	}

	@Override
	public void convert(ViewHolder helper, CategoryInfo item, int pos) {
		TextView titleView = (TextView) helper
				.getView(R.id.tv_choose_category_item_title);
		TextView tv_choose_category_item_des = (TextView) helper
				.getView(R.id.tv_choose_category_item_des);
		View iv_choose_category_item_bg = helper
				.getView(R.id.iv_choose_category_item_bg);
		View v_divider = helper.getView(R.id.v_divider);

		titleView.setText(item.getLabel());
		if (showDes) {
			v_divider.setVisibility(View.GONE);
			iv_choose_category_item_bg.setVisibility(View.GONE);
			tv_choose_category_item_des.setVisibility(View.VISIBLE);
			tv_choose_category_item_des.setText(item.getDes());
		} else {
			v_divider.setVisibility(View.VISIBLE);
			iv_choose_category_item_bg.setVisibility(View.VISIBLE);
			tv_choose_category_item_des.setVisibility(View.GONE);
		}
		// An explicit selection wins, and the user's category is used only in the plain style
		// without one. For example, with selected null, showDes false and user category 5, the row
		// with id 5 is highlighted. With showDes true no row is highlighted.
		if (((selected!=null&&selected.getId() == item.getId()))
				|| (!showDes && selected==null&&user.getCurrentCategoryId() == item
						.getId())) {
			titleView.setTextColor(getColor(R.color.text_link));
			tv_choose_category_item_des.setTextColor(getColor(R.color.text_link));
		} else {
			// A color state list lets non-selected rows change color with the view's state, which
			// a single fixed color could not do.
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
