/*
 * Pages through a fixed list of Fragments supplied by the caller, returning each one by position.
 * A null list means zero pages.
 */
package com.talroza.wireless.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SquarePagerAdapter extends FragmentStatePagerAdapter
{

	private List<Fragment> fragments;

	public SquarePagerAdapter(FragmentManager fm, List<Fragment> f)
	{
		super(fm);
		this.fragments = f;
	}

	@Override
	public int getCount()
	{
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public Parcelable saveState()
	{
		// Returning null means no page state is handed back for restoring the adapter.
		return null;
	}

}
