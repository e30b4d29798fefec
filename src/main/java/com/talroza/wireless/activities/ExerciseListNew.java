/*
 * Shows either the special practice sets or the answer history in an expandable list, chosen by
 * the "type" extra. loadList requests one of two endpoints for the user's current category.
 * handleListResponse turns the JSON into group titles and per-group item lists. onChildClick opens
 * the tapped item in RealExamDetail, or in WebViewActivity for a history item with a mock-exam
 * link.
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
import com.talroza.wireless.beans.QuestionHistoryInfo;
import com.talroza.wireless.beans.RealExamListData;
import com.talroza.wireless.beans.User;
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
 * ExerciseListNew.java
 * 专项练习列表(专项题和答题历史)
 *
 */
public class ExerciseListNew extends BaseActivity implements ExpandableListView.OnChildClickListener{
	EmptyLayout emptyLayout;
	private ExpandableListView listView;
	//存储组别名称
	private List<String> groupTitles;
	//存储每个组别中的条目
	private List<List<RealExamListData>> groupItems;
	
	public static final int TYPE_EXERCISE = 1;
	public static final int TYPE_QUESTION_HISTORY = 2;
	/**
	 * Read once in initView (default 1); any value other than TYPE_EXERCISE is treated as history.
	 */
	private int exerciseType;//1:专项题，2:答题历史
	
	private void loadList() {
		// 2: 加载中
		emptyLayout.setErrorType(2); 
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		User user = UserAccount.getInstance().getUser();
		String url = AppConfig.URL_EXERCISE_LIST_NEW;
		// Practice mode sends the category as "id" to the practice list URL, and history sends it
		// as "cid" to the history URL.
		if(exerciseType == TYPE_EXERCISE) {
			params.addQueryStringParameter("id", "" + user.getCurrentCategoryId());
		}else{
			params.addQueryStringParameter("cid", ""+user.getCurrentCategoryId());
			url = AppConfig.URL_HISTORY_LIST;
		}
		
		httpUtil.send(HttpMethod.GET,url ,params, new ExerciseListNewListener(this));
	}

	
	/**
	 * 处理返回来的数据
	 */
	final void handleListResponse(String result) {
		if(!StringUtils.isEmpty(result)) {
			LogUtils.d(result);
			JSONObject jobj;
			try {
				jobj = new JSONObject(result);
				boolean success = jobj.getBoolean("success");
				if(success) {
					if(exerciseType == TYPE_EXERCISE) {
						List<RealExamListData> datas1 = JSON.parseArray(jobj.getString("checkpoints"), RealExamListData.class);
						List<RealExamListData> datas2 = JSON.parseArray(jobj.getString("words"), RealExamListData.class);
						List<RealExamListData> datas3 = JSON.parseArray(jobj.getString("voices"), RealExamListData.class);
						List<RealExamListData> datas4 = JSON.parseArray(jobj.getString("logics"), RealExamListData.class);
						
						// A category is added only when its array is non-empty, so group positions
						// shift. For example, with no checkpoints the vocabulary set becomes group
						// 0.
						if(datas1 != null && datas1.size() > 0) {
							groupTitles.add("语法考点专项练习");
							groupItems.add(datas1);
						}
						if(datas2 != null && datas2.size() > 0) {
							groupTitles.add("词汇考点专项练习");
							groupItems.add(datas2);
						}
						if(datas3 != null && datas3.size() > 0) {
							groupTitles.add("语音考点专项练习");
							groupItems.add(datas3);
						}
						if(datas4 != null && datas4.size() > 0) {
							groupTitles.add("逻辑考点专项练习");
							groupItems.add(datas4);
						}
					} else {
						// Each history entry becomes one group titled by its name, with its nctype
						// list as the children.
						List<QuestionHistoryInfo> historyInfos = JSON.parseArray(jobj.getString("data"),QuestionHistoryInfo.class);
						for(int i = 0; historyInfos != null && i < historyInfos.size(); i++) {
							groupTitles.add(historyInfos.get(i).getName());
							groupItems.add(historyInfos.get(i).getNctypeList());
						}
					}
					// The adapter is set even when there are zero groups, and the no-data state is
					// shown after it.
					ExpandableListViewaAdapter adapter = new ExpandableListViewaAdapter(this, groupTitles, groupItems);
					listView.setAdapter(adapter);
					if(groupTitles.size() == 0) {
						// 3: 无数据
						emptyLayout.setErrorType(3);
					}
					
				}else{
					showToast(jobj.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取列表类型
	 */
	public int getType() {
		return exerciseType;
	}
	
	protected void initView(){
		super.initView();
		exerciseType = getIntent().getIntExtra("type", 1);
		if(exerciseType == TYPE_EXERCISE) {
			setActivityTitle("专项题");
		} else {
			setActivityTitle("答题历史");
		}
		emptyLayout=(EmptyLayout) getViewById(R.id.empty_layout, true);
		listView = (ExpandableListView) getViewById(R.id.ExpendListView);
		listView.setGroupIndicator(null);
		listView.setOnChildClickListener(this);
		groupTitles = new ArrayList<String>();
		groupItems = new ArrayList<List<RealExamListData>>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_list_new);
		ThemeManager.getInstance().apply(this);
		initView();
		loadList();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
			case R.id.empty_layout:
				// Taps on the empty layout reload only in the no-data state; in any other state
				// they do nothing here.
				if(emptyLayout.getErrorState() == 3)
					loadList();
			default:
			break;
		}
		
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int group,
			int childLayoutPosition, long id) {
		umengEvent("a_80");
		RealExamListData data = groupItems.get(group).get(childLayoutPosition);
		Intent intent = new Intent(this,RealExamDetail.class);
		intent.putExtra("id",""+data.getId());
		if(exerciseType == TYPE_EXERCISE) {
			intent.putExtra("tag", 2);
			// Category position (by group title) maps to exercisetype: 0 gives "2", 1 gives "6",
			// 2 gives "4", 3 gives "5".
			int kind = Arrays.asList("语法考点专项练习", "词汇考点专项练习", "语音考点专项练习", "逻辑考点专项练习").indexOf(groupTitles.get(group));
			if(kind == 1) {
				intent.putExtra("exercisetype", "6");
			} else {
				intent.putExtra("exercisetype",""+(kind + 2));
			}
		} else {
			intent.putExtra("tag", 7);
			// 有模考链接时用WebView打开
			if(!StringUtils.isEmpty(data.getMokaoUrl())) {
				Bundle budle = new Bundle();
				budle.putString("URL", data.getMokaoUrl());
				openActivity(WebViewActivity.class, budle);
				// Returning here keeps RealExamDetail from also opening.
				return false;
			}
		}
		startActivity(intent);
		return false;
	}

}
