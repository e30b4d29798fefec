package com.talroza.wireless.adapters;

import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters, which give only getCount and getView.
 */
public abstract class MyBaseAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
