/*
 * Handles the server's order response for a payment started in WebViewActivity. On success it
 * hands the alipayNative string to the activity's runTask for Alipay, or parses weixinNative into
 * a WeChat PayReq and sends it through the WeChat API. It then stores data.sn as the activity's
 * jsCallbackId. A false success flag shows the server's messages instead. The progress dialog is
 * dismissed in onFinished whatever the outcome.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponseListener extends OnHttpLoadListener {

    final WebViewActivity activity;
    /**
     * Compared against exactly "alipay" or "weixin". Any other value sends no payment request but
     * still stores the sn.
     */
    final String payType; // alipay/weixin

    PayResponseListener(WebViewActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(R.string.toast_http_fail);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.d(response);
        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("success")) {
                if (payType.equals("alipay")) {
                    activity.runTask(result.getString("alipayNative"));
                } else if (payType.equals("weixin")) {
                    PayReq req = JSON.parseObject(result.getString("weixinNative"), PayReq.class);

                    IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                    api.registerApp("YOUR_WEIXIN_APP_ID");
                    api.sendReq(req);
                }
                JSONObject data = result.getJSONObject("data");
                activity.jsCallbackId = data.getString("sn");
            } else {
                activity.showToast(result.getString("messages"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
