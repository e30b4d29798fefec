/*
 * Shows course introduction images as a grid of square cells, each loaded from its URL string.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.TDevice;

import java.util.List;

/**
 * 课程简介图片BaseAdapter
 * @Package com.talroza.wireless.adapters
 *
 */
public class CourseImagesAdapter extends CommonAdapter<String> {

	
	public CourseImagesAdapter(Context context, List<String> data) {
		super(context, R.layout.item_courseimage, data);
	}

	@Override
	public void convert(ViewHolder holder, String t, int position) {
		RelativeLayout layout=holder.getView(R.id.imageLayout);
		// Each side is half of the screen width minus 40dp: on a 1080px screen where 40dp is
		// 120px, cells are 480px square.
		layout.setLayoutParams(new AbsListView.LayoutParams(
				(TDevice.getScreenWidth()-TDevice.dpToPixel(40))/2, 
				(TDevice.getScreenWidth()-TDevice.dpToPixel(40))/2
				));
		
		holder.setImageUrl(R.id.pic_iv, t);
	}

}
