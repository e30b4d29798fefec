/*
 * Handles the save-profile request for UserMessageCollection. onStart starts the loading status
 * and onFinished stops it. A success reply stores the returned "data" string through saveUserInfo,
 * broadcasts the notifyuserinfo action and finishes the screen. A false success flag shows the
 * server's messages text instead.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserMessageSaveListener extends OnHttpLoadListener
{

	final UserMessageCollection collection;
	
	UserMessageSaveListener(UserMessageCollection collection)
	{
		this.collection = collection;
	}

	@Override
	public void onFailure(String response)
	{
		collection.showToast("保存失败！");
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		collection.stopLoadingStatus();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		collection.startLoadingStatus();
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
				collection.showToast("保存成功！");
				collection.saveUserInfo(json.getString("data"));
				Intent intent = new Intent();
				// Receivers registered for this action are told that the user info was just saved.
				intent.setAction("com.talroza.ielts.notifyuserinfo");
				collection.sendBroadcast(intent);
				collection.finish();
			}
			else
			{
				collection.showToast(json.getString("messages"));
			}
		}
		catch (JSONException e)
		{
			// An unparsable body is only logged, so no toast is shown and the screen stays open.
			e.printStackTrace();
		}
	}
}
