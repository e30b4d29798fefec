/*
 * Shows the text passed in the "fulltext" extra in an AisenTextView under the title 全文, with the
 * current theme applied after the layout is set.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.AisenTextView;

/**
 * 阅读题目全文
 *
 */
public class FullTextActivity extends BaseActivity{

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("全文");
		AisenTextView textView = (AisenTextView) getViewById(R.id.fulltext_textview);
		String text = getIntent().getStringExtra("fulltext");
		textView.setText(text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_text);
		ThemeManager.getInstance().apply(this);
		initView();
	}

}
