/*
 * Shows a finished word-test result. initView reads a title, a text and a percentage from the
 * intent extras "t", "c" and "p", then fills two text views and a circular progress bar with them.
 * onCreate sets the layout before calling initView, because initView looks up its views in that
 * layout.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.CircleProgressBar2;

public class HomeworkWordTestCompleted extends BaseActivity {

	private int progress;

	private CircleProgressBar2 progressBar;

	private TextView titleView;

	private TextView contentView;

	private String title;

	private String content;

	@Override
	protected void initView() {
		super.initView();
		title = getIntent().getStringExtra("t");
		content = getIntent().getStringExtra("c");
		progress = getIntent().getIntExtra("p", 0);
		
		titleView = getViewById(R.id.homework_wordtest_completed_title);
		contentView = getViewById(R.id.homework_wordtest_completed_content);
		progressBar = getViewById(R.id.homework_wordtest_completed_progress);
		// The bar is a square half the screen width on each side. The stroke set below is (screen
		// width − 1 dp in pixels) / 24 in integer pixels; for example, on a 1080 px screen where 1
		// dp is 3 px, (1080 − 3) / 24 = 44.
		progressBar.setLayoutParams(new LinearLayout.LayoutParams(TDevice.getScreenWidth() / 2, TDevice.getScreenWidth() / 2));/**1/2*/
		progressBar.setColorScheme(this.getResources().getColor(R.color.progress4),this.getResources().getColor(R.color.progress3));
		progressBar.setmCpbStrokeWidth((TDevice.getScreenWidth() - TDevice.dpToPixel(1))/24);

		titleView.setText(title + "");
		contentView.setText(content + "");

		progressBar.setProgress(progress);
		progressBar.setRightPercent(progress + "%");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_wordtest_completed);
		initView();
	}
}
