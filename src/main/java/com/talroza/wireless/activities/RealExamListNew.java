/*
 * Shows the exam question-type list for the signed-in user's current category and opens a detail
 * screen for the tapped entry. onCreate must call initView before loadExamList, because
 * loadExamList uses emptyLayout, which initView assigns. loadExamList sends a GET request and
 * hands the reply to RealExamListListener. parseExamList turns a JSON reply into examList and a
 * fresh adapter. onItemClick indexes the same examList, so taps line up with the rows the adapter
 * was built from.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.RealExamListAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.RealExamListData;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealExamListNew extends BaseActivity implements AdapterView.OnItemClickListener{

	EmptyLayout emptyLayout;
	private ListView listView;
	/**
	 * Starts as an empty list in initView and is replaced as a whole by parseExamList; onItemClick
	 * reads it by row position.
	 */
	private List<RealExamListData> examList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_exam_list_new);
		ThemeManager.getInstance().apply(this);
		initView();
		loadExamList();
	}
	
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("题型专练");
		emptyLayout = getViewById(R.id.error_layout, true);
		listView = getViewById(R.id.real_exam_listview);
		listView.setOnItemClickListener(this);
		examList=new ArrayList<RealExamListData>();
	}
	
	private void loadExamList(){
		// The layout is put in state 2 before each request; onClick retries only from state 3.
		emptyLayout.setErrorType(2);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		// The category id is turned into a string by concatenation with "", so a numeric id of 12
		// is sent as "12".
		params.addQueryStringParameter("id", "" + UserAccount.getInstance().getUser().getCurrentCategoryId());
		httpUtil.send(HttpMethod.GET, AppConfig.URL_REALEXAM_LIST_NEW, 
				params, new RealExamListListener(this));
	}
	
	/**
	 * An empty reply is ignored. With "success" true, examList is replaced only when "qtypes" is
	 * present, and a new adapter is set either way. With "success" false, the "messages" text is
	 * shown as a toast. A malformed reply or a missing "success" key ends in the catch block,
	 * which only prints the error.
	 */
	final void parseExamList(String json){
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean success = jsonObject.getBoolean("success");
				if (success) {
					if(jsonObject.has("qtypes")){
						examList = JSON.parseArray(jsonObject.getString("qtypes"), RealExamListData.class);
					}
					listView.setAdapter(new RealExamListAdapter(this, examList));
					// A null or empty list moves the layout to state 3, which makes a tap on it
					// reload the list.
					if(examList==null||examList.size()==0){
						emptyLayout.setErrorType(3);
					}
				}else{
					showToast(jsonObject.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.error_layout:
			// Taps are ignored in any other state, so only an empty result can be retried from
			// here.
			if(emptyLayout.getErrorState()==3){
				loadExamList();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		RealExamListData data=examList.get(position);
		Intent intent=new Intent(this,RealExamDetail.class);
		intent.putExtra("id", ""+data.getId());
		// The "tag" and "exercisetype" values are fixed for every entry opened from this list;
		// only "id" varies.
		intent.putExtra("tag", 2);
		intent.putExtra("exercisetype", "1");
		startActivity(intent);
	}
}
