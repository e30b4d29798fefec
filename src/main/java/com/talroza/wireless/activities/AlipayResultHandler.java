/*
 * Turns the Alipay result string carried by a Message into a toast and a callTestJs call on
 * WebViewActivity. Status 9000 sends "1" and every other status sends "2", while the toast text
 * tells a pending confirmation apart from a failure.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talroza.wireless.beans.PayResult;

class AlipayResultHandler extends Handler {

    final WebViewActivity activity;
    AlipayResultHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    // 支付宝同步方式回调
    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold the String result, because any other object type makes this cast
        // throw.
        PayResult payResult = new PayResult((String) msg.obj);
        String resultInfo = payResult.getResultStatus();
        // resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultInfo, "9000")) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            activity.callTestJs("1");
        } else {
            activity.callTestJs("2");
            // “8000”代表支付结果确认中
            if (TextUtils.equals(resultInfo, "8000")) {
                Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                // 其他值判断为支付失败
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
