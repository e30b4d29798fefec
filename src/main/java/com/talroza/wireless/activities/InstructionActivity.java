/*
 * Runs a paged introduction. A ViewPager backed by InstructionFragmentAdapter reports page changes
 * to this activity, which shows the finish view only while the last page is selected. A click then
 * leaves the introduction for the home screen or the logged-out screen, depending on the account's
 * login state.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.InstructionFragmentAdapter;
import com.talroza.wireless.utils.UserAccount;

public class InstructionActivity extends BaseActivity implements
		OnPageChangeListener {

	InstructionFragmentAdapter fragmentAdapter;

	ViewPager viewPager;

	View finishView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instruction);
		fragmentAdapter = new InstructionFragmentAdapter(
				getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setOnPageChangeListener(this);
		finishView = getViewById(R.id.iv_finish,true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// With getCount() pages the last index is getCount() − 1, so with 4 pages the finish view
		// is visible only at position 3.
		if (position == fragmentAdapter.getCount() - 1) {
			finishView.setVisibility(View.VISIBLE);
		} else {
			finishView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		// Logged-in users go to HomeActivity with CLEAR_TOP, and everyone else goes to
		// UnLoginActivity. finish() then removes the introduction from the back stack.
		if (UserAccount.getInstance().isLogin()) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, HomeActivity.class);
		} else {
			intent.setClass(this, UnLoginActivity.class);
		}
		startActivity(intent);
		this.finish();
	}
}
