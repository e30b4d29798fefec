/*
 * Supplies a pager with ad fragments over a virtual range a hundred times the list size, so paging
 * can run far in both directions from the middle. getItem maps each virtual position back onto the
 * ad list and builds a new fragment for that ad.
 */
package com.talroza.wireless.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroza.wireless.beans.Advs;

import java.util.List;

public class AdvsAdapter extends FragmentStatePagerAdapter {
	private List<Advs> advList;
	/**
	 * Virtual page count, which is 300 for 3 ads.
	 */
	private int virtualCount;
	/**
	 * Middle of the virtual range (150 for 3 ads), the position that maps to the first ad.
	 */
	private int centerIndex;
	
	public AdvsAdapter(FragmentManager fm,List<Advs> datas) {
		super(fm);
		advList = datas;
		virtualCount = advList.size() * 100;
		centerIndex = virtualCount / 2;
	}
	
	@Override
	public int getCount() {
		return virtualCount;
	}

	@Override
	public Fragment getItem(int position) {
		int selectPosition = 0;
		// Before the centre, the code counts back from the end: with 3 ads, 149 gives 3 - 1 = 2,
		// the last ad, and 147 gives 3 - 0 = 3.
		if(position < centerIndex){
			selectPosition = advList.size() - Math.abs(position - centerIndex)%advList.size();
		}else{
			selectPosition = position - centerIndex;
		}
		
		// Brings a result equal to or past the size back into range: 3 becomes 0, and position 155
		// gives 5 % 3 = 2.
		selectPosition = selectPosition % advList.size();				
		return AdvsFragment.newInstance(advList.get(selectPosition));
	}
}
