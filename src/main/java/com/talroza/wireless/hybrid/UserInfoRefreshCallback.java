/*
 * Receives the user-info refresh reply started by NativeHandler.getUserInfo and saves the returned
 * user data in the account preferences.
 */
package com.talroza.wireless.hybrid;

import android.content.SharedPreferences;

import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoRefreshCallback extends RequestCallBack<String>{

	final NativeHandler handler;
	UserInfoRefreshCallback(NativeHandler handler){
		this.handler = handler;
	}
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.d(arg0.result);
		try {
			JSONObject json = new JSONObject(arg0.result);
			// getString turns a JSON boolean true into "true", so this accepts either a boolean or
			// a string value.
			if(json.getString("success").equals("true")){
				// Uses the handler's application context. Mode 0 is private mode, and the key
				// matches the one NativeHandler exposes.
				SharedPreferences sharedPreferences = handler.appContext.getSharedPreferences(NativeHandler.USER_ACCOUNT_PREF, 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString(NativeHandler.KEY_USER, json.getString("data"));
				// commit writes synchronously, so the new data is stored before UserAccount.clean
				// runs.
				editor.commit();
				UserAccount.getInstance().clean();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

}
