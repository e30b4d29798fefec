/*
 * Fetches study suggestions with a GET request and shows them as a scrolling list, with an
 * EmptyLayout standing in while loading or after an error. onCreate builds the views before
 * starting the first load, because showSuggestions writes to suggestionList, scrollView and
 * emptyLayout. showSuggestions turns a JSON reply into list rows or a toast. When parsing fails it
 * sets error type 3, and a tap on the empty layout in that state starts another load.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.StudySuggestAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudySuggestActivity extends BaseActivity {

	private ListView suggestionList;
	private ScrollView scrollView;
	EmptyLayout emptyLayout;

	/**
	 * When StringUtils.isEmpty reports the data empty, the method returns without touching any
	 * view. The reply must carry a boolean "success". A missing key, or a missing "suggestions" or
	 * "messages" for the chosen branch, throws JSONException and ends in error type 3.
	 */
	final void showSuggestions(String data) {
		if (!StringUtils.isEmpty(data)) {
			LogUtils.d(data);
			try {
				JSONObject jobj = new JSONObject(data);
				boolean success = jobj.getBoolean("success");
				if (success) {
					String msg = jobj.getString("suggestions");
					List<String> suggestions = JSON.parseArray(msg,
							String.class);
					suggestionList.setAdapter(new StudySuggestAdapter(this, suggestions));
					// Scrolls back to the top because the list sits inside a ScrollView, which may
					// still be scrolled from an earlier load.
					scrollView.scrollTo(0, 0);
				} else {
					String messages = jobj.getString("messages");
					showToast(messages);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				emptyLayout.setErrorType(3);
			}
		}
	}
	
	
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("学习建议");
		scrollView = getViewById(R.id.scrollView);
		// Passing true registers the layout the same way as the other views whose taps onClick
		// handles, so R.id.layout_empty reaches the retry case.
		emptyLayout = getViewById(R.id.layout_empty, true);
		emptyLayout.setErrorType(2);
		suggestionList = getViewById(R.id.listView);
	}

	private void loadSuggestions() {
		final HttpUtil httpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();

		httpUtil.send(HttpRequest.HttpMethod.GET,
				AppConfig.URL_REPORTS_SUGGESTION, params,
				new StudySuggestLoadListener(this));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_empty:
			// retry only after a failed load
			if (emptyLayout.getErrorState() == 3) {
				loadSuggestions();
				// Puts the layout back to the same type that initView sets before the first load.
				emptyLayout.setErrorType(2);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903120);
		ThemeManager.getInstance().apply(this);
		// The theme is applied and the views looked up before loadSuggestions, so the listener
		// created there has views to fill.
		initView();
		loadSuggestions();
	}
}
