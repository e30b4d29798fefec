/*
 * Turns WeChat pay result broadcasts into feedback on WebViewActivity. The success action shows a
 * toast and calls callTestJs with "1", and the fail action does the same with "2", the same codes
 * AlipayResultHandler sends. Other actions are ignored.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxPayResultReceiver extends BroadcastReceiver {

    final WebViewActivity activity;

    WxPayResultReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.talroza.ielts.wxpaysuccess")) {
            activity.showToast("支付成功");
            activity.callTestJs("1");
        } else if (intent.getAction().equals("com.talroza.ielts.wxpayfail")) {
            activity.showToast("支付失败");
            activity.callTestJs("2");
        }
    }
}
