/*
 * Supplies the tab strip for CourseDetailNew. It builds one title view per entry in
 * activity.tabTitles and a single orange line indicator. Each title fades between grey when normal
 * and orange when selected, and gets a click listener that knows the title's position.
 */
package com.talroza.wireless.activities;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class CourseDetailNavigatorAdapter extends CommonNavigatorAdapter {
    final CourseDetailNew activity;

    CourseDetailNavigatorAdapter(CourseDetailNew activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs. getTitleView reads tabTitles directly and does not
        // repeat this check.
        return activity.tabTitles == null ? 0 : activity.tabTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(activity.getResources().getColor(R.color.orange));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView _colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        _colorTransitionPagerTitleView.setText(activity.tabTitles.get(position));
        _colorTransitionPagerTitleView.setTextSize(16);
        _colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.grey));
        _colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.orange));
        // The listener keeps this adapter to reach the activity, and keeps the position as the
        // page index to select.
        _colorTransitionPagerTitleView.setOnClickListener(new CourseDetailTabClickListener(this, position));
        return _colorTransitionPagerTitleView;
    }
}
