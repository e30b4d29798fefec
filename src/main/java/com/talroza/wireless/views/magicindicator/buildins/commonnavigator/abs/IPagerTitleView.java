package com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator (a View).
 */
public interface IPagerTitleView {

    /** How far this title's page is shown: 1 selected, 0 not, in between while the pager moves. */
    void setSelectedFraction(float fraction);
}
