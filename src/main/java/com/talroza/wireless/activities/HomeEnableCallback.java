/*
 * Receives the outcome of the enable request made through the push library and only logs it: a
 * fixed text on success, or the error code on failure, with the detail text not logged.
 */
package com.talroza.wireless.activities;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.message.IUmengCallback;

class HomeEnableCallback implements IUmengCallback{
    final HomeActivity activity;
    HomeEnableCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        LogUtils.e("^^^^^^enable^^^^^onSuccess^^^^^^^^^^");
    }

    @Override
    public void onFailure(String error, String detail) {
        LogUtils.e("^^^^^^enable^^^^^onFailure^^^^^^^^^^" + error);
    }
}
