/*
 * Question index picker: it receives groups of question numbers as the Serializable
 * "question_index" extra, a list of lists, and gives them to QuestionIndexAdapter together with
 * this activity. setPageTo ends the screen with RESULT_OK and a "page" extra, so the page only
 * reaches a caller that started this screen for a result.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.QuestionIndexAdapter;
import com.talroza.wireless.beans.QuestionIndexInfo;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

/**
 * 套题索引：按标签分组显示题号，点选后带着页码返回
 */
public class QuestionIndex extends BaseActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void initView() {
		super.initView();
		// The cast is unchecked because Serializable extras carry no generic types, so a payload
		// of the wrong shape fails only when its elements are read.
		List<List<QuestionIndexInfo>> groups = (List<List<QuestionIndexInfo>>) getIntent()
				.getSerializableExtra("question_index");
		ListView listView = getViewById(R.id.listview);
		listView.setAdapter(new QuestionIndexAdapter(this, groups));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_index);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	public void setPageTo(int page) {
		Intent intent = new Intent();
		intent.putExtra("page", page);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
