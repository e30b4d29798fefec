/*
 * Shows a ranking list inside a view built in code: a RefreshListView with an EmptyLayout overlay
 * on top. onActivityCreated attaches an adapter over rankingList and fires one GET request,
 * passing this fragment to an AllRankedLoadListener. handleResponse parses a response body,
 * appends the parsed rankings to that same list and refreshes the adapter. Refresh and load-more
 * start disabled; when they do run, both check connectivity before requesting. Tapping a row
 * starts OtherCenterActivity with the tapped user's id.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.adapters.RankingListAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.RankingInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 全网排行榜
 */

public class AllRankedFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

	private RankingListAdapter adapter;
	private RefreshListView listView;
	private EmptyLayout emptyLayout;
	private List<RankingInfo> rankingList = new ArrayList<RankingInfo>();

	/**
	 * Sends a GET with default parameters. The listener receives a reference to this fragment, so
	 * the result can be applied to its views.
	 */
	private void loadRankings(){
		BkzRequestParams params = new BkzRequestParams();
		HttpUtil http = new HttpUtil();
		http.send(HttpRequest.HttpMethod.GET, AppConfig.URL_ABALITY_RANK, params, new AllRankedLoadListener(this));
	}

	/**
	 * Closes every loading indicator first, so they end even when the body is empty or fails to
	 * parse. Parsing happens only when the success field is the string "true". A null parsed "all"
	 * array shows a no-more toast instead of appending. An empty adapter, whether after parsing or
	 * after an exception, switches the overlay to state 3.
	 */
	final void handleResponse(String response){
		finishLoading();
		if(!StringUtils.isEmpty(response)){
			LogUtils.d(response);
			try {
				JSONObject object = new JSONObject(response);
				if(object.getString("success").equals("true")) {
					List<RankingInfo> list = JSON.parseArray(object.getString("all"),RankingInfo.class);
					if(list != null) {
						rankingList.addAll(list);
					}else{
						showToast(R.string.tip_no_more);
					}
					adapter.setData(rankingList);
					if(adapter.getCount() == 0){
						emptyLayout.setErrorType(3);
					}
					// Holding fewer items than pageid pages of 20 turns load-more off. For
					// example, pageid 2 with 35 items gives 35 < 40.
					if(adapter.getCount() < pageid*20){
						listView.setCanLoadMore(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(adapter.getCount() == 0){
					emptyLayout.setErrorType(3);
				}
			}
		}
	}

	/**
	 * Puts the overlay in state 4 and completes both the refresh and load-more indicators. The
	 * no-network paths also use it, so a pull never stays stuck in its loading state.
	 */
	private void finishLoading(){
		//结束刷新
		emptyLayout.setErrorType(4);
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both pull gestures start disabled, so the list is loaded only by the single call below.
		listView.setCanLoadMore(false);
		listView.setCanRefresh(false);
		listView.setOnItemClickListener(this);

		// The adapter gets the same rankingList instance that handleResponse appends to.
		adapter = new RankingListAdapter(getActivity(), rankingList);
		listView.setAdapter(adapter);

		loadRankings();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The list and the overlay share one MATCH_PARENT params object and fill the same area.
		// The overlay is added last, so it draws on top.
		RelativeLayout layout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		listView = new RefreshListView(getActivity());
		listView.setLayoutParams(params);
		listView.setId(2);
		listView.setTag("skin:line:divider|skin:bg1:background");
		listView.setDividerHeight(1);
		listView.setCacheColorHint(R.color.transparent);
		layout.addView(listView);

		emptyLayout = new EmptyLayout(getActivity());
		emptyLayout.setLayoutParams(params);
		emptyLayout.setId(4);
		emptyLayout.setErrorType(2);
		layout.addView(emptyLayout);

		return layout;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored, and position p maps to rankingList index p-1. For example,
		// tapping position 3 opens the user at index 2. Positions past the end of the list do
		// nothing.
		if(position > 0 && position <= rankingList.size()){
			Intent intent = new Intent();
			intent.setClass(getActivity(), OtherCenterActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtra("id",rankingList.get(position-1).getUser().getId());
			intent.putExtras(bundle);
			startActivity(intent);  
		}		 
	}

	@Override
	public void onLoadMore() {
		// Without a connection the indicators close at once and a network-error toast is shown
		// instead of a request.
		if (!TDevice.hasInternet()) {
			finishLoading();
			showToast(R.string.tip_network_error);
		}else{
			loadRankings();
		} 
	}

	@Override
	public void onRefresh() {
		if (!TDevice.hasInternet()) {
			finishLoading();
			showToast(R.string.tip_network_error);
		} else {
			loadRankings();
		}
	}

}
