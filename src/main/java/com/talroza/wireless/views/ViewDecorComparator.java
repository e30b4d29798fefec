/*
 * Orders CustomViewPager children so that non-decor views come before decor views, and within each
 * group by ascending position from their layout params.
 */
package com.talroza.wireless.views;

import android.view.View;

import java.util.Comparator;

class ViewDecorComparator implements Comparator {

    public int compareViews(View lhs, View rhs) {
        // Both views must carry CustomViewPager.LayoutParams or the cast throws.
        final CustomViewPager.LayoutParams llp = (CustomViewPager.LayoutParams) lhs.getLayoutParams();
        final CustomViewPager.LayoutParams rlp = (CustomViewPager.LayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor) {
            return llp.isDecor ? 1 : -1;
        }
        // Subtraction gives the order, e.g. positions 2 and 5 yield -3.
        return llp.position - rlp.position;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareViews((View) lhs,(View) rhs);
    }

}
