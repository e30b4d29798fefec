/*
 * Wraps an inflated layout that holds a title, a progress bar and an index label. animProgress
 * stores the target and max, picks a timer delay and step size from the target, and posts the
 * first message to a handler created with this view.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;

public class SentenceProgressBar extends LinearLayout {
	ProgressBar progressBar;
	TextView indexText;
	private TextView sentenceText;
	int max = 0;
	int progress = 0;
	int extraA = 0;
	int extraB = 0;

	int delay = 10;
	int step = 1;

	Handler handler = new SentenceProgressHandler(this);

	private Context context;
	public SentenceProgressBar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr); 
		this.context = context;
		initView();
	}

	public SentenceProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SentenceProgressBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflating with a null parent leaves the layout root's layout_ attributes unapplied;
		// addView then attaches it with this LinearLayout's default parameters.
		View v = View.inflate(context, R.layout.sentence_progress_bar, null);
		sentenceText = ViewHolder.get(v, R.id.titile_text);
		progressBar = ViewHolder.get(v, R.id.progress_bar);
		indexText = ViewHolder.get(v, R.id.tv_index_plus_name_plus_miao);
		addView(v);
	}

	public void animProgress(final int progress, final int max) {
		this.progress = progress;
		this.max = max;
		progressBar.setMax(max);
		// Larger targets get shorter delays and bigger steps: 5 gives 400 ms and step 1, 90 gives
		// 20 ms and step 3, and 250 gives 1 ms and step 8.
		if (progress < 10) {
			delay = 400;
			step = 1;
		} else if (progress < 50) {
			delay = 30;
			step = 1;
		} else if (progress < 100) {
			delay = 20;
			step = progress / 30;
		} else if (progress < 200) {
			delay = 10;
			step = progress / 30;
		} else {
			delay = 1;
			step = progress / 30;
		}
		handler.sendEmptyMessageDelayed(0, delay);
	}

	public void setSentenceName(String sentence) {
		sentenceText.setText(sentence);
	}
}
