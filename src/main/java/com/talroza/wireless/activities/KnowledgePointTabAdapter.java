/*
 * Builds the tab strip for the knowledge-point list. There is one title per entry in the
 * activity's labelList, each shifting between the text2 and pink colors, under a single pink line
 * indicator. Each title gets its own click listener holding its index, so tapping a tab moves the
 * activity's viewPager to that page.
 */
package com.talroza.wireless.activities;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.GanhuoLabelInfo;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class KnowledgePointTabAdapter extends CommonNavigatorAdapter {

    final KnowledgePointListActivity activity;

    KnowledgePointTabAdapter(KnowledgePointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read live from labelList, so labelList must be filled before the navigator
        // asks for titles.
        return activity.labelList.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(activity.getResources().getColor(R.color.pink));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(activity.getResources().getColor(R.color.text2));
        titleView.setSelectedColor(activity.getResources().getColor(R.color.pink));
        // Entries are cast to GanhuoLabelInfo, so labelList must hold only that type. getValue
        // supplies the visible tab text.
        titleView.setText(((GanhuoLabelInfo) activity.labelList.get(index)).getValue());
        titleView.setTextSize(18f);
        titleView.setPadding(20, 0, 20, 0);
        titleView.setOnClickListener(new KnowledgePointTabClickListener(this, index));
        return titleView;
    }
}
