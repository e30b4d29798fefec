/*
 * Parses the server's response to a question reply and checks whether its success field is the
 * string true. Parse errors are printed, and failures are ignored.
 */
package com.talroza.wireless.adapters;

import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONObject;

/**
 * 回复结果请求监听器
 */
class ReplyResultHttpListener extends OnHttpLoadListener {
	final QuestionReply1Adapter adapter;

	ReplyResultHttpListener(QuestionReply1Adapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// getString throws if success is missing, and the catch below absorbs that.
			boolean isSuccess = json.getString("success").equals("true");
			if (isSuccess) {
				// 回复成功
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(String result) {

	}

}
