/*
 * Broadcast receiver that calls getUserInfo(null) on its owning OtherCenterActivity whenever a
 * registered broadcast arrives, ignoring the intent's contents.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OtherCenterActivity$UserInfoReceiveBroadCast extends BroadcastReceiver {
    final OtherCenterActivity activity;

    public OtherCenterActivity$UserInfoReceiveBroadCast(OtherCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.getUserInfo(null);
    }
}
