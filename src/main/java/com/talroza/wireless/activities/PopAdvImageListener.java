/*
 * Resizes the ad image view once its bitmap loads, so that it spans the screen width minus 60dp
 * and keeps the bitmap's aspect ratio; the other loading events are ignored.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PopAdvImageListener implements ImageLoadingListener {

	final PopAdvActivity activity;

	PopAdvImageListener(PopAdvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Example: a 600x300 bitmap gives scale 2.0, so on a 1080px-wide screen where 60dp is
		// 180px, the view becomes 900 by 450.
		double w_h_scale = (double) loadedImage.getWidth()
				/ loadedImage.getHeight();
		int imageWidth = TDevice.getScreenWidth()
				- TDevice.dpToPixel(60);
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				imageWidth, (int) (imageWidth / w_h_scale));
		view.setLayoutParams(lp);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
