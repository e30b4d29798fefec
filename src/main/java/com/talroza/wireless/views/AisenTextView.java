/*
 * Shows text whose single words can be tapped. A touch records its coordinates, and the click that
 * follows maps them to a character offset. That offset is widened to the surrounding run of
 * letters and apostrophes, the run gets a grey background, and QueryWordActivity opens with the
 * word. The next finger lift removes the highlight again. setContent replaces the text and starts
 * an AisenTextLinkTask on a pool shared by all instances, first cancelling the task this view
 * started earlier.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.widget.TextView;

import com.talroza.wireless.activities.QueryWordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AisenTextView extends TextView implements View.OnClickListener {

	/**
	 * Shared by every instance of this view. With a queue bound of 10, threads beyond the 5 core
	 * ones start only once 10 tasks are already waiting. When 128 threads are busy and the queue
	 * is full, the executor rejects new tasks.
	 */
	private static final int CORE_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 1;

    private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory();
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(10);
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

	static final String TAG = "AisenTextView";

	public AisenTextView(Context context) {
		super(context);
		init(context);
	}

	public AisenTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AisenTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private boolean initialized = true;
	private void init(Context context) {
		this.setOnClickListener(this);
	}

	private AisenTextLinkTask task;
	private String content;
	/**
	 * @param content
	 *            text to render
	 */
	public void setContent(String content) {
		boolean prevInitialized = initialized;
		initialized = true;

		// The dot is appended before the comparison below. The stored content therefore carries
		// it, and a repeat call with the same raw text still matches.
		if (!TextUtils.isEmpty(content)) {
		    if (content.endsWith("</fr>") || content.endsWith("</udl>")) {
		        content = content + ".";
		    }
		}
		
		// Empty or null content clears the view and cancels the pending task without starting a
		// new one.
		if (prevInitialized && TextUtils.isEmpty(content)) {
			this.content = content;
			if (task != null) task.cancel(true);
			super.setText(content);
		} else if (!prevInitialized || TextUtils.isEmpty(this.content)
				|| !this.content.equals(content)) {

			// Reached only when the text changed or nothing non-empty was stored yet; identical
			// non-empty content leaves the view and its running task alone.
			this.content = content;

			if (task != null) task.cancel(true);
			super.setText(content);
			task = new AisenTextLinkTask(this, this);
			
			task.executeOnExecutor(THREAD_POOL_EXECUTOR);
		}
	}


	/**
	 * The last touch position in view coordinates, written on every touch event and read by
	 * onClick, which runs after the ACTION_UP that completed the tap.
	 */
	public int x = 0;
	public int y = 0;

	// 基准字符串
	SpannableString spannable;

	List<Integer> offsets = new ArrayList<Integer>();


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		x = (int) event.getX();
		y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// 将点击变色清除
			if (spannable != null) {
				// Strips every background span, including the one getSelectWord added, and puts
				// the text back; the click handled after this touch may add a fresh highlight.
				BackgroundColorSpan[] spans = spannable.getSpans(0,
						spannable.length(), BackgroundColorSpan.class);
				for (BackgroundColorSpan span : spans) {
					spannable.removeSpan(span);
				}

				setText(spannable);
			}
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 计算刚点击的那个词的文本偏移
	 * 
	 * @param layout
	 * @param x
	 * @param y
	 * @return
	 */
	public int extractWordCurOff(Layout layout, int x, int y) {
		// Adding the scroll offset turns the view-relative y into a layout coordinate; the extra
		// 10 pixels move the probe upward before the line is chosen.
		int line = layout.getLineForVertical(getScrollY() + y - 10);

		int offset = layout.getOffsetForHorizontal(line, x);

		return offset;
	}

	@Override
	public boolean getDefaultEditable() {
		return false;
	}

	/**
	 * 获取点击字符串的值，并将单词高亮
	 * 
	 * @param transcript
	 * @param firstOffset
	 * @return
	 */
	public String getSelectWord(String transcript, int firstOffset) {
		String select = "";

		int leftIndex = getWordLeftIndex(transcript, firstOffset);

		int rightIndex = getWordRightIndex(transcript, firstOffset);

		// 左右两侧匹配的index都不小于0时方取得单词
		if (leftIndex < 0 || rightIndex < 0)
			return select;

		select = transcript.subSequence(leftIndex, rightIndex).toString();
		if (!"".equals(select)) {
			// Copies the current text into the field that onTouchEvent later clears, then lays a
			// translucent grey span over the word.
			spannable = SpannableString.valueOf(getText());
			BackgroundColorSpan cs = new BackgroundColorSpan(Color.parseColor("#33969696"));
			spannable.setSpan(cs, leftIndex, rightIndex,  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			this.setText(spannable);
		}

		return select;
	}

	/**
	 * 获取左侧点击的单词的匹配的位置
	 * 
	 * @param transcript
	 * @param currentOffset
	 * @return
	 */
	public int getWordLeftIndex(String transcript, int currentOffset) {
		int leftIndex = 0;
		String baseString = transcript.toString();

		// 判断选中的字符串当前位置
		String curChar;

		// Offsets at or past the end, and taps on anything but a letter or apostrophe, return the
		// offset itself, which makes the selected word empty.
		if (currentOffset < baseString.length()) {
			// Only the 20 characters before the tap are searched, so a longer word is cut: tapping
			// offset 25 in a 30-letter word starting at 0 gives a left index of 5.
			int charNum = 20;
			if (currentOffset < charNum) {
				leftIndex = 0;
			} else {
				leftIndex = currentOffset - charNum;
			}

			curChar = baseString.charAt(currentOffset) + "";

			// 构建 正表达式
			String regEx = "[^'A-Za-z]";
			Pattern pat = Pattern.compile(regEx);
			Matcher mat = pat.matcher(curChar);

			if (!mat.find()) {
				// 判断单词是否完整
				String str = baseString.subSequence(leftIndex, currentOffset)
						.toString();

				int strLen = str.length() - 1;

				while (strLen >= 0) {

					if (pat.matcher(str.charAt(strLen) + "").find()) {
						break;
					}
					strLen--;
				}

				// Subtracts the length of the word run found before the tap; with str "I'" and
				// strLen -1 (no non-word character found) this gives 2 - (2 - 0) = 0.
				leftIndex = currentOffset - (str.length() - (strLen + 1));
			} else {
				leftIndex = currentOffset;
			}
		} else {
			leftIndex = currentOffset;
		}

		return leftIndex;
	}

	/**
	 * 获取右侧点击的单词的匹配的位置
	 * 
	 * @param transcript
	 * @param currentOffset
	 * @return
	 */
	public int getWordRightIndex(String transcript, int currentOffset) {
		int rightIndex = 0;
		String baseString = transcript.toString();

		// 判断选中的字符串当前位置
		String curChar;

		if (currentOffset < baseString.length()) {
			int charNum = 20;
			// The window ends 20 characters past the tap, or at the end of the text when fewer
			// remain; length 8 and offset 2 give an end of 8.
			if (currentOffset > baseString.length() - charNum) {
				rightIndex = baseString.length();
			} else {
				rightIndex = charNum + currentOffset;
			}

			curChar = baseString.charAt(currentOffset) + "";

			// 构建 正表达式
			String regEx = "[^'A-Za-z]";
			Pattern pat = Pattern.compile(regEx);
			Matcher mat = pat.matcher(curChar);

			if (!mat.find()) {
				// 判断单词是否完整
				String str = baseString.subSequence(currentOffset, rightIndex)
						.toString();

				int strLen = 0;

				while (strLen < str.length()) {
					if (pat.matcher(str.charAt(strLen) + "").find()) {
						break;
					}
					strLen++;
				}

				// strLen counts word characters from the tap up to the first non-word one, so this
				// is an exclusive end: "m here" from offset 2 stops at strLen 1, giving 3.
				rightIndex = currentOffset + strLen;
			} else {
				rightIndex = currentOffset;
			}
		} else {
			rightIndex = currentOffset;
		}

		return rightIndex;
	}

	@Override
	@ViewDebug.ExportedProperty(category = "focus")
	public boolean isFocused() {
		return super.isFocused();
	}

	@Override
	public void onClick(View v) {
		// Depends on the coordinates stored by onTouchEvent, so a click with no preceding touch
		// uses the last recorded position.
		int offset = extractWordCurOff(getLayout(), x, y);
		CharSequence content = getText();
		String selectWord = getSelectWord(content.toString(), offset);
		if (TextUtils.isEmpty(selectWord))
			return;
		
		Intent intent = new Intent(getContext(),  QueryWordActivity.class);
		intent.putExtra("word", selectWord);
		getContext().startActivity(intent);
	}
}
