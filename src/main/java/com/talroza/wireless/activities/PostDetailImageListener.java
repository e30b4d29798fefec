/*
 * Resizes a loaded post image view only when the bitmap is wider than the screen minus 20dp. Such
 * a view then fills the parent's width, gets a height scaled to keep the aspect ratio, and gets a
 * 10dp top margin. Narrower bitmaps keep their existing layout.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PostDetailImageListener implements ImageLoadingListener {
	
	final PostDetailActivity activity;

	PostDetailImageListener(PostDetailActivity activity) {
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
		if(loadedImage.getWidth()>TDevice.getScreenWidth()-TDevice.dpToPixel(20)){
			// Example: a 2000x1000 bitmap on a 1080px screen where 20dp is 60px gives 1020 / 2.0,
			// a height of 510.
			double w_h_scale = (double)loadedImage.getWidth()/loadedImage.getHeight();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((TDevice.getScreenWidth()-TDevice.dpToPixel(20))/w_h_scale));
			lp.topMargin = TDevice.dpToPixel(10);
			view.setLayoutParams(lp);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
