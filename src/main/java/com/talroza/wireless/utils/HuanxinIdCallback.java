/*
 * Handles the reply of a user lookup. When success is true it parses data into a User, stamps it,
 * saves or updates it in UserInfo.db, then asks the adapter to redraw. Failures and replies with
 * success false change nothing, and errors from parsing or the database are printed and swallowed.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.beans.User;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 按环信ID取得的用户信息存入 UserInfo.db（记下保存时间），再刷新列表
 */
class HuanxinIdCallback extends RequestCallBack<String> {
	final Context context;
	final BaseAdapter adapter;

	HuanxinIdCallback(Context context, BaseAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			if (json.getBoolean("success")) {
				User user = JSON.parseObject(json.getString("data"), User.class);
				// The save time is in milliseconds and is set just before storing.
				user.setLastSaveTime(System.currentTimeMillis());
				DbUtils dbUtils = DbUtils.create(context, "UserInfo.db");
				dbUtils.saveOrUpdate(user);
				// A null adapter only skips the redraw; the user is still saved.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
