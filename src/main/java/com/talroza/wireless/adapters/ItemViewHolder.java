/*
 * Looks up the avatar, name, time, content, reply count and divider views of one message row once,
 * at construction, so the list adapter can reuse them when the row is recycled.
 */
package com.talroza.wireless.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;

/**
 * ListVeiw 中的控件布局
 *
 */
class ItemViewHolder { 
	ImageView avatar;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	TextView replyCountText;
	private View divider;


	ItemViewHolder(View itemView) {
		avatar = (ImageView) itemView.findViewById(R.id.iv_mymessage_avata);// 头像
		nameText = (TextView) itemView.findViewById(R.id.tv_mymessage_sign);// 用户名
		timeText = (TextView) itemView.findViewById(R.id.tv_time);// 时间
		contentText = (TextView) itemView.findViewById(R.id.tv_content);// 回复的问答内容
		// Like the other lookups, this gives null if the row layout has no view with this id.
		replyCountText = (TextView) itemView.findViewById(R.id.tv_reply);
		divider = itemView.findViewById(R.id.item_divider);
	}

}
