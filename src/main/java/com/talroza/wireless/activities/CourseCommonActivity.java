/*
 * Shows a course screen whose title and content depend on the "flag" extra, which defaults to 1.
 * Only FLAG_MY_COURSE creates a fragment, which is then added into fl_content.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talroza.wireless.R;
import com.talroza.wireless.fragments.MyCoursesFragment;

public class CourseCommonActivity extends BaseActivity {
	public static final int FLAG_VIP_COURSE = 1; // 小班课
	public static final int FLAG_MY_COURSE = 3; // 我的课程
	private Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903051);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		int flag = getIntent().getIntExtra("flag", 1);
		switch (flag) {
		case FLAG_VIP_COURSE:
			setActivityTitle("小班课");
			break;
		case FLAG_MY_COURSE:
			setActivityTitle("我的课程");
			fragment = new MyCoursesFragment();
			break;
		default:
			break;
		}
		// commitAllowingStateLoss commits even after the activity state has been saved, at the
		// cost of the change being lost if that state is restored.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
	}
}
