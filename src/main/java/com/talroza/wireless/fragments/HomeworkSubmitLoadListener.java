/*
 * Turns the reply to a homework submission from CourseHomeworkFragmentNew into toasts.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class HomeworkSubmitLoadListener extends OnHttpLoadListener {

	final CourseHomeworkFragmentNew fragment;
	
	HomeworkSubmitLoadListener(CourseHomeworkFragmentNew fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(String response) {
		fragment.showToast(R.string.tip_no_network);
	}

	@Override
	public void onSuccess(String response) {
		LogUtils.d(response);
		try {
			JSONObject jsonResponse = new JSONObject(response);
			boolean success = jsonResponse.getBoolean("success");
			// A successful reply shows nothing. A false success shows the server's messages text.
			// A parse error or a missing key is only printed.
			if (!success)
				fragment.showToast(jsonResponse.getString("messages"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
