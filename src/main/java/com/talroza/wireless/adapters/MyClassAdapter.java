/*
 * Fills each class row with the class name, its student count followed by 人, and up to five
 * circular avatars built in code. Rows are reused, so every bind first hides the more marker and
 * empties the avatar strip. The marker is shown again only when the class has more than five
 * students.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ClassInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.CircleImageView;

import java.util.List;

/**
 * 我的班级
 *
 */
public class MyClassAdapter extends CommonAdapter<ClassInfo>{

	public MyClassAdapter(Context context, List<ClassInfo> list) {
		super(context,R.layout.item_myclass, list);
	}
	
	@Override
	public void convert(ViewHolder holder, ClassInfo item, int position) {
		holder.setText(R.id.tv_class_name, item.getName());
		holder.setText(R.id.tv_class_students_size, item.getCountStudent()+"人");
		holder.setViewVisiable(R.id.iv_class_more, View.GONE);
		LinearLayout llIcons = holder.getView(R.id.ll_icons);
		// Emptying the strip keeps a reused row from stacking avatars from an earlier bind on top
		// of new ones.
		llIcons.removeAllViews();
		//显示学生头像
		List<User> students = item.getStudents();
		if(students!=null && students.size()>0){
			// The loop is capped at five. For example, 8 students give five avatars and the more
			// marker, and 3 students give three avatars with the marker left hidden.
			for(int i=0;i<(students.size()>5?5:students.size());i++){
				CircleImageView icon = new CircleImageView(mContext);
				// Each avatar is a 24 dp square with a 4 dp left margin, converted to pixels for
				// the current device.
				LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(TDevice.dpToPixel(24) ,TDevice.dpToPixel(24));
				iconLayoutParams.leftMargin = TDevice.dpToPixel(4);
				icon.setLayoutParams(iconLayoutParams);
				ImageLoaderUtil.loadImg(students.get(i).getIcon(), icon, ImageLoaderUtil.IMG_HEAD);
				llIcons.addView(icon);
			}
			if(students.size()>5){
				holder.setViewVisiable(R.id.iv_class_more, View.VISIBLE);
			}
		}
	}
}
