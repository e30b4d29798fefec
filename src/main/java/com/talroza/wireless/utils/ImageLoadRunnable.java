/*
 * Worker task run on the loader's executor. It reads the view's target size, decodes the image at
 * url scaled to that size and adds it to the memory cache. It then posts the cached bitmap,
 * together with the view and URL, to the loader's UI handler.
 */
package com.talroza.wireless.utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadRunnable implements Runnable {
	final ImageLoader loader;
	final ImageView view;
	final String url;

	ImageLoadRunnable(ImageLoader loader, ImageView view, String url) {
		this.loader = loader;
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {
		ImageSize size = this.loader.getImageViewSize(this.view);
		int width = size.width;
		int height = size.height;
		
		Bitmap map = loader.decodeSampledBitmap(url, width, height);
		loader.addBitmapToMemCache(url, map);

		ImageLoadResult result = new ImageLoadResult(this.loader);
		result.bitmap = this.loader.getBitmapFromMemCache(url);
		result.view = this.view;
		result.url = this.url;

		Message msg = Message.obtain();
		msg.obj = result;
		this.loader.mUiHandler.sendMessage(msg);
		// Frees the permit that the pool thread's handler waits on after queuing each task,
		// letting it dispatch the next one.
		this.loader.mThreadSemaphore.release();
	}
}
