/*
 * Builds the tab strip for the practise screen's pager from the activity's tabTitles array: one
 * text title per entry and one line indicator. Each title gets a TitleClickListener holding its
 * index, which switches the activity's viewPager to that page, so titles and pager pages must line
 * up by index.
 */
package com.talroza.wireless.activities;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * PractiseActivity ViewPager Title 适配器
 *
 */
class PractiseTitleAdapter extends CommonNavigatorAdapter {
	final PractiseActivity activity;

	PractiseTitleAdapter(PractiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the array on each call, so the tab count follows whatever array the activity holds
		// when the navigator asks.
		return activity.tabTitles.length;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int index) {
		SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
		simplePagerTitleView.setText(activity.tabTitles[index]);
		simplePagerTitleView.setTextSize(18);
		simplePagerTitleView.setNormalColor(activity.getResources().getColor(R.color.blue_grey_5));
		simplePagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.radio_select_color));
		// A separate listener per title ties each tab to its own position.
		simplePagerTitleView.setOnClickListener(new TitleClickListener(this, index));
		return simplePagerTitleView;
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
		// Mode 0 is passed as given; the indicator uses the same color as a selected title.
		linePagerIndicator.setMode(0);
		linePagerIndicator.setColors(activity.getResources().getColor(R.color.radio_select_color));
		return linePagerIndicator;
	}
}
