/*
 * Adapts an xUtils string request callback to an OnHttpLoadListener by relaying start, cancel,
 * success and failure. On success it may cache the body in preferences, keyed by the hash of the
 * request URL, when the owning HttpUtil has disc caching on. On failure it reads that same key
 * back and hands the cached body, or null, to the listener's onFailure. A successful reply
 * carrying a coupon object also opens the voucher screen.
 */
package com.talroza.wireless.utils;

import android.content.Intent;

import com.talroza.wireless.activities.GetNewVoucherActivity;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.application.TKOnlineApplication;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

/**
 * get/post 请求回调
 */
class HttpUtilCallback extends RequestCallBack<String> {

	final HttpUtil util;
	final OnHttpLoadListener listener;
	
	HttpUtilCallback(HttpUtil util, OnHttpLoadListener l) {
		this.util = util;
		this.listener = l;
	}
	
	@Override
	public void onCancelled() {
		super.onCancelled();
		if (listener != null) {
			listener.onCancelled();
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.w("网络请求报错：" + msg);
		if (listener != null) {
			listener.onFinished();
			// This is the same key that onSuccess stores under, so a failed request gets the last
			// successful body for that URL, or null if none was cached.
			String key = getRequestUrl().hashCode() + "";
			String jsonStr = PreferenceUtils.getPrefString(AppManager.getAppManager().getAppContext(), key, null);
			listener.onFailure(jsonStr);
		}
	}

	@Override
	public void onStart() {
		LogUtils.e("URL==" + getRequestUrl());
		super.onStart();
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.w(responseInfo.result);
		if (listener != null) {
			// onFinished and onSuccess run before the JSON parsing below, so a body that isn't
			// JSON still reaches the listener. Nothing is cached when no listener was given.
			listener.onFinished();
			
			//回调接口
			listener.onSuccess(responseInfo.result);
			
			//存储回调信息
			try{
				JSONObject jsonObject = new JSONObject(responseInfo.result);
				// Caching and the coupon prompt happen only when the "success" field reads "true".
				// A missing field throws, and the outer catch swallows it.
				if(jsonObject.getString("success").equals("true") ){
					if (util.discCacheEnabled) {
					    //缓存key规则
		                String key = getRequestUrl().hashCode() + "";
		                PreferenceUtils.setPrefString(AppManager.getAppManager().getAppContext(), key,
		                        responseInfo.result);
		            }
					try{
						/**
						 * 获取优惠券并弹出优惠券领取提示框
						 */
						if(jsonObject.has("coupon") && jsonObject.getString("coupon") != null){
							JSONObject object = jsonObject.getJSONObject("coupon");
							Intent it = new Intent(TKOnlineApplication.context(),GetNewVoucherActivity.class);
							// This flag is required because the activity is started from the
							// application context rather than from an activity.
							it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							it.putExtra("price", object.getInt("money"));
							it.putExtra("description", object.getString("description"));
							TKOnlineApplication.context().startActivity(it);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}
				
			}catch(Exception e){
				e.printStackTrace();
				
			}
		}
	}

}
