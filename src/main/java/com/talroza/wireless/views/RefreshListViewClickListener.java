/*
 * Starts a load-more from a click on RefreshListView when canLoadMore is set, marking footerState
 * as 1 before notifying the load-more listener so repeat clicks during a load are refused.
 */
package com.talroza.wireless.views;

import android.view.View;

class RefreshListViewClickListener implements View.OnClickListener {

    final RefreshListView listView;

    RefreshListViewClickListener(RefreshListView refreshListView) {
        listView = refreshListView;
    }

    @Override
    public void onClick(View v) {
        if (listView.canLoadMore) {
            if (listView.canRefresh) {
                // With canRefresh, loading is also refused while headerState is 2; footerState
                // 1 blocks a second load.
                if (listView.footerState != 1 && listView.headerState != 2) {
                    listView.footerState = 1;//进行加载
                    listView.notifyLoadMoreListener();
                }
            } else {
                // Without canRefresh the header state is not checked; only footerState 1 blocks
                // the load.
                if (listView.footerState != 1) {
                    listView.footerState = 1;//进行加载
                    listView.notifyLoadMoreListener();
                }
            }

        }

    }

}
