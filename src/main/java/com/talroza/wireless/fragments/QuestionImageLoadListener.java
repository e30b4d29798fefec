/*
 * Resizes a question image after it loads so it spans the screen width minus 15dp, keeps its
 * aspect ratio and has a 10dp top margin. Cancelled, failed and started loads do nothing.
 */
package com.talroza.wireless.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 装载图片监听
 */
class QuestionImageLoadListener implements ImageLoadingListener {
	final QuestionCommonFragment fragment;
	final View view;

	QuestionImageLoadListener(QuestionCommonFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View imageView) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View imageView, Bitmap bitmap) {
		// The ratio is computed as a double. An 800x400 bitmap gives 2.0; on a 1080px screen where
		// 15dp is 45px, the width is 1035 and the height is 517.
		double ratio = bitmap.getWidth() / (double) bitmap.getHeight();
		int width = TDevice.getScreenWidth() - TDevice.dpToPixel(15.0F);
		int height = (int) (width / ratio);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.topMargin = TDevice.dpToPixel(10.0F);
		imageView.setLayoutParams(params);
		// The same params object goes to both the loaded image view and the view given to the
		// constructor, so both get the same size and margin.
		view.setLayoutParams(params);
	}

	@Override
	public void onLoadingFailed(String imageUri, View imageView, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View imageView) {
	}
}
