/*
 * Builds the square page's tab strip: one plain title per entry in tabTitles, a bkzOrange line
 * indicator, and a SquareTabClickListener per title that moves the fragment's viewPager to that
 * index.
 */
package com.talroza.wireless.fragments;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class SquareTabAdapter extends CommonNavigatorAdapter {

	final SquareFragmentNew fragment;
	
	SquareTabAdapter(SquareFragmentNew squareFragmentNew) {
		this.fragment = squareFragmentNew;
	}

	@Override
	public int getCount() {
		return fragment.tabTitles.length;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator indicator = new LinePagerIndicator(context);
		// This differs from CourseHomeTabAdapter's setMode(1); the two strips otherwise share
		// colours and text size.
		indicator.setMode(0);
		indicator.setColors(fragment.getResources().getColor(R.color.bkzOrange));
		return indicator;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int position) {
		SimplePagerTitleView titleView = new SimplePagerTitleView(context);
		titleView.setText(fragment.tabTitles[position]);
		titleView.setTextSize(18);
		titleView.setNormalColor(fragment.getResources().getColor(R.color.bkzGray));
		titleView.setSelectedColor(fragment.getResources().getColor(R.color.bkzOrange));
		// Tab i's listener calls viewPager.setCurrentItem(i), so tabTitles and the pager's pages
		// must stay in the same order.
		titleView.setOnClickListener(new SquareTabClickListener(this, position));
		return titleView;
	}

}
