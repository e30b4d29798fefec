/*
 * Receives bitmaps from the bitmap cache for one image bucket row. A bitmap is shown only if the
 * image view's tag still equals the first extra parameter, so a reused row does not show an older
 * picture. A tag mismatch or a null view or bitmap is only logged.
 */
package com.talroza.wireless.adapters;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.talroza.wireless.common.utils.BitmapCache.ImageCallback;

/**
 * image桶图片加载回调
 */
class ImageBucketImageCallback implements ImageCallback {
	final ImageBucketAdapter adapter;

	ImageBucketImageCallback(ImageBucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
		if (imageView != null && bitmap != null) {
			// params must have a first element that is a String, otherwise this line throws.
			String tag = (String) params[0];
			if (tag != null && tag.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {
				Log.e(adapter.tag, "callback, bmp not match");
			}

		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}

	}

}
