/*
 * Resizes a course image view once its bitmap has loaded, so the image spans the screen width
 * minus 30dp at the bitmap's own aspect ratio. Start, failure and cancel callbacks do nothing.
 */
package com.talroza.wireless.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CourseImageLoadingListener implements ImageLoadingListener {

	final CourseBaseFragment fragment;
	
	CourseImageLoadingListener(CourseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Example: an 800×400 bitmap gives scale 2.0; with a 1080-pixel screen and a 30dp inset of
		// 90 pixels, width is 990 and height is 495, truncated by the int cast.
		double scale = (double)loadedImage.getWidth()/(double)loadedImage.getHeight();
		int width = TDevice.getScreenWidth() - TDevice.dpToPixel(30);
		int height = (int) ((double)width/scale);
		// New RelativeLayout params replace any the view had, so its parent must accept
		// RelativeLayout params, and the 10dp top margin is set again on each load.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		layoutParams.topMargin = TDevice.dpToPixel(10);
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

}
