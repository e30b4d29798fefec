/*
 * Calls CustomViewPager.dataSetChanged for both a change and an invalidation of the adapter's
 * data, so the two cases are handled the same way.
 */
package com.talroza.wireless.views;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {

    final CustomViewPager pager;

    PagerDataSetObserver(CustomViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
