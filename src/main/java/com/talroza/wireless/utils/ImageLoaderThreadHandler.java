/*
 * For each message, hands the loader's next task to its executor, then blocks on mThreadSemaphore
 * until a finished ImageLoadRunnable releases a permit.
 */
package com.talroza.wireless.utils;

import android.os.Handler;
import android.os.Message;

class ImageLoaderThreadHandler extends Handler {
	ImageLoaderThreadHandler(ImageLoaderThread thread) {
		this.thread = thread;
	}
	
	final ImageLoaderThread thread;

	@Override
	public void handleMessage(Message msg) {
		thread.loader.mExecutor.execute(thread.loader.getTask());
		try {
			thread.loader.mThreadSemaphore.acquire();
		} catch (InterruptedException e) {
		}
	}
}
