/*
 * Broadcast receiver that holds its HomeActivity and, on any broadcast it is registered for, asks
 * that activity to recompute the unread-message dot; HomeActivity registers it in initView and
 * unregisters it in onDestroy.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeActivity$ReceiveBroadCast extends BroadcastReceiver{

	final HomeActivity activity;

	public HomeActivity$ReceiveBroadCast(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showNotifyPoint();
	}

}
