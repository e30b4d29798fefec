/*
 * Handles the order-creation reply for CourseSignUp and dispatches on the payment channel given
 * when the listener was built. With no channel the purchase completes at once, and alipay passes
 * the alipayNative string to queryPayStatus. weixin parses weixinNative into a PayReq and sends it
 * through the WeChat API, and fenqile opens WebViewActivity on the returned URL. After a
 * successful reply, an unknown channel name does nothing.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderListener extends OnHttpLoadListener
{
    final CourseSignUp activity;
    final String payType;

    PayOrderListener(CourseSignUp courseSignUp, String s)
    {
        activity = courseSignUp;
        payType = s;
    }

    public void onFailure(String s)
    {
        activity.showToast(0x7f0b012a);
    }

    public void onFinished()
    {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    public void onSuccess(String s)
    {
        LogUtils.d(s);
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.getBoolean("success"))
            {
                // An empty payType uses no payment SDK and finishes the purchase from this reply
                // alone.
                if(StringUtils.isEmpty(payType))
                {
                    activity.showToast("\u8D2D\u4E70\u6210\u529F");
                    activity.finishPurchase();
                } else
                if(payType.equals("alipay"))
                    activity.queryPayStatus(jsonobject.getString("alipayNative"));
                else
                if(payType.equals("weixin"))
                {
                    // fastjson binds the weixinNative JSON to a PayReq, and the app is registered
                    // with the API before sendReq is called.
                    PayReq payreq = (PayReq)JSON.parseObject(jsonobject.getString("weixinNative"), PayReq.class);
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                    iwxapi.sendReq(payreq);
                } else
                if(payType.equals("fenqile"))
                {
                    String s1 = jsonobject.getString("fenqileUrl");
                    // An empty fenqileUrl opens nothing and shows only a toast. A present one is
                    // passed to WebViewActivity under URL, with isFenqilePay set to true.
                    if(!StringUtils.isEmpty(s1))
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", s1);
                        bundle.putBoolean("isFenqilePay", true);
                        activity.openActivity(WebViewActivity.class, bundle);
                    } else
                    {
                        activity.showToast("\u8BE5\u8BFE\u7A0B\u6682\u4E0D\u652F\u6301\u5206\u671F\u4E50\u652F\u4ED8\uFF0C\u8BF7\u9009\u62E9\u5176\u4ED6\u652F\u4ED8\u65B9\u5F0F");
                    }
                }
            } else
                activity.showToast(jsonobject.getString("messages"));
        }
        catch(JSONException jsonexception)
        {
            // A missing key for the chosen channel throws JSONException, which is only logged.
            jsonexception.printStackTrace();
        }
    }
}
