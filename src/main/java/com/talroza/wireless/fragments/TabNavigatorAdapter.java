/*
 * Supplies the tab navigator for QuestionCommonFragment2. It builds one tab per entry in the
 * fragment's groups list, a 2dp blue line indicator, and a DummyPagerTitleView for every index.
 */
package com.talroza.wireless.fragments;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

class TabNavigatorAdapter extends CommonNavigatorAdapter
{
    final QuestionCommonFragment2 fragment;

    TabNavigatorAdapter(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
        // A null groups list counts as zero tabs, so the navigator can be built before the groups
        // are set.
        return fragment.groups == null ? 0 : fragment.groups.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context)
    {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Line thickness is converted from 2dp to pixels for the current screen.
        indicator.setLineHeight(TDevice.dpToPixel(2));
        indicator.setColors(context.getResources().getColor(R.color.blue));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index)
    {
        // The index is ignored, and every tab gets its own new DummyPagerTitleView.
        return new DummyPagerTitleView(context);
    }
}
