/*
 * Background looper thread that creates the loader's pool handler on itself, then releases
 * mHandlerReady so anyone waiting knows the handler exists before loop() starts blocking.
 */
package com.talroza.wireless.utils;

import android.os.Looper;

class ImageLoaderThread extends Thread {
	ImageLoaderThread(ImageLoader loader) {
		this.loader = loader;
	}
	final ImageLoader loader;
	@Override
	public void run() {
		Looper.prepare();

		loader.mPoolThreadHandler = new ImageLoaderThreadHandler(this);
		loader.mHandlerReady.release();

		Looper.loop();
	}
}
