/*
 * A plain View that ignores selection fractions. CommonNavigator still sizes it like any other
 * title, and because it is not a TextView its text bounds equal its title bounds.
 */
package com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;

import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * An empty title: it only takes its share of the row, for an indicator without words.
 */
public class DummyPagerTitleView extends View implements IPagerTitleView {

    public DummyPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void setSelectedFraction(float fraction) {
    }
}
