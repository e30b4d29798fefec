/*
 * Binds each teacher User to a row with a round avatar, alias and description, and gives the
 * avatar an OnUserHeadClickListener for that user.
 */
package com.talroza.wireless.adapters;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.talroza.wireless.views.CircleImageView;

import java.util.List;

public class CourseTeachersAdapter extends CommonAdapter<User>
{

	public CourseTeachersAdapter(Context context, List<User> datas)
	{
		super(context, R.layout.item_course_teacherdetail, datas);
	}

	@Override
	public void convert(ViewHolder helper, User item, int position)
	{
		CircleImageView ivHead = helper.getView(R.id.iv_teacher_icon);
		ImageLoaderUtil.loadImg(item.getIcon(), ivHead, ImageLoaderUtil.IMG_HEAD);
		ivHead.setOnClickListener(new OnUserHeadClickListener(mContext, item));
		helper.setText(R.id.tv_teacher_name, item.getAlias());
		// A null or empty description is written as "", so the text view always gets a string.
		if (StringUtils.isEmpty(item.getDescription()))
			helper.setText(R.id.tv_teacher_description, "");
		else
			helper.setText(R.id.tv_teacher_description,
					item.getDescription());
	}

}
