/*
 * Carries a decoded bitmap, its target view and its source URL from a loader worker to the display
 * handler.
 */
package com.talroza.wireless.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageLoadResult {
	Bitmap bitmap;
	ImageView view;
	String url;
	final ImageLoader loader;
	
	ImageLoadResult(ImageLoader loader){
		this.loader = loader;
	}
}
