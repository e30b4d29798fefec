/*
 * Holds the image, check mark and label views of one image grid cell, plus its owning adapter.
 */
package com.talroza.wireless.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * image网格布局
 */
class ImageGridViewHolder {
	ImageView imageView;
	ImageView checkView;
	TextView label;
	final ImageGridAdapter adapter;
	
	ImageGridViewHolder(ImageGridAdapter adapter){
		this.adapter = adapter;
	}
}
