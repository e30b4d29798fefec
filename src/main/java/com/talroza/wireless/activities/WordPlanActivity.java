/*
 * Word plan grid: loadPlan asks words/plan for the groups of the stored degree, and
 * WordPlanLoadListener passes the reply to parseResponse. Each successful reply builds a new
 * WordPlanAdapter. Tapping a group records it, tells the server and opens WordMemoryList straight
 * away, without waiting for the server's answer.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.WordPlanAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.WordGroupInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 单词计划：本级别的各组单词及完成度，点选一组开始背
 */
public class WordPlanActivity extends BaseActivity {

	EmptyLayout statusView;
	private GridView planGrid;
	private WordPlanAdapter adapter;
	private int wordDegree;

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("单词计划");
		wordDegree = PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID", 8);
		statusView = (EmptyLayout) getViewById(R.id.emptyLayout);
		planGrid = (GridView) getViewById(R.id.gv_word_plan);
		// Taps are handled by onItemClick below, but nothing can be tapped until parseResponse has
		// set an adapter.
		planGrid.setOnItemClickListener(this);
	}

	//加载各组
	private void loadPlan() {
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("degree", wordDegree + "");
		new HttpUtil().send(HttpMethod.GET, AppConfig.URL_BASE + "words/plan", params, new WordPlanLoadListener(this));
	}

	final void parseResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			showToast(R.string.http_error_net);
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				List<WordGroupInfo> groups = JSON.parseArray(json.getString("data"), WordGroupInfo.class);
				// adapter stays null until this line runs, and onResume checks for that before
				// refreshing.
				adapter = new WordPlanAdapter(this, groups);
				planGrid.setAdapter(adapter);
			} else {
				showToast(json.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 记下所选的组并告知服务器，然后进入该组的单词列表
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are zero-based here and one-based for the server: tapping the first cell
		// stores lastpos 0 and sends part "1". This works because position + 1 is added before the
		// empty string is appended.
		PersistentUtil.setGlobalValue("degree_" + wordDegree + "_lastpos", position);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("degree", wordDegree + "");
		params.addQueryStringParameter("part", position + 1 + "");
		// The reply goes to WordPlanEmptyLoadListener, and the next screen opens whatever that
		// reply turns out to be.
		new HttpUtil().send(HttpMethod.GET, AppConfig.URL_BASE + "words/choosePart", params, new WordPlanEmptyLoadListener(this));
		Bundle bundle = new Bundle();
		bundle.putInt("index", position);
		bundle.putInt("wordDegree", wordDegree);
		openActivity(WordMemoryList.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_plan);
		ThemeManager.getInstance().apply(this);
		initView();
		loadPlan();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 背完回来时刷新完成度和上次位置
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
