/*
 * Shows the messages screen: it sets the layout, registers the activity with AppManager and sets
 * the title text.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.widget.AdapterView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppManager;

/**
 * 我的消息
 */
public class MyMessage extends BaseActivity implements AdapterView.OnItemClickListener {


	private void initTitle() {
		setActivityTitle("消息");

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mymessage);
		AppManager.getAppManager().addActivity(this);
		initTitle();
	}


}
