/*
 * Opens a profile for the user behind a tapped avatar, and a null user makes the tap do nothing.
 * The target screen depends on role: 3 goes to TeacherCenter and anything else to
 * OtherCenterActivity.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.activities.TeacherCenter;
import com.talroza.wireless.beans.User;

/**
 * 头像点击：老师(role 3)进入老师中心，其他用户进入他人中心
 */
public class OnUserHeadClickListener implements View.OnClickListener {
	private Context context;
	private User user;
	/**
	 * Defaults to false and is passed only to the teacher screen.
	 */
	private boolean canEvaluate;

	public OnUserHeadClickListener(Context context, User user) {
		this(context, user, false);
	}

	public OnUserHeadClickListener(Context context, User user, boolean canEvaluate) {
		this.context = context;
		this.user = user;
		this.canEvaluate = canEvaluate;
	}

	@Override
	public void onClick(View v) {
		if (user == null) {
			return;
		}
		Intent intent;
		if (user.getRole() == 3) {
			// The teacher screen reads the id as a string.
			intent = new Intent(context, TeacherCenter.class);
			intent.putExtra("id", user.getId() + "");
			intent.putExtra("canEvaluate", canEvaluate);
		} else {
			intent = new Intent(context, OtherCenterActivity.class);
			// Here the id is passed in getId's own type, not as a string, so each screen must read
			// "id" in its own form.
			intent.putExtra("id", user.getId());
		}
		context.startActivity(intent);
	}
}
