/*
 * Hides the thumbnail view once the full image finishes loading, so the smaller placeholder is
 * only on screen while the full image loads.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.talroza.wireless.views.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BigImageLoadingListener implements ImageLoadingListener {
	final BigImagePagerAdapter adapter;
	final PhotoView photoView;

	BigImageLoadingListener(BigImagePagerAdapter adapter,
			PhotoView photoView) {
		this.adapter = adapter;
		this.photoView = photoView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		photoView.setVisibility(View.GONE);
	}

	/**
	 * On failure or cancel the thumbnail stays visible, so the user still sees the smaller image.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
