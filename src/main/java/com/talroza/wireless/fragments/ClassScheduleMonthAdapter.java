/*
 * Supplies the month tabs of a ClassScheduleFragment's navigator: one tab per entry in the
 * fragment's scheduleList, an indicator filled with bkzOrange, and a click listener per tab that
 * moves the fragment's viewPager to that tab's position.
 */
package com.talroza.wireless.fragments;

import android.content.Context;
import android.graphics.Color;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ClassScheduleInfo;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class ClassScheduleMonthAdapter extends CommonNavigatorAdapter {

	final ClassScheduleFragment fragment;
	
	ClassScheduleMonthAdapter(ClassScheduleFragment classScheduleFragment) {
		this.fragment = classScheduleFragment;
	}

	@Override
	public int getCount() {
		// A null scheduleList counts as zero tabs instead of failing, so the navigator can be
		// built before any schedule data is set.
		return (fragment.scheduleList == null ? 0 : fragment.scheduleList.size());
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
		wrapPagerIndicator.setFillColor(fragment.getResources().getColor(R.color.bkzOrange));
		return wrapPagerIndicator;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int position) {
		SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
		// Each entry must be a ClassScheduleInfo; month 3 yields the label "  3月  ", with two
		// spaces on each side.
		simplePagerTitleView.setText("  "+((ClassScheduleInfo) fragment.scheduleList.get(position)).getMonth()+"月  ");
		simplePagerTitleView.setNormalColor(Color.parseColor("#787878"));
		simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
		// The listener keeps this position, so a tap on tab 2 selects pager page 2; tabs and pages
		// must stay in the same order.
		simplePagerTitleView.setOnClickListener(new MonthTabClickListener(this, position));
		return simplePagerTitleView;
	}

}
