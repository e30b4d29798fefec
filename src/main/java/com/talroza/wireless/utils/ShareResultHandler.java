/*
 * Shows the outcome of a share as a toast for the codes ShareActionListener sends: 996 share
 * failed, 997 shared, 998 authorization failed, 999 authorized; other codes are ignored.
 */
package com.talroza.wireless.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

/**
 * 分享结果显示Handler
 */
class ShareResultHandler extends Handler {
    
    final ShareDialog dialog;
    
    ShareResultHandler(ShareDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 996:
            Toast.makeText(dialog.context, "分享失败", Toast.LENGTH_SHORT).show();
            break;
        case 997:
            Toast.makeText(dialog.context, "分享成功", Toast.LENGTH_SHORT).show();
            // After a successful share, a broadcast with this action is sent only when shareText
            // is set, and the state listener is told if present.
            if (dialog.shareText != null) {
                Intent intent = new Intent();
                intent.setAction("com.talroza.ielts.share.js");
                dialog.context.sendBroadcast(intent);
            }
            if (dialog.stateListener != null) {
                dialog.stateListener.onShareSuccess();
            }
            break;
        case 998:
            Toast.makeText(dialog.context, "授权失败", Toast.LENGTH_SHORT).show();
            break;
        case 999:
            Toast.makeText(dialog.context, "授权成功", Toast.LENGTH_SHORT).show();
            Platform plat = (Platform) msg.obj;
            // Only Sina Weibo and QQ share right after authorization, with params built for the
            // dialog's platform name; other platforms stop at the toast.
            if (dialog.platformName.equals(SinaWeibo.NAME) ||
                    dialog.platformName.equals(QQ.NAME)) {
                plat.share(dialog.buildShareParams(dialog.platformName));
            }
            break;
        default:
            break;
        }
    }
}
