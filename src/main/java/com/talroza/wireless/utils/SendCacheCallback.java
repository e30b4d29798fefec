/*
 * Holds the cache database and the stored request, so a reply can delete that exact row.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.beans.HttpRequestInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

/**
 * 重发缓存请求的回调：服务器接受（success 为 true）后删除该请求，再发送下一条；否则保留，下次启动再发
 */
final class SendCacheCallback extends OnHttpLoadListener {
	final DbUtils db;
	final HttpRequestInfo requestInfo;

	SendCacheCallback(DbUtils db, HttpRequestInfo requestInfo) {
		this.db = db;
		this.requestInfo = requestInfo;
	}

	@Override
	public void onFailure(String result) {
		LogUtils.w("缓存请求发送失败：" + requestInfo.getHttpUrl());
	}

	@Override
	public void onSuccess(String result) {
		try {
			// A reply that is not JSON, lacks a "success" field or has it false leaves the row in
			// the database and starts no further resend.
			if (new JSONObject(result).getBoolean("success")) {
				db.delete(requestInfo);
				HttpRequestUtil.sendCacheHttpRequest();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
