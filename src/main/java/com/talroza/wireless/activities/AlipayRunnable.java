/*
 * Runs a blocking Alipay PayTask for the given order string off the UI thread, then posts the raw
 * result string as a Message's obj to the activity's handler.
 */
package com.talroza.wireless.activities;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable{
	
	final PayTheAuditionActivity activity;

	final String orderInfo;

	AlipayRunnable(PayTheAuditionActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果  
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

}
