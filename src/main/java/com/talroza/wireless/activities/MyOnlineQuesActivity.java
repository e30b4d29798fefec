/*
 * Lists a user's posts as a paged, pull-to-refresh list. With no KEY_USER_ID extra it shows the
 * current user's own posts; otherwise it shows another user's posts under a title built from
 * KEY_USER_NAME. loadQuestions increments the inherited page counter and sends a GET with a
 * listener built on this activity. parseQuestions turns a JSON reply into items, replacing the
 * list on page 1 and appending on later pages. Tapping an item opens a video or post detail
 * screen.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MyCollectAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的求助
 */
public class MyOnlineQuesActivity extends BaseActivity implements AdapterView.OnItemClickListener,OnLoadMoreListener,OnRefreshListener {
	private RefreshListView listView;
	private TextView titleView;
	private View emptyView;
	List<OnlineQuestionInfo> questions;
	MyCollectAdapter adapter;
	private MyOnlineQuesRefreshReceiver refreshReceiver;
	private String userId;
	private String userName;
	int selectedIndex = -1;
	View container;
	
	final void loadQuestions(){
		// The counter is incremented first, so after onRefresh sets it to 0 the request is for
		// page 1. parseQuestions treats page 1 as a replacement rather than an append.
		pageid ++;
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize",String.valueOf(pagesize));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		HttpUtil util = new HttpUtil();
		util.cacheInMemory(false);
		String url;
		// With no user id, the own-posts URL is used. Otherwise the id is sent as a query
		// parameter to the other-user URL.
		if(StringUtils.isEmpty(userId)){
			url = AppConfig.URL_MY_ONLINE_QUES;
		}else{
			params.addQueryStringParameter("id", userId);
			url = AppConfig.URL_OTHER_ONLINE_QUES;
		}
		util.send(HttpRequest.HttpMethod.GET,
				  url, 
				  params,
				  new MyOnlineQuesLoadListener(this));
	}
	
	final void parseQuestions(String result){
		// An empty reply changes nothing, and the page counter keeps its increment.
		if(StringUtils.isEmpty(result)){
			return;
		}
		LogUtils.d(result);
		try {
			JSONObject object = new JSONObject(result);
			if(object.getString("success").equals("true")){
				List<OnlineQuestionInfo> list = JSON.parseArray(object.getString("data"), OnlineQuestionInfo.class);
				if(list != null && list.size() > 0) {
					if(pageid == 1){
						questions.clear();
					}
					questions.addAll(list);
					adapter.setData(questions);
				}else{
					// An empty page shows the empty view only when nothing has been loaded yet.
					// The no-more toast appears only after page 1.
					if(questions == null || questions.size() == 0){
						listView.setEmptyView(emptyView);
					}
					if(pageid != 1){
						showToast(R.string.load_empty);
					}
				}
				// Example: with pagesize 20 and pageid 3, fewer than 60 rows means a short or
				// empty page. That stops further load-more calls until onRefresh turns them back
				// on.
				if(adapter.getCount() < pagesize*pageid){
					listView.setCanLoadMore(false);
				}
			}else{
				showToast(object.getString("messages"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ends both the pull-to-refresh and load-more indicators. In this class it is called only when
	 * an item tap finds no network.
	 */
	final void finishRefresh(){
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}

	@Override
	protected void initView() {
		userId = getIntent().getStringExtra("KEY_USER_ID");
		userName = getIntent().getStringExtra("KEY_USER_NAME");
		listView = getViewById(R.id.my_online_question_list);
		titleView = getViewById(R.id.act_title);
		titleView.setText("我的帖子");
		container = getViewById(R.id.container);
		emptyView = getViewById(R.id.empty_tip_container);
		// Viewing another user hides the photo button and swaps the empty-tip and title texts.
		if(!StringUtils.isEmpty(userId)){
			getViewById(R.id.ic_takephoto).setVisibility(View.GONE);
			((TextView)getViewById(R.id.empty_tip_label)).setText("TA还没有发表帖子哦");
			titleView.setText(userName + "的帖子");
		}
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setCanLoadMore(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		questions = new ArrayList<OnlineQuestionInfo>();
		adapter = new MyCollectAdapter(MyOnlineQuesActivity.this,questions);
		listView.setAdapter(adapter);
		refreshReceiver = new MyOnlineQuesRefreshReceiver(this);
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("com.talroza.ielts.refresh_square");
		registerReceiver(refreshReceiver, refreshFilter);
		// Sends the postreplyed broadcast each time initView runs, before the first page loads.
		sendBroadcast(new Intent("com.talroza.ielts.postreplyed"));
		loadQuestions();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_online_questions_list);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	
	@Override
	public void onDestroy() {
		// Unregisters before calling super, pairing with the registration in initView.
		if(refreshReceiver != null){
			unregisterReceiver(refreshReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
			finishRefresh();
			return;
		}
		// Row 0 is the header, so positions 1 to size map to questions[position-1].
		if(position > 0 && position <= questions.size()){
			umengEvent("a_91");
			selectedIndex = position - 1;
			Intent intent;
			OnlineQuestionInfo question = questions.get(position-1);
			if(question.getVideo() != null){	//微视频
				intent = new Intent(MyOnlineQuesActivity.this,TeacherVideoDetail.class);
			}else{							//帖子
				intent = new Intent(MyOnlineQuesActivity.this,PostDetailActivity.class);
			}
			intent.putExtra("onlineQuestionInfo",question);
			startActivity(intent);
		}
	}

	@Override
	public void onLoadMore() {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
			return;
		}
		loadQuestions();
	}

	@Override
	public void onRefresh() {
		// Refresh skips the network check that onLoadMore makes. It resets to page 1 with paging
		// turned back on.
		pageid = 0;
		listView.setCanLoadMore(true);
		loadQuestions();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Any playing audio stops when the screen is paused.
		AudioPlayHelper.getInstence().stop();
	}
}
