/*
 * Acts on the purchase response for PayTheAuditionActivity, choosing the next step by payType. No
 * type means the purchase completed on the server, so it notifies and finishes. "alipay" passes
 * the returned order string to startPayTask, and "weixin" builds a WeChat PayReq from the returned
 * JSON and sends it. A false success flag shows the server's messages, and onFinished always
 * dismisses the progress dialog.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

class PayLoadListener extends OnHttpLoadListener {
	
	final PayTheAuditionActivity activity;

	final String payType;
	
	PayLoadListener(PayTheAuditionActivity activity, String payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onFailure(String e) {
		activity.showToast(R.string.tip_error_connect_net);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(String value) {
		LogUtils.d(value);
		try {
			JSONObject resultsJs = new JSONObject(value);
			
			if(resultsJs.getBoolean("success")){
				if(StringUtils.isEmpty(payType)){
					activity.showToast("购买成功");
					activity.notifyAuditionAndFinish();
				}else if(payType.equals("alipay")){
					activity.startPayTask(resultsJs.getString("alipayNative"));
				}else if(payType.equals("weixin")){
					// fastjson fills PayReq's fields by name from the weixinNative JSON.
					PayReq req =	JSON.parseObject(resultsJs.getString("weixinNative"), PayReq.class);
					final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
					String wxAppId = "YOUR_WEIXIN_APP_ID";
					
					// The app id is registered on the API before sendReq is called.
					msgApi.registerApp(wxAppId);
					msgApi.sendReq(req);				
				}
			}else{
				activity.showToast(resultsJs.getString("messages"));
			}
		} catch (JSONException e) {
			// A body that isn't JSON or lacks these keys is only logged, so the dialog closes with
			// no toast.
			e.printStackTrace();
		}
	}

}
