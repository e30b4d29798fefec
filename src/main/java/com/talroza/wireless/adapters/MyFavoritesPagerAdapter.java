/*
 * Supplies a fixed two-page favourites pager: favourite knowledge points on page 0 and favourite
 * posts on page 1. Both fragments are created once in the constructor and reused for every getItem
 * call.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talroza.wireless.fragments.FavoriteKnowledgePointFragment;
import com.talroza.wireless.fragments.FavoritePostFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFavoritesPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	
	public MyFavoritesPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new ArrayList<Fragment>();
		Fragment fragment = new FavoriteKnowledgePointFragment();
		fragments.add(fragment);
		fragment = new FavoritePostFragment();
		fragments.add(fragment);
	}

	@Override
	public int getCount() {
		// The constructor always fills the list, so this returns 2.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
