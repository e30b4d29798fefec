/*
 * On any broadcast it receives, shows a payment-success toast and calls notifyAuditionAndFinish on
 * PayTheAuditionActivity; the intent's contents are never read.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaySuccessReceiver2 extends BroadcastReceiver{
	
	final PayTheAuditionActivity activity;

	PaySuccessReceiver2(PayTheAuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showToast("支付成功");
		activity.notifyAuditionAndFinish();
	}

}
