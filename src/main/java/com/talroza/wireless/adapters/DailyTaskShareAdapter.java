/*
 * Binds each DailyTaskShareInfo to a two-column row, writing its key into the left text view and
 * its value into the right one.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.DailyTaskShareInfo;

import java.util.List;

public class DailyTaskShareAdapter extends CommonAdapter<DailyTaskShareInfo>{

	public DailyTaskShareAdapter(Context mContext, List<DailyTaskShareInfo> mList) {
		super(mContext, R.layout.item_dailytask_share_msg, mList);
	}

	@Override
	public void convert(ViewHolder helper, DailyTaskShareInfo item, int position) {
		TextView tvKey = helper.getView(R.id.tv_dailytask_share_msg_key);
		TextView tvValue = helper.getView(R.id.tv_dailytask_share_msg_value);
		tvKey.setText(item.getKey());
		tvValue.setText(item.getValue());
	}

}
