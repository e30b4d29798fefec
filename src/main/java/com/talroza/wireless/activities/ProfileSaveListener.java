/*
 * Shows PerfectInformation's loading state for the whole profile save request. A true success flag
 * saves the returned data as the current user, opens HomeActivity and finishes. A false flag shows
 * the server's messages, and a network failure shows a save-failed toast.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileSaveListener extends OnHttpLoadListener {

	final PerfectInformation activity;

	ProfileSaveListener(PerfectInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String e) {
		activity.showToast("保存失败！");
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.stopLoadingStatus();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.startLoadingStatus();
	}

	@Override
	public void onSuccess(String str) {
		LogUtils.d(str);
		try {
			JSONObject resultsJs = new JSONObject(str);
			if (resultsJs.getBoolean("success")) {
				activity.showToast("资料修改成功");
				UserAccount.getInstance().saveUser(resultsJs.getString("data"));
				activity.openActivity(HomeActivity.class);
				activity.finish();
			} else {
				activity.showToast(resultsJs.getString("messages"));
			}
		} catch (JSONException e) {
			// A body that isn't JSON or lacks these keys is only logged, leaving the screen
			// unchanged.
			e.printStackTrace();
		}
	}

}
