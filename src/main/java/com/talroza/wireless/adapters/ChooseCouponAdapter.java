/*
 * Lists coupons with a check box each for a single choice, and the last row always reads as the
 * "no coupon" option whatever its item holds. Taps on the text or the box reach onClick, which
 * reads the row from the view tag and calls setSelectedPos. That stores the position and rebinds
 * the list. convert then checks the selected row and colors its text as a link.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CouponInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.SmoothCheckBox;

import java.util.List;

public class ChooseCouponAdapter extends CommonAdapter<CouponInfo> {

	/**
	 * -1 selects no row.
	 */
	private int selectedPos = -1;

	public ChooseCouponAdapter(Context context, List<CouponInfo> mDatas) {
		super(context, R.layout.item_choose_coupon, mDatas);
	}

	public ChooseCouponAdapter(Context context, List<CouponInfo> mDatas,
			int selectedPos) {
		super(context, R.layout.item_choose_coupon, mDatas);
		this.selectedPos = selectedPos;
	}

	@Override
	public void convert(ViewHolder helper, CouponInfo item, int pos) {

		TextView tv_coupon = (TextView) helper.getView(R.id.tv_choose_coupon);
		SmoothCheckBox checkBox = (SmoothCheckBox) helper
				.getView(R.id.cb_coupon);
		// Both views carry the position, so a tap on either resolves to the same row.
		checkBox.setTag(pos);
		tv_coupon.setTag(pos);
		checkBox.setOnClickListener(this);
		tv_coupon.setOnClickListener(this);

		// Every row but the last shows an amount and an expiry date. With 3 entries, rows 0 and 1
		// are coupons and row 2 reads "不使用代金券".
		if (pos < mList.size()-1)
			tv_coupon.setText(item.getMoney() + "元:  有效期至"
					+ StringUtils.formatTimeDate(item.getValidTo()));
		else
			tv_coupon.setText("不使用代金券");

		if (pos == selectedPos) {
			checkBox.setChecked(true, true);
			tv_coupon.setTextColor(getColor(R.color.text_link));
		} else {
			// Unselected rows are cleared on every bind, since recycled views may carry an earlier
			// check.
			checkBox.setChecked(false, false);
			if (ThemeManager.getInstance().isNightTheme())
				tv_coupon.setTextColor(getColor(R.color.text_tip_night));
			else
				tv_coupon.setTextColor(getColor(R.color.text_tip));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_choose_coupon:
		case R.id.cb_coupon:
			setSelectedPos((Integer) v.getTag());
			break;
		default:
			break;
		}
	}

	/**
	 * A value equal to the last index means the no-coupon row was chosen, and -1 means nothing was
	 * chosen.
	 */
	public int getSelectedPos() {
		return selectedPos;
	}

	public void setSelectedPos(int selectPos) {
		this.selectedPos = selectPos;
		notifyDataSetChanged();
	}

}
