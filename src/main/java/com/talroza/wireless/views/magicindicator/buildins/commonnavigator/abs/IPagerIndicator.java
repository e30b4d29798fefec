package com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under or behind the selected title of a CommonNavigator (a View laid over the titles).
 */
public interface IPagerIndicator {

    /** Each title's bounds and the bounds of its text, in the indicator's coordinates. */
    void onTitlePositions(List<Rect> titleBounds, List<Rect> textBounds);

    /** Moves to the title at position, positionOffset (0..1) of the way to the next one. */
    void onPageScrolled(int position, float positionOffset);
}
