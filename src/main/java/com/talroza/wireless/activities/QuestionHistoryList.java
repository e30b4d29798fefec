/*
 * Lists special practice sets in an expandable list grouped by topic and opens the chosen set in
 * RealExamDetail. loadData requests the sets for the user's current category. parseResponse turns
 * the JSON reply into parallel lists: groupTitles holds one title per non-empty topic, and
 * childData holds that topic's sets at the same index. onChildClick maps a group title back to a
 * fixed topic position to choose the exercisetype extra. The error layout shows loading and empty
 * states, and a tap on it reloads only in the empty state.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ExpandableListViewaAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.RealExamListData;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专项练习列表
 * 
 * 
 */
public class QuestionHistoryList extends BaseActivity implements
		ExpandableListView.OnChildClickListener {
	private ExpandableListView listView;
	private List<String> groupTitles;
	private List<List<RealExamListData>> childData;
	EmptyLayout emptyLayout;

	/**
	 * 加载专项练习数据
	 */
	private void loadData() {
		// The error layout is put in state 2 before the request. UserAccount must hold a user for
		// the category id.
		emptyLayout.setErrorType(2);
		HttpUtil mHttpUtil = new HttpUtil();
		mHttpUtil.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id",
				"" + UserAccount.getInstance().getUser().getCurrentCategoryId());
		mHttpUtil.send(HttpMethod.GET, AppConfig.URL_EXERCISE_LIST_NEW, params,
				new QuestionHistoryListener(this));
	}
	
	/**
	 * An empty response is ignored. If any of the four keys is missing, getString throws; that is
	 * caught below, so nothing is shown for that reply.
	 */
	final void parseResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			LogUtils.d(response);
			JSONObject jsObject;
			try {
				jsObject = new JSONObject(response);
				if (jsObject.getBoolean("success")) {
					List<RealExamListData> checkPoints = JSON.parseArray(
							jsObject.getString("checkpoints"),
							RealExamListData.class);
					List<RealExamListData> words = JSON.parseArray(
							jsObject.getString("words"),
							RealExamListData.class);
					List<RealExamListData> voices = JSON.parseArray(
							jsObject.getString("voices"),
							RealExamListData.class);
					List<RealExamListData> logics = JSON.parseArray(
							jsObject.getString("logics"),
							RealExamListData.class);

					// Topics are added in a fixed order and only when non-empty, so group indexes
					// shift. Example: with no words, voices becomes group 1.
					if (checkPoints != null && checkPoints.size() > 0) {
						groupTitles.add("语法考点专项练习");
						childData.add(checkPoints);
					}
					if (words != null && words.size() > 0) {
						groupTitles.add("词汇考点专项练习");
						childData.add(words);
					}

					if (voices != null && voices.size() > 0) {
						groupTitles.add("语音考点专项练习");
						childData.add(voices);
					}
					if (logics != null && logics.size() > 0) {
						groupTitles.add("逻辑考点专项练习");
						childData.add(logics);
					}
					listView.setAdapter(new ExpandableListViewaAdapter(this,
							groupTitles, childData));
					// When no topic has items, the error layout switches to state 3, which onClick
					// accepts as a reload trigger.
					if(groupTitles.size()==0)
					{
						emptyLayout.setErrorType(3);
					}
				} else {
					showToast(jsObject.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("专项题");
		emptyLayout = getViewById(R.id.error_layout,true);
		listView = getViewById(R.id.list);
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(this);
		groupTitles = new ArrayList<String>();
		childData = new ArrayList<List<RealExamListData>>();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		umengEvent("a_80");
		RealExamListData data = childData.get(groupPosition)
				.get(childPosition);
		Intent intent = new Intent(QuestionHistoryList.this,
				RealExamDetail.class);
		intent.putExtra("id", "" + data.getId());
		intent.putExtra("tag", 2); // 专项练习的标识
		// The title is looked up in the fixed topic order, so a shifted group index still maps
		// correctly. Index 0 sends 2, 1 sends 6, 2 sends 4 and 3 sends 5.
		int kind = Arrays.asList("语法考点专项练习", "词汇考点专项练习", "语音考点专项练习",
				"逻辑考点专项练习").indexOf(groupTitles.get(groupPosition));
		if (kind == 1)
			intent.putExtra("exercisetype", "6");
		else
			intent.putExtra("exercisetype", "" + (kind + 2));
		startActivity(intent);
		// Returning false leaves the click unconsumed.
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.error_layout:
			if(emptyLayout.getErrorState()==3)
				loadData();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionhistorylist);
		ThemeManager.getInstance().apply(this);
		initView();
		loadData();
	}

}
