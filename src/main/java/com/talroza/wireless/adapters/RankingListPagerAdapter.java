/*
 * Serves two fixed pages, RankingListFragment at position 0 and AllRankedFragment at 1; both are
 * created once in the constructor and returned by index.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talroza.wireless.fragments.AllRankedFragment;
import com.talroza.wireless.fragments.RankingListFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingListPagerAdapter extends FragmentPagerAdapter{

	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	
	public RankingListPagerAdapter(FragmentManager fm) {
		super(fm);
		// The order of these adds fixes the page order.
		fragments.add(new RankingListFragment());
		fragments.add(new AllRankedFragment());
	}

	@Override
	public int getCount() {
		return fragments == null?0:fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
