/*
 * Full-screen waiting view shown during score submission. It closes itself as soon as any
 * broadcast with action com.talroza.ielts.show_score arrives; the intent's extras are never read,
 * so a score and a failure close it alike.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

/**
 * 评分提交中动画：盖在答题页上，直到答题页广播出分数（或评分失败的 -1）为止
 */
public class QuestionSubmitLoadingActivity extends BaseActivity {

	private final BroadcastReceiver scoreReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_submit_loading);
		ThemeManager.getInstance().apply(this);
		registerReceiver(scoreReceiver, new IntentFilter("com.talroza.ielts.show_score"));
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate; without it the receiver
		// would outlive the activity and leak.
		unregisterReceiver(scoreReceiver);
		super.onDestroy();
	}
}
