/*
 * Loads the exam groups for the practice order screen. On success the byExam array is parsed with
 * fastjson into ExamGroupInfo objects, stored in the fragment's groups field, and shown through a
 * new PractiseOrderAdapter set on examList. A failed request sets error type 1 on the empty
 * layout, and onFinished sets error type 4.
 */
package com.talroza.wireless.fragments;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.adapters.PractiseOrderAdapter;
import com.talroza.wireless.beans.ExamGroupInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class PractiseOrderLoadListener extends OnHttpLoadListener {
	final PractiseOrderFragment fragment;

	PractiseOrderLoadListener(PractiseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String response) {
		fragment.emptyLayout.setErrorType(1);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				// Each success builds a new adapter and replaces the list's previous one instead
				// of updating it.
				fragment.groups = JSON.parseArray(json.getString("byExam"), ExamGroupInfo.class);
				fragment.adapter = new PractiseOrderAdapter(fragment.getActivity(), fragment.groups);
				fragment.examList.setAdapter(fragment.adapter);
			} else {
				// A false success shows the server's messages text. A missing key throws
				// JSONException, which is only logged.
				fragment.showToast(json.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
