/*
 * Marquee item factory that inflates one broadcast row per NoticeInfo. Course notices show a
 * status-prefixed course name plus a start-time line, and other notices show only their content
 * text.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.NoticeInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.views.MarqueeFactory;

public class StudyPlanNotice extends MarqueeFactory<View, NoticeInfo> {
	private LayoutInflater inflater;

	public StudyPlanNotice(Context mContext) {
		super(mContext);
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * 生成轮播条目视图
	 */
	@Override
	public View generateMarqueeItemView(NoticeInfo data) {
		// Inflated without a parent, so the root's layout attributes in the XML are not applied.
		View broadcastView = inflater.inflate(R.layout.list_item_broadcast,
				null);
		TextView contentNotice = (TextView) broadcastView
				.findViewById(R.id.broadcast_content);
		TextView timeNotice = (TextView) broadcastView
				.findViewById(R.id.broadcast_time);

		if (!StringUtils.isEmpty(data.getCourseName())) {

			// Statuses other than 1, 2 and 3 leave the content text as the layout sets it, while
			// the time line is still shown.
			switch (data.getStatus()) {
			case 1: // 直播中
				contentNotice.setText("正在直播："+ data.getCourseName());
				break;
			case 2: // 今日课程
				contentNotice.setText("今日课程："+ data.getCourseName());
				break;
			case 3: // 近期课程
				contentNotice.setText("近期课程："+ data.getCourseName());
				break;
			}
			timeNotice.setVisibility(View.VISIBLE);
			timeNotice.setText("直播时间："+ data.getStartTimeStr());
		} else {
			// With no course name the row is a plain notice, and the time line is hidden so it
			// takes no space.
			timeNotice.setVisibility(View.GONE);
			contentNotice.setText(data.getContent());
		}

		return broadcastView;
	}

}
