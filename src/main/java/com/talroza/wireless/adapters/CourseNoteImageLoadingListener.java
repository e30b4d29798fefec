/*
 * Reacts to image loader callbacks for one picture cell in the course note grid. On success it
 * puts a focus background on the cell view and hides its progress bar; on failure it only hides
 * the progress bar. Start and cancel callbacks do nothing, so a cancelled load leaves the progress
 * bar as it was.
 */
package com.talroza.wireless.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.talroza.wireless.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 加载图片监听
 */

class CourseNoteImageLoadingListener implements ImageLoadingListener {
	final CourseNoteGridPicAdapter adapter;
	final ProgressBar progressBar;
	final View view;

	CourseNoteImageLoadingListener(CourseNoteGridPicAdapter adapter,
			ProgressBar progressBar, View view) {
		this.adapter = adapter;
		this.progressBar = progressBar;
		this.view = view;
	}

	@Override
	public void onLoadingStarted(String imageUri, View targetView) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View targetView, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View targetView, Bitmap loadedImage) {
		// The background goes on the view given at construction, not on the callback's targetView.
		view.setBackgroundResource(R.drawable.course_test_focus_bg);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View targetView) {

	}

}
