/*
 * Lets the user pick a daily study time from six fixed options and reports the choice by
 * broadcast. initView builds one clickable view per option, tags each with its position, and
 * pre-selects the option given by the timeIndex extra. Taps move the highlight and update
 * selectedIndex. Confirm sends that index in an add_study_plan broadcast and closes, and cancel
 * just closes.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择每天学习时间画面
 * @file		ChooseStudyTime.java
 * @package		com.talroza.wireless.activities
 */
public class ChooseStudyTime extends BaseActivity {
	// 时间选项容器
	private LinearLayout optionContainer;
	
	protected List<String> timeList;
	
	private List<TextView> optionViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903049);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	private int selectedIndex = -1;
	
	@Override
	protected void initView() {
		super.initView();
		// -1 means no time was set before, so the title asks to set one and nothing is
		// pre-selected. Any other value changes the title, and a value from 0 to 5 also highlights
		// that option.
		int timeIndex = getIntent().getIntExtra("timeIndex", -1);
		TextView tvTitle = (TextView) getViewById(R.id.tv_title);
		if (timeIndex == -1) {
			tvTitle.setText("设置每天学习时间");
		} else {
			tvTitle.setText("修改每天学习时间");
		}
		optionContainer = (LinearLayout) getViewById(R.id.ll_all_times);
		getViewById(R.id.btn_confirm, true);
		getViewById(R.id.btn_cancel, true);
		optionViews = new ArrayList<TextView>();
		timeList = new ArrayList<String>();
		timeList.add("半小时");
		timeList.add("1小时");
		timeList.add("2小时");
		timeList.add("3小时");
		timeList.add("4小时");
		timeList.add("4小时以上");
		for (int i = 0; i < timeList.size(); i++) {
			TextView view = (TextView) View.inflate(this,2130903374, null);
			ThemeManager.getInstance().addSkinViews(view);
			view.setTag(i);
			// Every option except the last gets a bottom margin of 10 pixels as spacing, and the
			// last gets no margin.
			if (i < timeList.size() - 1) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.bottomMargin = 10;
				view.setLayoutParams(lp);
			}
			view.setText(timeList.get(i));
			view.setOnClickListener(this);
			optionContainer.addView(view);
			optionViews.add(view);
			// Example: timeIndex 2 highlights "2小时" and sets selectedIndex to 2, so confirm works
			// without a new tap.
			if (i == timeIndex) {
				highlightView(view);
				selectedIndex = i;
			} else {
				resetView(view);
			}
		}
	}

	/** 
	* 设置内容
	*
	*/
	
	private void saveStudyTime(int timeIndex) {
		Intent intent = new Intent("com.talroza.ielts.add_study_plan");
		// The receiver gets the option's position in timeList, not its text.
		intent.putExtra("timeIndex", timeIndex);
		sendBroadcast(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm:
			if (selectedIndex == -1) {
				showToast("请选择学习时间");
			} else {
				saveStudyTime(selectedIndex);
			}
			break;
		case R.id.btn_cancel:
			finish();
			break;
		// The option views are handled under this id, and each tag holds that view's position in
		// timeList.
		case R.id.tv_category:
			int index = (Integer)v.getTag();
			selectedIndex = index;
			for (int i = 0; i < timeList.size(); i++) {
				if (index == i) {
					highlightView(optionViews.get(i));
				} else {
					resetView(optionViews.get(i));
				}
			}
			break;
		default:
			break;
		}
	}
	
	/** 
	* 高亮
	* @param view
	*/
	
	private void highlightView(TextView view) {
		view.setBackgroundResource(2130838325);
		view.setTextColor(getResources().getColor(R.color.green_main));
	}
	
	/** 
	* 普通
	* @param view
	*/
	
	private void resetView(TextView view) {
		view.setBackgroundResource(2130838330);
		view.setTextColor(getResources().getColor(R.color.text2));
	}
}
