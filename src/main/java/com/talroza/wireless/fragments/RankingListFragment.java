/*
 * Loads the ability ranking from the server into a list built in code, and opens a user's profile
 * screen when a row is tapped. rankings is the one list shared by the adapter, handleResponse and
 * onItemClick. Every load, whether started by onActivityCreated, refresh or load-more, sends the
 * same parameterless GET and appends the returned "today" entries. Each successful parse also
 * hands that batch back to the host activity as its result. finishLoading resets the empty layout
 * and both list spinners before any response is examined.
 */
package com.talroza.wireless.fragments;

import android.app.Activity;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankingListFragment extends BaseFragment implements AdapterView.OnItemClickListener,RefreshListView.OnLoadMoreListener,RefreshListView.OnRefreshListener{
	private RefreshListView listView;
	private RankingListAdapter adapter;
	private EmptyLayout emptyLayout;
	private List<RankingInfo> rankings = new ArrayList<RankingInfo>();

	private void loadRanking(){
		BkzRequestParams requestParams = new BkzRequestParams();
		HttpUtil http = new HttpUtil();
		http.send(HttpMethod.GET, AppConfig.URL_ABALITY_RANK, requestParams, new RankingListLoadListener(this));
	}
	
	final void handleResponse(String response){
		// Runs first so the spinners and the loading overlay are cleared even when the response is
		// empty or fails to parse.
		finishLoading();
		if (!StringUtils.isEmpty(response)) {
			LogUtils.d(response);
			try {
				JSONObject json = new JSONObject(response);
				// success is compared as text, so it passes whether the server sends the boolean
				// true or the string "true".
				if(json.getString("success").equals("true")){
					ArrayList<RankingInfo> ranklist = (ArrayList<RankingInfo>) JSON.parseArray(json.getString("today"), RankingInfo.class);
					if(ranklist != null){
						// New entries are appended to the existing list rather than replacing it.
						rankings.addAll(ranklist);
						Intent intent = new Intent();
						// The batch is passed as a Serializable extra through setResult, so the
						// calling activity receives it when this one finishes.
						intent.putExtra("ranklist", ranklist);
						getActivity().setResult(Activity.RESULT_OK, intent);
					} else {
						showToast(R.string.tip_list_load_error);
					}
					adapter.setData(rankings);
					if (adapter.getCount() == 0) {
						// 3: no data state
						emptyLayout.setErrorType(3);
					}
					// With pageid at 1, a result of fewer than 20 rows turns load-more off. With
					// pageid at 2, 35 rows is under the limit of 40 and does the same.
					if(adapter.getCount() < pageid * 20){
						listView.setCanLoadMore(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (adapter.getCount() == 0) {
					emptyLayout.setErrorType(3);
				}
			}
		}
	}
	
	private void finishLoading() {
		// 4: hide the empty layout
		emptyLayout.setErrorType(4);
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Refresh and load-more both start disabled. Only handleResponse changes load-more here,
		// and it only turns it off.
		listView.setCanLoadMore(false);
		listView.setCanRefresh(false);
		listView.setOnItemClickListener(this);
		adapter = new RankingListAdapter(getActivity(), rankings);
		listView.setAdapter(adapter);
		loadRanking();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout layout = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		listView = new RefreshListView(getActivity());
		listView.setLayoutParams(params);
		listView.setId(1);
		listView.setTag("skin:line:divider|skin:bg1:background");
		listView.setDividerHeight(1);
		listView.setCacheColorHint(R.color.transparent);
		layout.addView(listView);

		// Added after the list, so the RelativeLayout draws it on top. It starts in the loading
		// state until finishLoading runs.
		emptyLayout = new EmptyLayout(getActivity());
		emptyLayout.setLayoutParams(params);
		emptyLayout.setId(3);
		// 2: loading state
		emptyLayout.setErrorType(2);
		layout.addView(emptyLayout);
		return layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are offset by one: position 0 is skipped and position 1 maps to rankings
		// index 0. The bounds check keeps position - 1 inside the list.
		if(position > 0 && position <= rankings.size()){
			Intent intent = new Intent();
			intent.setClass(getActivity(), OtherCenterActivity.class);
			Bundle bundle = new Bundle();
			intent.putExtra("id", rankings.get(position - 1).getUser().getId());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onLoadMore() {
		// Without a connection, the spinners are stopped at once and a toast is shown instead of
		// sending a request. onRefresh does the same.
		if (!TDevice.hasInternet()) {
			finishLoading();
			showToast(R.string.tip_no_internet);
		}else {
			loadRanking();
		}
	}

	@Override
	public void onRefresh() {
		if (!TDevice.hasInternet()) {
			finishLoading();
			showToast(R.string.tip_no_internet);
		}else {
			loadRanking();
		}
	}
}
