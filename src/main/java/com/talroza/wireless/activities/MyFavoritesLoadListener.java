/*
 * Passes the favorites reply, or the failure text on error, to the activity's setData. After each
 * request it sets the empty layout to error type 4 and ends both the refresh and load-more states
 * of listView.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class MyFavoritesLoadListener extends OnHttpLoadListener {

    final MyFavorites activity;

    MyFavoritesLoadListener(MyFavorites activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errStr) {
        activity.setData(errStr);
        activity.showToast(R.string.toast_http_fail);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.emptyLayout.setErrorType(4);
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
    }

    @Override
    public void onSuccess(String json) {
        activity.setData(json);
    }

}
