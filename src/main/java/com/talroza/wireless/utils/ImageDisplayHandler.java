/*
 * Sets a loaded bitmap on its ImageView only while the view's tag still equals the loaded URL, so
 * a view that has been reused for another URL keeps its newer image.
 */
package com.talroza.wireless.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageDisplayHandler extends Handler {
	ImageDisplayHandler(ImageLoader loader) {
		this.loader = loader;
	}
	
	final ImageLoader loader;

	@Override
	public void handleMessage(Message msg) {

		ImageLoadResult result = (ImageLoadResult) msg.obj;
		ImageView view = result.view;
		Bitmap bmap = result.bitmap;
		String path = result.url;

		if (view.getTag().toString().equals(path)) {
			view.setImageBitmap(bmap);
		}
	}
}
