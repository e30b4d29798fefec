/*
 * Shows a dictionary lookup result for one word. A network failure, or a response with neither
 * "basic" nor "translation", closes the screen. Otherwise the phonetic, if present, fills the
 * phonetic view and is cached. The result text is the basic explains joined by line breaks, or
 * else the first translation, and the word is then read aloud.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.ReadWordUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * QueryWordActivity 词典查询回调
 */
class WordQueryListener extends OnHttpLoadListener {
	private final String word;
	final QueryWordActivity activity;

	WordQueryListener(QueryWordActivity activity, String word) {
		this.activity = activity;
		this.word = word;
	}

	@Override
	public void onFailure(String error) {
		activity.showToast(R.string.http_error_net);
		activity.finish();
	}
	
	@Override
	public void onSuccess(String info) {

		try {
			// Hidden before parsing, so it disappears even when parsing throws.
			activity.onlineHint.setVisibility(View.GONE);
			JSONObject json = new JSONObject(info);

			if (!json.has("basic") && !json.has("translation")) {
				activity.showToast("没有查询到此单词");
				activity.finish();
			} else {
				if (json.has("basic") && json.getJSONObject("basic").has("phonetic")) {
					JSONObject basic = json.getJSONObject("basic");
					// The bare phonetic is kept in cachedQuery; only the text view adds the
					// brackets.
					activity.cachedQuery = basic.getString("phonetic");
					activity.phoneticView.setText("[" + activity.cachedQuery + "]");
				} else {
					activity.phoneticView.setVisibility(View.INVISIBLE);
				}

				// Explains take priority; translation is used only when basic has no explains.
				if (json.has("basic") && json.getJSONObject("basic").has("explains")) {
					JSONObject basic = json.getJSONObject("basic");
					activity.suggestions = JSON.parseArray(basic.getString("explains"), String.class);
					if (activity.suggestions != null) {
						StringBuffer buffer = new StringBuffer();
						// Puts a newline between items but none after the last, so ["a","b"] gives
						// "a\nb".
						for (int i = 0; i < activity.suggestions.size(); i++) {
							if (i == activity.suggestions.size() - 1) {
								buffer.append(activity.suggestions.get(i));
							} else {
								buffer.append(activity.suggestions.get(i) + "\n");
							}
						}
						activity.lastResult = buffer.toString();
						activity.baseView.setText(buffer.toString());
					}
				} else if (json.has("translation")) {
					List<String> values = JSON.parseArray(json.getString("translation"), String.class);

					// Only the first translation is shown; an empty array hides the view.
					if (!values.isEmpty()) {
						activity.lastResult = values.get(0);
						activity.baseView.setText(activity.lastResult);
					} else {
						activity.baseView.setVisibility(View.INVISIBLE);
					}
				} else {
					activity.baseView.setVisibility(View.INVISIBLE);
				}
				// Reads the queried word rather than the result, and only when basic or
				// translation was present.
				ReadWordUtil.getInstence().readWord(word);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
