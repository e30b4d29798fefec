/*
 * Receives the push service's result of removing a user alias; both the success flag and the
 * message are ignored here.
 */
package com.talroza.wireless.utils;

import com.umeng.message.UTrack;

/**
 * 别名取消回调
 */
class AliasRemoveCallback implements UTrack.ICallBack {
    
    final LogoutConfirmListener logoutListener;
    
    AliasRemoveCallback(LogoutConfirmListener logoutListener) {
        this.logoutListener = logoutListener;
    }
    
    @Override
    public void onMessage(boolean isSuccess, String message) {
    }
}
