/*
 * Saves the user data from a successful save reply and tells the caller. When success is "true"
 * and the fragment is attached, the reply's data string replaces KEY_USER in the accounts_pref
 * preferences, the UserAccount singleton is cleaned, and the listener's onFinish is called if
 * there is a listener. A failed request does nothing.
 */
package com.talroza.wireless.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.talroza.wireless.utils.OnGetUserListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserSaveCallback extends RequestCallBack<String> {
	final BaseFragment fragment;
	final OnGetUserListener listener;

	UserSaveCallback(BaseFragment fragment, OnGetUserListener listener) {
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d(responseInfo.result);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			if (json.getString("success").equals("true")) {
				// If the fragment is detached, the data is dropped and the listener is never
				// called.
				if (fragment.getActivity() != null) {
					SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("accounts_pref", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sharedPreferences.edit();
					ed.putString("KEY_USER", json.getString("data"));
					// commit writes the preference synchronously, so it is stored before clean()
					// runs and before the listener is told.
					ed.commit();
					UserAccount.getInstance().clean();
					if (listener != null) {
						listener.onFinish();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
