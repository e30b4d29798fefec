/*
 * Pages through a list of fragments supplied by the caller, which is kept by reference rather than
 * copied.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	ArrayList<Fragment> fragments;
	
	/**
	 * This constructor leaves fragments null, and getCount and getItem both dereference it, so the
	 * list must be set before the pager uses this adapter.
	 */
	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
