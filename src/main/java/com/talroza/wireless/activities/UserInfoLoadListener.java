/*
 * Acts on a user-info response for BaseActivity. When the success field reads "true", the returned
 * data goes to saveUserInfo and the optional GetUserListener is told the user is ready. Otherwise
 * the server's messages are shown. A network failure shows an error toast and never calls the
 * listener.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoLoadListener extends OnHttpLoadListener {
	
	final BaseActivity activity;
	
	final BaseActivity.GetUserListener listener;

	UserInfoLoadListener(BaseActivity activity, BaseActivity.GetUserListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onFailure(String e) {
		activity.showToast(R.string.tip_error_upload_failed);
	}

	@Override
	public void onFinished() {
		super.onFinished();
	}

	@Override
	public void onSuccess(String value) {
		LogUtils.d(value);
		try {
			JSONObject resultsJs = new JSONObject(value);
			if (resultsJs.getString("success").equals("true")) {
				activity.saveUserInfo(resultsJs.getString("data"));
				if(listener != null){
					listener.onGetUserComplete();
				}
			}else{
				activity.showToast(resultsJs.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
