/*
 * Reacts to the practice-state broadcast by marking the currently selected homework as status 2
 * and redrawing the list.
 */
package com.talroza.wireless.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.beans.CourseHomework;

class HomeworkPracticeStateReceiver extends BroadcastReceiver{

	final CourseHomeworkFragment fragment;
	HomeworkPracticeStateReceiver(CourseHomeworkFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context arg0, Intent arg1) {
		String action = arg1.getAction();
		if (action.equals("com.talroza.ielts.update_practice_state")) {
			// Skips the update when no group is selected (-1) or the day list is null or empty;
			// otherwise it indexes dayList by selectedGroup and selectedChild.
			if (fragment.selectedGroup!=-1 && fragment.dayList!=null && fragment.dayList.size()>0) {
				CourseHomework homeworkChild = fragment.dayList.get(fragment.selectedGroup).getHomeworks().get(fragment.selectedChild);
				homeworkChild.setDidStatus(2);
				// The status change happens on the shared model object, so notifyDataSetChanged is
				// what makes the list show it.
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

}
