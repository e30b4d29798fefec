/*
 * Receiver that passes each broadcast's position extra to
 * CourseLiveCategoryFragment.changeStartTime.
 */
package com.talroza.wireless.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveStartTimeReceiver extends BroadcastReceiver {

	final CourseLiveCategoryFragment fragment;
	
	LiveStartTimeReceiver (CourseLiveCategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without a position extra is treated as position 0.
		int position = intent.getIntExtra("position", 0);
		fragment.changeStartTime(position);
	}

}
