/*
 * Handles the server's reply to one submitted answer of the listening fragment: a true JSON
 * success flag switches the page to its answered state, otherwise the server's messages text is
 * toasted. Unparseable JSON is only printed, which leaves the page unchanged.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class CheckAnswerCallback extends OnHttpLoadListener {
	final IntensiveListeningFragment fragment;

	CheckAnswerCallback(IntensiveListeningFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast("提交失败！");
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				fragment.showAnsweredState();
				// The last page's answer also hands in the whole practice.
				if (fragment.isLastPage) {
					fragment.handInPaper();
				}
			} else {
				fragment.showToast(json.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
