/*
 * Handles the save-profile request for UserMessageCollectionCET. onStart starts the loading status
 * and onFinished stops it. A success reply stores the returned data through saveUserInfo,
 * broadcasts the notifyuserinfo action and closes the screen. A false success flag shows the
 * server's messages text instead.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserMessageCollectionCETSaveListener extends OnHttpLoadListener
{

	final UserMessageCollectionCET cet;
	
	UserMessageCollectionCETSaveListener(UserMessageCollectionCET cet)
	{
		this.cet = cet;
	}

	@Override
	public void onFailure(String response)
	{
		cet.showToast("保存失败！");
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		cet.stopLoadingStatus();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		cet.startLoadingStatus();
	}

	@Override
	public void onSuccess(String response)
	{
		LogUtils.d(response);
		try
		{
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success"))
			{
				cet.showToast("保存成功！");
				cet.saveUserInfo(json.getString("data"));
				Intent intent = new Intent();
				// The action string is what receivers must register for in order to hear that the
				// user info changed.
				intent.setAction("com.talroza.ielts.notifyuserinfo");
				cet.sendBroadcast(intent);
				cet.finish();
			}
			else
			{
				cet.showToast(json.getString("messages"));
			}
		}
		catch (JSONException e)
		{
			// A body that is not JSON is only logged, so no toast appears and the screen stays
			// open.
			e.printStackTrace();
		}
	}
}
