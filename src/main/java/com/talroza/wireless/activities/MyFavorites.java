/*
 * Shows the user's favorited posts and videos as a paged, pull-to-refresh list. loadFavorites
 * increments the inherited page counter and sends a GET for that page, with a listener built on
 * this activity. setData parses a JSON page reply: it replaces the list on page 1 and appends on
 * later pages. onRefresh and the empty-layout retry reset the counter to 0 first, so the next
 * request is for page 1.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MyCollectAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyFavorites extends BaseActivity implements RefreshListView.OnLoadMoreListener, RefreshListView.OnRefreshListener {
	RefreshListView listView;
	MyCollectAdapter adapter;
	EmptyLayout emptyLayout;
	public List<OnlineQuestionInfo> datas;
	private MyFavoritesRefreshReceiver refreshReceiver;
	/**
	 * Index into datas of the last opened item; it stays -1 until an item is tapped.
	 */
	int selectedIndex = -1;
	
	final void loadFavorites(){
		// The counter is incremented before the request, so a counter reset to 0 asks for page 1.
		// setData reads this same value to decide whether to clear the list.
		pageid++;
		BkzRequestParams params = new BkzRequestParams();
		HttpUtil util = new HttpUtil();
		util.cacheInMemory(false);
		params.addQueryStringParameter("pageid", "" + pageid);
		params.addQueryStringParameter("pagesize", "" + pagesize);
		util.send(HttpRequest.HttpMethod.GET, AppConfig.URL_FAV_LIST, params, new MyFavoritesLoadListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("我的收藏");
		emptyLayout = getViewById(R.id.empty_layout, true);
		emptyLayout.setErrorType(2);
		listView = getViewById(R.id.my_collection_list);
		listView.setAutoLoadMore(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		datas = new ArrayList<OnlineQuestionInfo>();
		adapter = new MyCollectAdapter(MyFavorites.this,datas);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshReceiver = new MyFavoritesRefreshReceiver(this);
		// The receiver listens for the refresh action. onDestroy undoes this registration after
		// checking for a null receiver.
		IntentFilter filter = new IntentFilter("com.talroza.ielts.refresh_square");
		registerReceiver(refreshReceiver, filter);
		loadFavorites();
	}
	
	@Override
	public void onClick(View v) {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
			return;
		}
		switch (v.getId()) {
		case R.id.empty_layout:
			// A retry happens only in state 3, which setData sets on an empty list or a failed
			// reply. The layout then goes back to state 2, the value initView sets before the
			// first load.
			if(emptyLayout.getErrorState() == 3){
				pageid = 0;
				loadFavorites();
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
		setContentView(R.layout.my_collection_list);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(refreshReceiver != null){
			unregisterReceiver(refreshReceiver);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
			return;
		}
		// Row 0 is the list header, so tapping row 1 maps to datas[0]. Out-of-range rows,
		// including the header itself, are ignored.
		index = position - 1;//减去自定义的header
		if(index >= 0 && index < datas.size()){
			selectedIndex = index;
			OnlineQuestionInfo question = datas.get(index);
			Intent intent ;
			// A non-null video marks a micro-video and opens TeacherVideoDetail; anything else
			// opens as a post.
			if(question.getVideo() != null){	//微视频
				umengEvent("a_127");
				intent = new Intent(MyFavorites.this,TeacherVideoDetail.class);
			}else{							//帖子
				umengEvent("a_117");
				intent = new Intent(MyFavorites.this,PostDetailActivity.class);
			}
			intent.putExtra("onlineQuestionInfo",question);
			startActivity(intent);		
		}
	}

	@Override
	public void onLoadMore() {
		if(!TDevice.hasInternet()){
			showToast(R.string.tip_network_error);
			return;
		}
		loadFavorites();
	}

	@Override
	public void onRefresh() {
		if(!TDevice.hasInternet()){
			showToast(R.string.tip_network_error);
			return;
		}
		pageid = 0;
		// Turns paging back on, since setData may have switched it off after a short last page.
		listView.setCanLoadMore(true);
		loadFavorites();
	}
	
	protected void setData(String json){
		// An empty reply undoes the increment from loadFavorites, so the next load asks for the
		// same page again.
		if(StringUtils.isEmpty(json)){
			pageid--;
			return;
		}
		LogUtils.d(json);
		try {
			JSONObject object = new JSONObject(json);
			if(object.getBoolean("success")){
				List<OnlineQuestionInfo> list = JSON.parseArray(object.getString("data"), OnlineQuestionInfo.class);
				// An empty page shows a toast. On page 1 the old items are cleared as well.
				if(list == null || list.size() == 0){
					if(pageid == 1){
						datas.clear();
						adapter.setData(datas);
					}
					showToast(R.string.load_empty);
				}else{
					if(pageid == 1){
						datas.clear();
					}
					datas.addAll(list);
					adapter.setData(datas);
				}
				// Example: with pagesize 10 and pageid 2, holding 15 items (fewer than 20) means
				// the last page came back short, so load-more is turned off. An empty adapter
				// shows the empty layout instead.
				if(adapter.getCount() == 0){
					emptyLayout.setErrorType(3);
				}else if(datas != null && datas.size() < pageid*pagesize){
					listView.setCanLoadMore(false);
				}
			}else{
				// A reply without success shows the server's messages text and the empty layout. A
				// parse error also shows the empty layout.
				showToast(object.getString("messages"));
				emptyLayout.setErrorType(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			emptyLayout.setErrorType(3);
		}
	}
}
