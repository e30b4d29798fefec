/*
 * A text view that works like AisenTextView but handles no taps. setContent puts the text in place
 * and starts an AisenUnClickLinkTask. The task runs on a pool shared by instances of this class,
 * separate from AisenTextView's pool.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AisenUnClickTextView extends TextView  {

	private static final int CORE_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 1;

    private static final ThreadFactory THREAD_FACTORY = new AisenTextThreadFactory();
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(10);
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

	static final String TAG = "AisenTextView";

	public AisenUnClickTextView(Context context) {
		super(context);
	}

	public AisenUnClickTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AisenUnClickTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean initialized = true;

	private AisenUnClickLinkTask task;
	private String content;
	/**
	 * @param content
	 *            text to render
	 */
	public void setContent(String content) {
		boolean prevInitialized = initialized;
		initialized = true;

		// Empty or null content only replaces the displayed text; the stored content and any
		// running task stay as they are.
		if (prevInitialized && TextUtils.isEmpty(content)) {
			super.setText(content);
		} else if (!prevInitialized || TextUtils.isEmpty(this.content)
				|| !this.content.equals(content)) {

			// Reached when the text differs from what was stored or nothing non-empty was stored;
			// the same non-empty content twice does nothing.
			this.content = content;

			// The task started for the earlier text is cancelled before a new one is created.
			if (task != null) task.cancel(true);
			super.setText(content);
			task = new AisenUnClickLinkTask(this, this);
			
			task.executeOnExecutor(THREAD_POOL_EXECUTOR);
		}
	}

	List<Integer> offsets = new ArrayList<Integer>();
}
