/*
 * Turns the reply to an order-creation request into a call on OnOrderCreater. Success passes the
 * order sn from data, the order type parsed as an int and the flag given at construction. A false
 * flag passes the server messages, and a network failure passes a fixed failure text.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.utils.OrderCreateUtil.OnOrderCreater;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderCreateListener extends OnHttpLoadListener{
	final OnOrderCreater listener;
	final String orderType;
	final boolean flag;
	
	/**
	 * orderType must hold a decimal integer, because it is parsed with Integer.parseInt when a
	 * success arrives.
	 */
	OrderCreateListener(OnOrderCreater onOrderCreater, String orderType2,
			boolean flag2) {
		this.listener = onOrderCreater;
		this.orderType = orderType2;
		this.flag = flag2;
	}

	@Override
	public void onFailure(String error) {
		if(null != listener){
			listener.onFailure("请求失败");
		}
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if(jsonObject.getBoolean("success")){
				if(null != listener){
					listener.onSuccess(jsonObject.getJSONObject("data").getString("sn"), Integer.parseInt(orderType), flag);
				}
			}else{
				if(null != listener){
					listener.onFailure(jsonObject.getString("messages"));
				}
			}
		} catch (JSONException e) {
			// A malformed reply is only printed, so the caller gets no callback at all.
			e.printStackTrace();
		}
	}

}
