/*
 * Shows pictures, one cell per URL string, with each image fetched through the imageLoader and
 * display options that MyBaseAdapter provides.
 */
package com.talroza.wireless.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.wireless.R;

import java.util.List;

/**
 * 回答页面内容里的图片adapter
 * 
 *
 */
public class QuestionPicsAdapter extends MyBaseAdapter {

	private Context context;
	private List<String> pics;

	public QuestionPicsAdapter(Context context, List<String> pics) {
		this.context = context;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics == null?0:pics.size();
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_question_pic,
					null);
		}
		ImageView imgView = ViewHolder.get(convertView,
				R.id.item_question_data_pic);
		// The loader is called on every bind, recycled cells included, so each cell gets the URL
		// of its current position.
		imageLoader.displayImage(pics.get(position), imgView, options);
		
		return convertView;
	}

}
