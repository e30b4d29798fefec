/*
 * Shows an answer-card grid of question numbers and returns the tapped one to the caller. The grid
 * size comes from the count extra. A tap sets RESULT_OK with the position as page and closes the
 * page.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.QuestionIndexAdapterNew;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.GridViewExtend;

/**
 * 题目索引
 * 
 * 
 */
public class QuestionIndexNew extends BaseActivity {

	private GridViewExtend gridView;

	@Override
	protected void initView() {
		super.initView();
		// A missing count gives 0, so the grid is built empty.
		int totalPage = getIntent().getIntExtra("count", 0);
		// 以答题卡的方式显示题目索引
		gridView = getViewById(R.id.gridview);
		gridView.setAdapter(new QuestionIndexAdapterNew(this, totalPage));
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_indexnew);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View item,
			int position, long itemId) {
		super.onItemClick(adapterView, item, position, itemId);
		Intent intent = new Intent();
		// position is zero-based, so the first cell returns page 0.
		intent.putExtra("page", position);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
