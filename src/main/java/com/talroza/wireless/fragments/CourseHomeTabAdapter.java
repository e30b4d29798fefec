/*
 * Builds the course home page's tab strip. It makes one colour-transition title per entry in the
 * fragment's titles array, a bkzOrange line indicator, and a click listener per title that moves
 * the fragment's viewPager to the same index.
 */
package com.talroza.wireless.fragments;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class CourseHomeTabAdapter extends CommonNavigatorAdapter {

	final CourseHomePageFragment fragment;
	
	CourseHomeTabAdapter(CourseHomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The tab count comes from titles alone, so viewPager needs a page for each title, since
		// tab i selects page i.
		return fragment.titles.length;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
		linePagerIndicator.setMode(1);
		linePagerIndicator.setColors(fragment.getResources().getColor(R.color.bkzOrange));
		return linePagerIndicator;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int position) {
		// The concrete ColorTransitionPagerTitleView is used through its SimplePagerTitleView
		// type, which carries the colour, text and size setters called below.
		SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
		simplePagerTitleView.setNormalColor(fragment.getResources().getColor(R.color.bkzGray));
		simplePagerTitleView.setSelectedColor(fragment.getResources().getColor(R.color.bkzOrange));
		simplePagerTitleView.setText(fragment.titles[position]);
		simplePagerTitleView.setTextSize(18);
		// Each listener keeps its own position; tapping title 1 calls viewPager.setCurrentItem(1).
		simplePagerTitleView.setOnClickListener(new CourseHomeTabClickListener(this, position));
        return simplePagerTitleView;
	}

}
