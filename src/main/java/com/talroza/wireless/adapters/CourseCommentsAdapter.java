/*
 * Binds each CourseCommentInfo to a comment row showing the alias and a relative time from
 * StringUtils.friendly_time. The row also shows the text, an avatar loaded by ImageLoaderUtil in
 * head-image style, and an optional teacher reply.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseCommentInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.views.CircleImageView;

import java.util.List;

/**
 * 课程评论BaseAdapter
 * @Package com.talroza.wireless.adapters
 *
 */
public class CourseCommentsAdapter extends CommonAdapter<CourseCommentInfo> {

	public CourseCommentsAdapter(Context context, List<CourseCommentInfo> data) {
		super(context, R.layout.item_course_comments, data);
	}

	@Override
	public void convert(ViewHolder holder, CourseCommentInfo t, int position) {
		TextView aliasTV=holder.getView(R.id.label_tv);
		CircleImageView headIV=holder.getView(R.id.head_iv);
		TextView timeTV=holder.getView(R.id.time_tv);
		TextView contentTV=holder.getView(R.id.comment_tv);
		TextView replyContentTV = holder.getView(R.id.tv_reply);

		aliasTV.setText(t.getAlias());
		timeTV.setText(StringUtils.friendly_time(t.getCtime()));
		contentTV.setText(t.getComments());
		ImageLoaderUtil.loadImg(t.getIcon(), headIV, ImageLoaderUtil.IMG_HEAD);
		// The reply line shows "老师回复：" (teacher reply) and the text only when a reply exists. Both
		// branches set visibility, so the row's state follows this comment alone.
		if (!StringUtils.isEmpty(t.getTeacherReply())) {
			replyContentTV.setText("老师回复：" + t.getTeacherReply());
			replyContentTV.setVisibility(View.VISIBLE);
		} else {
			replyContentTV.setVisibility(View.GONE);
		}
	}

}
