/*
 * Wraps the Universal Image Loader singleton for network pictures, which must be initialized
 * before any call. loadImg builds fresh options on each call, uses one placeholder for the
 * loading, empty-url and failure states, and caches in memory and on disk. loadBigImg skips the
 * memory cache and passes its listener through.
 */
package com.talroza.wireless.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片加载：头像、普通图片与大图
 */
public class ImageLoaderUtil {
	/** 头像的默认图 */
	public static final int IMG_HEAD = R.drawable.default_head_image;
	/** 普通图片的默认图 */
	public static final int IMG_DEFAULT = R.drawable.default_nopic;

	public static void loadImg(String url, ImageView view) {
		// Same as the three-argument form, with IMG_DEFAULT as the placeholder.
		loadImg(url, view, IMG_DEFAULT);
	}

	/**
	 * defaultImg shows while loading, for an empty url and when loading fails.
	 */
	public static void loadImg(String url, ImageView view, int defaultImg) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImg)
				.showImageForEmptyUri(defaultImg)
				.showImageOnFail(defaultImg)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	/**
	 * Big pictures are kept on disk only and decoded to the view's size in RGB_565.
	 */
	public static void loadBigImg(String url, ImageView view, ImageLoadingListener listener) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_loading_demo)
				.showImageForEmptyUri(R.drawable.ic_loading_demo)
				.showImageOnFail(R.drawable.ic_loading_demo)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(url, view, options, listener);
	}
}
