/*
 * Shows the user's favourite posts as a paged list of 20 per request, loading pages on refresh and
 * load-more and opening a detail screen on tap. initView runs from onActivityCreated, wires up the
 * list and starts the first request. loadFavoritePage advances pageid before each request, and
 * setData merges each response into datas and the adapter. pageid is the only paging state:
 * refresh and the retry click set it back to 0, so the next load asks for page 1, which setData
 * treats as a fresh start.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.activities.TeacherVideoDetail;
import com.talroza.wireless.adapters.MyCollectAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePostFragment extends BaseFragment implements OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
	
	public List<OnlineQuestionInfo> datas;
	private MyCollectAdapter collectAdapter;
	
	EmptyLayout emptyLayout;
	RefreshListView refreshListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_user_favorite_post, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here rather than in onCreateView, and this call also sends the first
		// page request.
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		emptyLayout = getViewById(R.id.error_layout, true);
		emptyLayout.setErrorType(2);
		refreshListView = getViewById(R.id.listview);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		datas = new ArrayList<OnlineQuestionInfo>();
		collectAdapter = new MyCollectAdapter(getActivity(),datas);
		refreshListView.setAdapter(collectAdapter);
		refreshListView.setOnItemClickListener(this);
		loadFavoritePage();
	}
	
	private void loadFavoritePage(){
		// Incremented before sending, so after a reset to 0 the request is for page 1; setData
		// rolls it back when the response is empty.
		pageid++;
		BkzRequestParams requestParams = new BkzRequestParams();
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		requestParams.addQueryStringParameter("pageid",pageid+"");
		// This page size must match the 20 used in setData's end-of-list test.
		requestParams.addQueryStringParameter("pagesize","20");
		httpUtil.send(HttpMethod.GET, AppConfig.URL_FAV_LIST, requestParams,new FavoritePostLoadListener(this));
	}
	
	/**
	 * An empty or null response only steps pageid back, so that page is asked for again. The list
	 * and the empty layout stay as they were.
	 */
	protected void setData(String t) {
		if(!StringUtils.isEmpty(t)){
			LogUtils.d(t);
			
			try {
				JSONObject jo = new JSONObject(t);
				if(jo.getBoolean("success")){
					// Page 1 means a refresh or retry, so earlier rows are dropped and load-more
					// is turned back on.
					if(pageid == 1){
						datas.clear();
						refreshListView.setCanLoadMore(true);
					}
					List<OnlineQuestionInfo> newDatas = JSON.parseArray(jo.getString("data"),OnlineQuestionInfo.class);
					
					if(newDatas == null || newDatas.size() == 0){
						showToast(R.string.toast_allloaded);
					}else{
						datas.addAll(newDatas);
						collectAdapter.setData(datas);
					}
					// A short page ends paging: on pageid 2 with 35 rows, 35 < 40 turns load-more
					// off, while a full first page of 20 gives 20 < 20, which leaves it on.
					if(collectAdapter.getCount() == 0){
						emptyLayout.setErrorType(3);
					}else if(datas != null && datas.size() < pageid * 20){
						refreshListView.setCanLoadMore(false);
					}
				}else{
					// A reply whose success is false leaves pageid advanced, so the next load-more
					// asks for the following page.
					showToast(jo.getString("messages"));
					emptyLayout.setErrorType(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				emptyLayout.setErrorType(3);
			}
		}else{
			pageid--;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
		}else{
			// Positions are offset by one, so position 0 maps to no entry, and clicks outside
			// datas are ignored.
			index = position - 1;
			if(index < 0 || index >= datas.size()){
				return ;
			}
			OnlineQuestionInfo info = datas.get(index);
			Intent intent = null;
			// Favourites with a video open the video screen and all others open the post screen;
			// the entry itself is passed as the onlineQuestionInfo extra.
			if(info.getVideo() != null ){
				umengEvent("a_127");
				intent =new Intent(getActivity(), TeacherVideoDetail.class);
			}else{
				umengEvent("a_117");
				intent =new Intent(getActivity(), PostDetailActivity.class);
			}

			intent.putExtra("onlineQuestionInfo", info);
			startActivity(intent);
		}
	}
	@Override
	public void onLoadMore() {
		if(!TDevice.hasInternet()){
			showToast(R.string.tip_network_error);
		}else{
			loadFavoritePage();
		}
	}
	@Override
	public void onRefresh() {
		if(!TDevice.hasInternet()){
			showToast(R.string.tip_network_error);
		}else{
			pageid = 0;
			loadFavoritePage();
		}
	}
	@Override
	public void onClick(View v) {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
		}else{
			switch(v.getId()){
			case R.id.error_layout:
				// Retries only from error type 3: it resets pageid so setData clears the list,
				// then switches the layout to type 2.
				if(emptyLayout.getErrorState() == 3){
					pageid = 0;
					loadFavoritePage();
					emptyLayout.setErrorType(2);
				}
				break;
			}
		}
	}
	
}
