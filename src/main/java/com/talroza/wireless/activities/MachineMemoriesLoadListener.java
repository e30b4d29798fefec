/*
 * Feeds the machine-memories reply into the activity's setData, passing the failure text as well
 * on error. After each request it sets the empty layout to error type 4 and ends the list's
 * load-more state.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class MachineMemoriesLoadListener extends OnHttpLoadListener {

    final MachineMemoriesActivity activity;

    MachineMemoriesLoadListener(MachineMemoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.emptyLayout.setErrorType(4);
        activity.refreshListView.onLoadMoreComplete();
    }

    @Override
    public void onFailure(String errStr) {
        activity.setData(errStr);
        activity.showToast(R.string.toast_http_fail);
    }

    @Override
    public void onSuccess(String content) {
        activity.setData(content);
    }
}
