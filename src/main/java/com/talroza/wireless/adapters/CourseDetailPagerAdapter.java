/*
 * Pages a list of fragments and lets setData replace the whole set at once.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程详情Pager适配器
 * @Package com.talroza.wireless.adapters
 *
 */
public class CourseDetailPagerAdapter extends FragmentPagerAdapter {
	
	private List<Fragment> fragments;
	
	private long baseId = 0;
	
	public CourseDetailPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public int getCount() {
		return fragments==null?0:fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Item ids come from baseId plus position. FragmentPagerAdapter names its retained
		// fragments by this id, so a new baseId makes it use the new fragments instead of those
		// kept under old ids.
		return baseId + position;
	}

	public void setData(List<Fragment> fragments){
		// Example: with three fragments the ids are 0–2; after setData baseId is 3, so the new
		// fragments get ids from 3 upward.
		baseId += getCount();
		this.fragments=fragments;
		notifyDataSetChanged();
	}
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager drop every current page on notifyDataSetChanged and
		// ask for all of them again.
		return POSITION_NONE;
	}
}
