/*
 * Handles the server's reply when the listening practice is handed in: failures and a false
 * success flag are toasted, while success toasts a confirmation and broadcasts the practice-state
 * action that ClassScheduleNewAltFragment listens for. The broadcast is skipped once the fragment
 * has no activity, and malformed JSON is only printed.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;

import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class HandInCallback extends OnHttpLoadListener {
	final IntensiveListeningFragment fragment;

	HandInCallback(IntensiveListeningFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast("交卷失败！");
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				fragment.showToast("交卷成功");
				// The course practice list marks the homework as done.
				if (fragment.getActivity() != null) {
					fragment.getActivity().sendBroadcast(new Intent("com.talroza.ielts.update_practice_state"));
				}
			} else {
				fragment.showToast(json.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
