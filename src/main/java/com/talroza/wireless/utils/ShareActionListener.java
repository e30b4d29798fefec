/*
 * Turns share SDK callbacks into messages on the share dialog's handler: a completed authorization
 * sends 999 with the platform as obj, a completed share 997, an authorization error 998, a share
 * error 996. Cancel only logs, and other action values send nothing.
 */
package com.talroza.wireless.utils;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;

/**
 * 分享监听
 */
class ShareActionListener implements PlatformActionListener {
    
    final ShareDialog dialog;
    
    ShareActionListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onCancel(Platform plat, int action) {
        LogUtils.e("onCancel=================================");
    }
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        LogUtils.e("onComplete=================================");
        switch (action) {
        case Platform.ACTION_AUTHORIZING:
            // The platform goes along so the handler can call share on it once authorized.
            Message msg = new Message();
            msg.what = 999;
            msg.obj = plat;
            dialog.shareHandler.sendMessage(msg);
            break;
        case Platform.ACTION_SHARE:
            dialog.shareHandler.sendEmptyMessage(997);
            break;
        }
    }
    
    @Override
    public void onError(Platform plat, int action, Throwable t) {
        LogUtils.e("onError=================================");
        // The error's stack trace is printed before the code is sent; the throwable itself is not
        // passed on.
        t.printStackTrace();
        switch (action) {
        case Platform.ACTION_AUTHORIZING:
            dialog.shareHandler.sendEmptyMessage(998);
            break;
        case Platform.ACTION_SHARE:
            dialog.shareHandler.sendEmptyMessage(996);
            break;
        }
    }
}
