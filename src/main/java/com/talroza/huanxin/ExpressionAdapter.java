/*
 * Shows each drawable name in the list as an image cell, looking up the resource id by name each
 * time a row is drawn.
 */
package com.talroza.huanxin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.talroza.wireless.R;

import java.util.List;

/**
 * A page of the expression grid: each item is a drawable name (an expression, or
 * "delete_expression"), shown as that image.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row always comes from row_expression; the textViewResourceId given to the
			// constructor is only passed on to ArrayAdapter.
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		// The name must match a drawable resource exactly, for example "ee_1" or
		// "delete_expression". getIdentifier returns 0 when no drawable has that name.
		int id = getContext().getResources().getIdentifier(getItem(position), "drawable", getContext().getPackageName());
		imageView.setImageResource(id);
		return convertView;
	}
}
