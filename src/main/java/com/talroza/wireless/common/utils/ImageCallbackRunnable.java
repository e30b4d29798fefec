/*
 * Hands a finished ImageLoadThread's view, bitmap and URL to its callback once posted to the
 * cache's handler.
 */
package com.talroza.wireless.common.utils;

class ImageCallbackRunnable implements Runnable {
	final ImageLoadThread loader;

	ImageCallbackRunnable(ImageLoadThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.callback.imageLoad(loader.imageView, loader.bitmap, loader.imageUrl);
	}
}
