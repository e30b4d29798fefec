/*
 * Holds pager fragments in the order they are added and titles them by position: 0 is "详情"
 * (details), 1 is "目录" (catalogue), and anything later is "评论" (comments). addFragment and
 * setFragments don't call notifyDataSetChanged. They must therefore run before the pager is bound,
 * or be followed by that call.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情Pager适配器
 * @Package com.talroza.wireless.adapters
 *
 */
public class CourseDetailPagerAdapterNew extends FragmentPagerAdapter {
	
	private List<Fragment> fragments=new ArrayList<Fragment>();
	
	public CourseDetailPagerAdapterNew(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	public void addFragment(Fragment fragment){
		fragments.add(fragment);
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Returns the live list, so changes made through it change what the pager serves.
	 */
	public List<Fragment> getFragments() {
		return fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(position==0){
			return "详情";
		}else if (position==1) {
			return "目录";
		}
		return "评论";
	}

	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}
	
}
