/*
 * Handles a question search. On success it parses the "data" array into questions and shows them
 * through a new adapter that is also given the keyword. Otherwise it toasts the server's message
 * or a network error. Both outcomes set the empty layout to error type 4.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.OnlineQuestionKeysAdapter;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class SearchQuesListener extends OnHttpLoadListener {
	private final String keyword;
	final SearchQuesActivity activity;

	SearchQuesListener(SearchQuesActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onFailure(String error) {
		activity.showToast(R.string.http_error_net);
		activity.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String info) {
		// Set before parsing, so the layout is updated even when parsing throws and the error is
		// only logged.
		activity.emptyLayout.setErrorType(4);
		LogUtils.d(info);
		try {
			JSONObject json = new JSONObject(info);

			if (json.getString("success").equals("true")) { // 请求成功

				// 解析并显示或更新答案列表
				activity.questionInfos = JSON.parseArray(json.getString("data"), OnlineQuestionInfo.class);
				// Each search replaces both the list and the adapter instead of updating the
				// earlier ones.
				activity.keysAdapter = new OnlineQuestionKeysAdapter(activity.getApplicationContext(), activity.questionInfos, keyword);
				activity.resultListView.setAdapter(activity.keysAdapter);
				// Focus returns to the search input once the results are shown.
				activity.focusSearchInput();
			} else {
				String messages = json.getString("messages");
				activity.showToast(messages);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
