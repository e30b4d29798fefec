/*
 * Shows the words of one group (part) of the word notebook. onCreate inflates the layout, applies
 * the theme and builds the list in initView, and only then calls loadWords, so part and adapter
 * are set before the request goes out. loadWords sends a GET with part to words/partWords through
 * WordsNoteListLoadListener, which hands the body to handleResult. A successful reply replaces
 * words and tells the adapter to redraw.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 生词本中一组的单词
 */
public class MyWordsNoteListActivity extends BaseActivity {

	EmptyLayout emptyLayout;
	List<WordDao> words;
	private WordsNoteListAdapter adapter;
	/**
	 * Group number from the "part" extra; it is 1 when the extra is missing, so the title then
	 * reads 第1组.
	 */
	private int part;

	@Override
	protected void initView() {
		super.initView();
		part = getIntent().getIntExtra("part", 1);
		setActivityTitle("第" + part + "组");
		emptyLayout = (EmptyLayout) getViewById(R.id.emptyLayout);
		ListView listView = (ListView) getViewById(R.id.listView);
		adapter = new WordsNoteListAdapter(this);
		listView.setAdapter(adapter);
	}

	//加载这一组的单词
	private void loadWords() {
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("part", part + "");
		new HttpUtil().send(HttpMethod.GET, AppConfig.URL_BASE + "words/partWords", params, new WordsNoteListLoadListener(this));
	}

	/**
	 * A null or empty body is ignored without a message, and so is malformed JSON, which only
	 * prints a stack trace; in both cases words keeps its previous value. A reply whose success
	 * flag is false shows its messages text instead.
	 */
	final void handleResult(String jsonData) {
		if (!StringUtils.isEmpty(jsonData)) {
			try {
				JSONObject json = new JSONObject(jsonData);
				if (json.getBoolean("success")) {
					words = JSON.parseArray(json.getString("data"), WordDao.class);
					adapter.notifyDataSetChanged();
				} else {
					showToast(json.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywordsnote_list);
		ThemeManager.getInstance().apply(this);
		initView();
		loadWords();
	}
}
