/*
 * Performs one Alipay payment for WebViewActivity and passes the raw result string back through
 * the activity's handler.
 */
package com.talroza.wireless.activities;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

    final WebViewActivity activity;
    final String payInfo;

    AlipayPayRunnable(WebViewActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask
        PayTask payTask = new PayTask(activity);
        // 调用支付接口
        String result = payTask.pay(payInfo);
        // 支付结果
        Message msg = new Message();
        msg.obj = result;
        // Only obj is set on the message, so the receiving handler must read the result from obj
        // rather than from what.
        activity.handler.sendMessage(msg);
    }
}
