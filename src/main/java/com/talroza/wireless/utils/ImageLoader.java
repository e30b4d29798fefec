/*
 * Loads local image files into ImageViews through one shared instance. loadImage answers from the
 * cache through the UI handler; otherwise it queues an ImageLoadRunnable. addTask then signals the
 * pool thread's handler, and getTask hands queued tasks out in FIFO or LIFO order. mHandlerReady
 * lets the first addTask wait until the pool thread has its handler.
 */
package com.talroza.wireless.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 本地图片加载器：按视图大小采样解码，内存缓存，任务按FIFO或LIFO顺序在线程池中执行
 */
public class ImageLoader {

	public enum Type {
		FIFO, LIFO
	}

	private static ImageLoader instance;

	/**
	 * LruCache counts entries, since sizeOf is not overridden here, so it holds at most 60 bitmaps
	 * whatever their size.
	 */
	private LruCache<String, Bitmap> memCache = new LruCache<String, Bitmap>(60);
	/**
	 * Only touched inside addTask and getTask, which both lock this object.
	 */
	private LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private Type type;

	ExecutorService mExecutor;
	Handler mPoolThreadHandler;
	Handler mUiHandler;
	/** Released by the pool thread once mPoolThreadHandler is set. */
	final Semaphore mHandlerReady = new Semaphore(0);
	/** One permit per pool thread, so at most that many loads run at once. */
	final Semaphore mThreadSemaphore;

	private ImageLoader(int threadCount, Type type) {
		this.type = type;
		mExecutor = Executors.newFixedThreadPool(threadCount);
		mThreadSemaphore = new Semaphore(threadCount);
		// The pool thread starts here, and its handler may not exist yet when the first task
		// arrives.
		new ImageLoaderThread(this).start();
	}

	/**
	 * The first call decides the thread count and order; later arguments are ignored.
	 */
	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}

	/**
	 * Must run on the main thread, whose looper the display handler takes. The view's tag must
	 * hold the path.
	 */
	public void loadImage(String path, ImageView view) {
		// Created on the first call, which is why that call must run on the main thread.
		if (mUiHandler == null) {
			mUiHandler = new ImageDisplayHandler(this);
		}
		Bitmap bitmap = getBitmapFromMemCache(path);
		if (bitmap != null) {
			// A cache hit is also shown through the handler, so the view is set in a later
			// message, not inside this call.
			ImageLoadResult result = new ImageLoadResult(this);
			result.bitmap = bitmap;
			result.view = view;
			result.url = path;
			Message msg = Message.obtain();
			msg.obj = result;
			mUiHandler.sendMessage(msg);
		} else {
			addTask(new ImageLoadRunnable(this, view, path));
		}
	}

	private synchronized void addTask(Runnable task) {
		tasks.add(task);
		try {
			// Blocks only until the pool thread's handler exists; once mPoolThreadHandler is set,
			// this wait is skipped.
			if (mPoolThreadHandler == null) {
				mHandlerReady.acquire();
			}
		} catch (InterruptedException e) {
		}
		mPoolThreadHandler.sendEmptyMessage(0);
	}

	synchronized Runnable getTask() {
		// LIFO serves the newest request first, and FIFO the oldest.
		return type == Type.FIFO ? tasks.removeFirst() : tasks.removeLast();
	}

	/**
	 * The view's laid-out size, else its max size, else the screen's.
	 */
	ImageSize getImageViewSize(ImageView view) {
		DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
		ImageSize size = new ImageSize(this);
		size.width = view.getWidth();
		// getMaxWidth returns Integer.MAX_VALUE when no maximum is set, which is why that value
		// also falls back to the screen size.
		if (size.width <= 0) {
			size.width = view.getMaxWidth();
		}
		if (size.width <= 0 || size.width == Integer.MAX_VALUE) {
			size.width = metrics.widthPixels;
		}
		size.height = view.getHeight();
		if (size.height <= 0) {
			size.height = view.getMaxHeight();
		}
		if (size.height <= 0 || size.height == Integer.MAX_VALUE) {
			size.height = metrics.heightPixels;
		}
		return size;
	}

	/**
	 * Decodes the file at a power-of-two sample that keeps it at least width by height.
	 */
	Bitmap decodeSampledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For a 1080x1920 file into 300x300: 540x960 still covers it but 270x480 does not, so the
		// sample stays at 2.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	void addBitmapToMemCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key wins; later ones are dropped rather than replacing
		// it.
		if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
			memCache.put(key, bitmap);
		}
	}

	Bitmap getBitmapFromMemCache(String key) {
		return memCache.get(key);
	}
}
