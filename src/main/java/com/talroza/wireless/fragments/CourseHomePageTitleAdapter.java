/*
 * Supplies the tab strip with one title view per entry in the fragment's title list, plus a filled
 * indicator behind the selected title, and wires each title to page the view pager.
 */
package com.talroza.wireless.fragments;

import android.content.Context;
import android.graphics.Color;

import com.talroza.wireless.R;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class CourseHomePageTitleAdapter extends CommonNavigatorAdapter{
	final CourseHomePageFragmentNew fragment;
	CourseHomePageTitleAdapter(CourseHomePageFragmentNew fragment){
		this.fragment = fragment;
	}
	@Override
	public int getCount() {
		// A null title list yields zero tabs, so getTitleView is never asked for a position and
		// never dereferences the list.
		return fragment.titleList==null?0:fragment.titleList.size();
	}

	@Override
	public IPagerIndicator getIndicator(Context arg0) {
		WrapPagerIndicator indicator = new WrapPagerIndicator(arg0);
		// The fill colour comes from the fragment's resources, so the fragment must be attached
		// when the navigator builds its indicator.
		indicator.setFillColor(fragment.getResources().getColor(R.color.transparent_white));
		return indicator;
	}

	@Override
	public IPagerTitleView getTitleView(Context arg0,final int position) {
		SimplePagerTitleView title = new SimplePagerTitleView(arg0);
		title.setText(fragment.titleList.get(position));
		title.setNormalColor(Color.parseColor("#787878"));
		title.setSelectedColor(Color.parseColor("#ffffff"));
		// The listener keeps this adapter and the position, reaching the view pager through the
		// adapter's fragment field when clicked.
		title.setOnClickListener(new CourseHomePageTabClickListener(this, position));
		return title;
	}

}
