/*
 * Holds decoded album pictures in a map of soft references and loads missing ones on a new
 * ImageLoadThread. displayBmp keys by the thumbnail path when one is given, else by the source
 * path; a live cached bitmap goes straight to the callback or the view, while a miss blanks the
 * view and starts the thread with this cache. revitionImageSize decodes a file scaled down so both
 * sides fit in 256 pixels.
 */
package com.talroza.wireless.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 相册图片缓存：缩略图优先，没有缩略图时按原图缩小加载，结果在主线程回调
 */
public class BitmapCache {

	/** Made on the thread that creates the cache, where the callbacks then run. */
	final Handler handler = new Handler();
	/**
	 * A cleared SoftReference stays in the map as a key and reads as a miss, so entries are only
	 * replaced, never removed.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	final void put(String path, Bitmap bmp) {
		if (!StringUtils.isEmpty(path) && bmp != null) {
			imageCache.put(path, new SoftReference<Bitmap>(bmp));
		}
	}

	/**
	 * The callback gets the source path as its first param, whichever file was decoded.
	 */
	public void displayBmp(ImageView iv, String thumbPath, String sourcePath, ImageCallback callback) {
		if (StringUtils.isEmpty(thumbPath) && StringUtils.isEmpty(sourcePath)) {
			return;
		}
		// The thumbnail wins whenever it is non-empty, and that choice also fixes which path
		// becomes the cache key.
		final boolean isThumbPath = !StringUtils.isEmpty(thumbPath);
		final String path = isThumbPath ? thumbPath : sourcePath;
		SoftReference<Bitmap> reference = imageCache.get(path);
		Bitmap bmp = reference == null ? null : reference.get();
		if (bmp != null) {
			if (callback != null) {
				callback.imageLoad(iv, bmp, sourcePath);
			} else {
				iv.setImageBitmap(bmp);
			}
			return;
		}
		// The view shows nothing, rather than its previous picture, while the load runs.
		iv.setImageBitmap(null);
		new ImageLoadThread(this, isThumbPath, thumbPath, sourcePath, path, callback, iv).start();
	}

	/**
	 * Decodes the file at the smallest power-of-two sample whose sides both fit in 256 pixels.
	 */
	public Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		// Example: a 1000x600 file stops at i = 2, since 1000>>1 is 500 but 1000>>2 is 250 and
		// 600>>2 is 150.
		while ((options.outWidth >> i) > 256 || (options.outHeight >> i) > 256) {
			i++;
		}
		in = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}
}
