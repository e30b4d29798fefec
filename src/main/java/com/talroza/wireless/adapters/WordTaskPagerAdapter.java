/*
 * Serves one WordTestTaskFragment per word and passes the word as a serialized argument. The final
 * page also gets an isLastPage flag.
 */
package com.talroza.wireless.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroza.wireless.beans.WordBaseInfo;
import com.talroza.wireless.fragments.WordTestTaskFragment;

import java.util.List;

/**
 * 单词测试数据适配器
 */
public class WordTaskPagerAdapter extends FragmentStatePagerAdapter{

	private List<WordBaseInfo>infos;

	public WordTaskPagerAdapter(FragmentManager fm, List<WordBaseInfo> infos) {
		super(fm);
		this.infos = infos;
	}

	@Override
	public int getCount() {

		return infos == null ? 0 : infos.size();
	}

	@Override
	public Fragment getItem(int position) {
		WordBaseInfo info = infos.get(position);
		// A new fragment is built on each call. Pages before the last get no isLastPage entry at
		// all.
		WordTestTaskFragment f=new WordTestTaskFragment();
		Bundle bundle=new Bundle();
		bundle.putSerializable("wordBaseInfo",info);
        if (position == infos.size() -1) {
            bundle.putBoolean("isLastPage", true);
        }
		f.setArguments(bundle);
		return f;
	}

	@Override
	public Parcelable saveState() {

		// Returning null means the adapter contributes no saved fragment states to the pager's
		// saved state.
		return null;
	}
}
