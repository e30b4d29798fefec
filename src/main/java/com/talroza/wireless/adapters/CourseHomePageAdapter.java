/*
 * Two-page pager adapter: position 0 builds a new CourseHomePageFragmentNew and every other
 * position builds a new MyCoursesFragment. FragmentPagerAdapter calls getItem only when that
 * page's fragment is not already held by the FragmentManager.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talroza.wireless.fragments.CourseHomePageFragmentNew;
import com.talroza.wireless.fragments.MyCoursesFragment;

/**
 * 课程首页的两页："课程"与"我的课程"
 */
public class CourseHomePageAdapter extends FragmentPagerAdapter {

	public CourseHomePageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new CourseHomePageFragmentNew();
		}
		return new MyCoursesFragment();
	}
}
