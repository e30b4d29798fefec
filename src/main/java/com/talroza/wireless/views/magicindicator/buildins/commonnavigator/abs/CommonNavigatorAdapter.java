/*
 * For each setAdapter, CommonNavigator calls getCount, then getTitleView(Context, int) for every
 * index, plus getTitleWeight in adjust mode, and getIndicator once. The two-argument form
 * delegates to the one-argument form, which returns null, so a subclass overrides one of them.
 */
package com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a CommonNavigator its titles and its indicator. A subclass builds its titles in
 * getTitleView(Context, int) or in getTitleView(int).
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public IPagerTitleView getTitleView(Context context, int index) {
        return getTitleView(index);
    }

    public IPagerTitleView getTitleView(int index) {
        return null;
    }

    /** A second title for index; the navigator shows the first only. */
    public IPagerTitleView getTitleView2(int index) {
        return null;
    }

    /** The share of the width this title takes in adjust mode. */
    public float getTitleWeight(int index) {
        return 1;
    }

    /**
     * May return null; the navigator then shows its titles without an indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
