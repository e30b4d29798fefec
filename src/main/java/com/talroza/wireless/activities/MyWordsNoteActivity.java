/*
 * Shows the word-notebook sections as a grid whose size comes from the server. loadParts sends a
 * GET request with no parameters. showParts reads the "parts" count from a successful response,
 * builds the adapter from it, and reveals emptyView when that count gives no cells. Tapping a cell
 * opens the word list for that section, numbered from 1.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MyWordsNoteAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWordsNoteActivity extends BaseActivity {

	EmptyLayout emptyLayout;

	private GridView partGrid;

	private MyWordsNoteAdapter adapter;

	/**
	 * Stays hidden until showParts finds that the adapter has no cells.
	 */
	private View emptyView;

	//加载数据
	private void loadParts() {
		HttpUtil http = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		http.send(HttpMethod.GET, AppConfig.URL_PARTINFO, params, new WordsNoteLoadListener(this));

	}

	//显示内容
	final void showParts(String jsonData) {
		if (!StringUtils.isEmpty(jsonData)) {
			JSONObject json;
			try {
				json = new JSONObject(jsonData);
				if (json.getBoolean("success")) {

					// A new adapter is built on every successful response, so a repeated call
					// replaces the grid instead of adding to it.
					adapter = new MyWordsNoteAdapter(this, json.getInt("parts"));
					partGrid.setAdapter(adapter);
					if (adapter.getCount() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					}
				} else {
					// On failure only the server's "messages" text is shown; the grid and the
					// empty view are left as they are.
					showToast(json.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	//初始化
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("生词本");
		emptyLayout = (EmptyLayout) getViewById(R.id.wordsEmptyLayout, true);
		emptyLayout.setErrorType(2);
		partGrid = (GridView) getViewById(R.id.partGrid);
		partGrid.setOnItemClickListener(MyWordsNoteActivity.this);
		emptyView = getViewById(R.id.emptyView);
	}

	//创建执行
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_words);
		ThemeManager.getInstance().apply(this);
		initView();
		loadParts();

	}

	/**
	 * 跳转的是每课的具体内容
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Bundle bundle = new Bundle();
		// Grid positions start at 0 but section numbers start at 1, so the first cell opens part
		// 1.
		bundle.putInt("part", position + 1);
		openActivity(MyWordsNoteListActivity.class, bundle);
	}
}
