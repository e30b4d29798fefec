/*
 * Receives the result of binding the user's id as a push alias and only logs the user id together
 * with the success flag.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.beans.User;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.message.UTrack;

class HomeAliasCallback implements UTrack.ICallBack{
    final HomeRegisterCallback owner;
    final User user;

    HomeAliasCallback(HomeRegisterCallback owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {
        LogUtils.w(user.getId() + "^^^^^^^^^^^^^^^^^^^^^" + isSuccess);
    }
}
