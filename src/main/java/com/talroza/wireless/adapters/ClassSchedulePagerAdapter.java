/*
 * Supplies one MyClassScheduleFragment per ClassScheduleInfo to a ViewPager, handing each page its
 * schedule as a Serializable argument under "data". A null list yields zero pages, so getItem is
 * then never asked for one.
 */
package com.talroza.wireless.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroza.wireless.beans.ClassScheduleInfo;
import com.talroza.wireless.fragments.MyClassScheduleFragment;

import java.util.List;

/**
 * 我的课程Pager适配器
 * @Package com.talroza.wireless.adapters
 *
 */
public class ClassSchedulePagerAdapter extends FragmentStatePagerAdapter {
	
	private List<ClassScheduleInfo> schedules;
	
	public ClassSchedulePagerAdapter(FragmentManager fm,List<ClassScheduleInfo> schedules) {
		super(fm);
		this.schedules=schedules;
	}

	@Override
	public int getCount() {
		return schedules!=null?schedules.size():0;
	}

	@Override
	public Fragment getItem(int pos) {
		// A new fragment is built per request; FragmentStatePagerAdapter saves and restores page
		// state itself.
		MyClassScheduleFragment fragment=new MyClassScheduleFragment();
		Bundle b=new Bundle();
		b.putSerializable("data",schedules.get(pos));
		fragment.setArguments(b);
		return fragment;
	}

}
