/*
 * Supplies a fixed set of four pages, each a new CourseListFragmentNew whose "type" argument is
 * 10, 11, 12 or 13 for positions 0 to 3. saveState returns null, so the pager keeps no state of
 * its own, and pages are rebuilt through getItem.
 */
package com.talroza.wireless.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroza.wireless.fragments.CourseListFragmentNew;

/**
 * 课程列表适配器
 * 
 */
public class CourseListPagerAdapter extends FragmentStatePagerAdapter {

	public CourseListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		// This count has to match the cases in getItem; a position past 3 would get a fragment
		// with an empty bundle and no "type".
		return 4;
	}

	@Override
	public Fragment getItem(int position) {
		CourseListFragmentNew clfn = new CourseListFragmentNew();
		Bundle bundle = new Bundle();
		switch (position) {
		case 0:
			bundle.putInt("type", 10);
			break;
		case 1:
			bundle.putInt("type", 11);
			break;
		case 2:
			bundle.putInt("type", 12);
			break;
		case 3: 
			bundle.putInt("type", 13);
			break;
		default:
			break;
		}
		clfn.setArguments(bundle);
		return clfn;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

}
