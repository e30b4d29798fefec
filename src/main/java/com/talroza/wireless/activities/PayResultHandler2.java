/*
 * Turns the raw Alipay result string posted to PayTheAuditionActivity's handler into user
 * feedback. PayResult extracts the resultStatus. "9000" shows success and calls
 * notifyAuditionAndFinish, while "8000" only shows a pending toast and leaves the activity open.
 * Any other status, including null, shows failure.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talroza.wireless.beans.PayResult;

class PayResultHandler2 extends Handler{
	
	final PayTheAuditionActivity activity;

	PayResultHandler2(PayTheAuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PayResult payResult = new PayResult((String) msg.obj);
		
		String resultStatus = payResult.getResultStatus();
		
		// 判断resultStatus 为“9000”则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			activity.notifyAuditionAndFinish();
		} else {
			// “8000”代表支付结果确认中
			if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

			} else {
				// 其他值判断为支付失败
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

			}
		}
		
	}

}
