package com.talroza.wireless.views;

import android.view.View;

class RefreshListViewClickListener implements View.OnClickListener {

    final RefreshListView listView;

    RefreshListViewClickListener(RefreshListView refreshListView) {
        listView = refreshListView;
    }

    @Override
    public void onClick(View v) {
        // With load-more disabled, clicks are ignored entirely.
        if (listView.loadMoreEnabled) {
            if (listView.waitForRefresh) {
                // With waitForRefresh, loading is also refused while refreshState is 2; loadState
                // 1 blocks a second load.
                if (listView.loadState != 1 && listView.refreshState != 2) {
                    listView.loadState = 1;//进行加载
                    listView.notifyLoadMoreListener();
                }
            } else {
                if (listView.loadState != 1) {
                    listView.loadState = 1;//进行加载
                    listView.notifyLoadMoreListener();
                }
            }

        }

    }

}
