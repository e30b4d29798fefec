/*
 * Holds the image, name, count and selection views of one image bucket row, together with its
 * owning adapter.
 */
package com.talroza.wireless.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * image桶布局
 */
class ImageBucketViewHolder{
	ImageView imageView;
	TextView nameText;
	TextView countText;
	ImageView selectedView;
	final ImageBucketAdapter adapter;
	
	ImageBucketViewHolder(ImageBucketAdapter adapter){
		this.adapter = adapter;
	}
}
