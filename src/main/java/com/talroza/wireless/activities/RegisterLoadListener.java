/*
 * Shows PerfectInformation's loading state for the whole registration request. On success it saves
 * the returned user, sets RESULT_OK and closes any open LoginActivity and RegisterOrResetActivity
 * through AppManager, then opens HomeActivity and finishes. A false flag shows the server's
 * messages.
 */
package com.talroza.wireless.activities;

import android.app.Activity;

import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterLoadListener extends OnHttpLoadListener {

	final PerfectInformation activity;

	RegisterLoadListener(PerfectInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String e) {
		activity.showToast("注册失败");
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
		// An empty body does nothing, so no toast appears.
		if (!StringUtils.isEmpty(str)) {
			LogUtils.d(str);
			try {
				JSONObject resultsJs = new JSONObject(str);
				// Android's getString turns a JSON boolean true into "true", so both a boolean and
				// a string flag pass.
				if (resultsJs.getString("success").equals("true")) {
					UserAccount.getInstance().saveUser(
							resultsJs.getString("data"));
					activity.showToast("注册成功");
					activity.setResult(Activity.RESULT_OK);
					AppManager.getAppManager().finishActivity(
							LoginActivity.class);
					AppManager.getAppManager().finishActivity(
							RegisterOrResetActivity.class);
					activity.openActivity(HomeActivity.class);
					activity.finish();
				} else {
					activity.showToast(resultsJs.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
