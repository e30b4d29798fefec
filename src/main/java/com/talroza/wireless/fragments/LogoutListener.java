/*
 * Finishes a logout once the server confirms it. On success the local account is logged out and
 * the app goes to LoginActivity. Otherwise the server's messages text is shown as a toast.
 */
package com.talroza.wireless.fragments;

import android.app.Activity;
import android.content.Intent;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.LoginActivity;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutListener extends OnHttpLoadListener {
	final MyselfFragmentNew fragment;

	LogoutListener(MyselfFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast(R.string.toast_http_fail);
	}

	@Override
	public void onSuccess(String response) {
		// A reply that is not JSON, or has no success key, is only logged.
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				// The local logout runs before the activity check, so the account is cleared even
				// when the fragment is already detached.
				UserAccount.getInstance().doLogout();
				Activity activity = fragment.getActivity();
				if (activity == null) {
					return;
				}
				Intent intent = new Intent(activity, LoginActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity
				// in the task, and finish() then closes the current activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			} else {
				fragment.showToast(json.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
