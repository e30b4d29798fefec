/*
 * Fills a fixed count of ten rows with constant title, time and content text, ignoring the
 * supplied list, and reports a tap on a row's operation view as a toast of that row's position.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;

import java.util.List;

public class SystemMsgPushAdapter extends CommonAdapter<String> {

	public SystemMsgPushAdapter(Context context, List<String> mList) {
		super(context, R.layout.item_systemmsg_push, mList);
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		holder.setText(R.id.message_title_tv, "苍天已死，黄天当立");
		holder.setText(R.id.timer_tv, "2016年1月14日 15:06:32");

        ImageView indicator = holder.getView(R.id.subject_system_unread_indicator_iv);
        // Positions divisible by three (0, 3, 6 and 9) hide the unread indicator. Both branches
        // are set because rows are recycled.
        if (position % 3 == 0) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
		holder.setText(R.id.message_content_tv, "“苍天”指汉王朝，汉代官员军队的衣服以苍青色为主。“黄天”是指黄巾起义军。");
        TextView view = holder.getView(R.id.operation_tv);
        // The position is stored under the view's own id as the tag key, and onClick reads it back
        // with the same key.
        view.setTag(R.id.operation_tv, position);
        view.setOnClickListener(this);
	}

	@Override
	public int getCount() {
		return 10;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
        int position = (int) v.getTag(R.id.operation_tv);
		switch (v.getId()) {
		case R.id.operation_tv :
			showToast(position + "");
		}
	}
}
