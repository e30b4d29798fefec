/*
 * Holds the width and height that ImageLoadRunnable passes to decodeSampledBitmap.
 */
package com.talroza.wireless.utils;

class ImageSize {
	int width;
	int height;
	final ImageLoader loader;
	
	ImageSize(ImageLoader loader){
		this.loader = loader;
	}
}
