/*
 * Broadcast receiver that refreshes CourseHomeworkFragmentNew. A category-change action reloads
 * the calendar, and a practice-state update reloads the homework list.
 */
package com.talroza.wireless.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeworkUpdateReceiver extends BroadcastReceiver {

	final CourseHomeworkFragmentNew fragment;
	
	HomeworkUpdateReceiver (CourseHomeworkFragmentNew fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.talroza.ielts.AbilityToGrow.categorychanged")) {

			// pageid is reset to 0 before the calendar reload.
			fragment.pageid = 0;

			// 重新加载月历
			fragment.loadCalendar();

		} else if (intent.getAction().equals(
				"com.talroza.ielts.update_practice_state")) {
			// 更新答题状态
			fragment.loadHomeworks();
		}
	}

}
