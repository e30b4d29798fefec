/*
 * Keeps the course practice fragment in step with broadcasts. A practice-state update sets the
 * selected homework's didStatus and gives the list to the adapter again. A start-time change is
 * passed to changeStartTime.
 */
package com.talroza.wireless.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PracticeStateReceiver extends BroadcastReceiver {
	final CoursePracticeFragment fragment;

	PracticeStateReceiver(CoursePracticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent!=null&&intent.getAction().equals("com.talroza.ielts.update_practice_state")){
			// selectedIndex -1 means no item is selected, so the update is dropped.
			if (fragment.selectedIndex != -1) {
				// The default status is 1, and that is what the update_practice_state broadcast
				// from PaperSubmitListener produces, because it carries no status extra.
				int state = intent.getIntExtra("status", 1);
				fragment.homeworks.get(fragment.selectedIndex).setDidStatus(state);
				fragment.adapter.setData(fragment.homeworks);
			}
		}else if(intent!=null&&intent.getAction().equals("com.talroza.ielts.changestarttime")){
			int position = intent.getIntExtra("position", 0);
			fragment.changeStartTime(position);
		}
	}
}
