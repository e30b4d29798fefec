/*
 * Background thread that produces one bitmap, stores it in the BitmapCache under cacheKey, then
 * posts an ImageCallbackRunnable to the cache's handler so the callback runs on that handler's
 * thread. With fromFile set it decodes filePath first and calls cache.revitionImageSize(imageUrl)
 * only if decoding returns null; otherwise it calls that method directly.
 */
package com.talroza.wireless.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class ImageLoadThread extends Thread {
	final BitmapCache cache;
	final boolean fromFile;
	final String imageUrl, filePath, cacheKey;
	final BitmapCache.ImageCallback callback;
	final ImageView imageView;
	Bitmap bitmap;

	ImageLoadThread(BitmapCache cache, boolean fromFile, String filePath,
			String imageUrl, String cacheKey, BitmapCache.ImageCallback callback,
			ImageView view) {
		this.cache = cache;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.imageUrl = imageUrl;
		this.cacheKey = cacheKey;
		this.callback = callback;
		imageView = view;
	}

	@Override
	public void run() {
		// An exception is swallowed, leaving bitmap at its last value, possibly null, which is
		// still passed to cache.put and the callback.
		try {
			if (fromFile) {
				bitmap = BitmapFactory.decodeFile(filePath);
				if (null == bitmap)
					bitmap = cache.revitionImageSize(imageUrl);
			} else
				bitmap = cache.revitionImageSize(imageUrl);
		} catch (Exception e) {
		}

		cache.put(cacheKey, bitmap);

		if (null != callback) {
			cache.handler.post(new ImageCallbackRunnable(this));
		}
	}
}
