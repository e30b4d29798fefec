/*
 * Shows the voucher usage-rules screen: onCreate sets the layout and calls initView, which sets
 * the screen title.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;

import com.talroza.wireless.R;

/**
 * 代金券使用规则说明界面
 *
 */
public class VoucherRuleActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_rule);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("代金券使用规则");
	}
	
}
