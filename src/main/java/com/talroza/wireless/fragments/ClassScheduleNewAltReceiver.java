/*
 * On each broadcast it receives, reloads homework for the fragment's current date unless the empty
 * layout already shows state 2.
 */
package com.talroza.wireless.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassScheduleNewAltReceiver extends BroadcastReceiver {

	final ClassScheduleNewAltFragment fragment;
	
	ClassScheduleNewAltReceiver(ClassScheduleNewAltFragment classScheduleNewAltFragment) {
		this.fragment = classScheduleNewAltFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.emptyLayout.getErrorState() != 2) {
			// The state is set before the load starts, so later broadcasts see 2 and start nothing
			// more; month 3 and day 7 are padded to "03" and "07" in the year-MM-dd string.
			fragment.emptyLayout.setErrorType(2);
			fragment.loadHomework(fragment.year+"-"+String.format("%02d", fragment.month)+"-"+String.format("%02d", fragment.day));
		}
	}

}
