/*
 * Fragment that lists square posts of one type, 20 per page. loadNextPage increments pageid and
 * sends a GET handled by SquarePostListLoadListener. handleResponse then replaces the rows for
 * page 1 and appends them for later pages. Auto load-more is on and pull-refresh is off. A tap on
 * the empty layout or a refresh restarts from page 1. A SquareRefreshReceiver is registered in
 * initViews and unregistered in onDestroy.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.activities.TeacherVideoDetail;
import com.talroza.wireless.adapters.SquareAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SquarePostListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, OnLoadMoreListener,
		OnRefreshListener {
	EmptyLayout emptyLayout;
	private RefreshListView listView;
	List<OnlineQuestionInfo> items;
	SquareAdapter adapter;
	int type;
	/**
	 * Position in items of the last valid tap, or -1 before any.
	 */
	int selectedIndex = -1;
	
	/**
	 * Handle of the latest page request, kept so onDestroy can cancel it; each load replaces it.
	 */
	private HttpHandler<String> requestHandler;

	/** 广播接收器，用来接收新帖子和刷新广场的消息 */
	private SquareRefreshReceiver refreshReceiver;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_square_post, null);
		initViews(v);
		return v;
	}

	/**
	 * pageid is incremented before sending, so callers set it to 0 to fetch page 1. The page size
	 * of 20 matches the pageid * 20 check in handleResponse.
	 */
	final void loadNextPage () {
		pageid += 1;
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize", String.valueOf(20));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		params.addQueryStringParameter("type", "" + type);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		requestHandler = httpUtil.send(HttpMethod.GET, AppConfig.URL_SQUARE_ONLINEQUES, params, true, new SquarePostListLoadListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emptyLayout:
			// Retry from the empty layout restarts at page 1 and returns the layout to type 2, the
			// same type initViews sets.
			pageid = 0;
			loadNextPage();
			emptyLayout.setErrorType(2);
			break;
		}
	};
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(!isVisibleToUser){
			// Stops AudioPlayHelper playback whenever the fragment becomes invisible.
			AudioPlayHelper.getInstence().stop();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On first creation, type comes from the arguments, which must be present. On recreation
		// it comes from the saved state.
		if (savedInstanceState == null)
			type = getArguments().getInt("type");
		else
			type = savedInstanceState.getInt("type");
	};

	private void initViews(View v) {
		emptyLayout = (EmptyLayout) ViewHolder.get(v, R.id.emptyLayout);
		emptyLayout.setOnClickListener(this);
		emptyLayout.setErrorType(2);

		listView = (RefreshListView) ViewHolder.get(v,
				R.id.list);
		listView.setCanRefresh(false);
		listView.setCanLoadMore(true);
		listView.setOnLoadListener(this);
		listView.setAutoLoadMore(true);

		listView.setOnItemClickListener(this);

		items = new ArrayList<OnlineQuestionInfo>();
		adapter = new SquareAdapter(getActivity(), items,
				2, type);
		listView.setAdapter(adapter);

		pageid = 0;

		refreshReceiver = new SquareRefreshReceiver(this);
		IntentFilter intent = new IntentFilter();
		intent.addAction("com.talroza.ielts.new_question");
		intent.addAction("com.talroza.ielts.refresh_square");
		getActivity().registerReceiver(refreshReceiver, intent);

		// The first load runs at the end of setup, with pageid going from 0 to 1.
		loadNextPage();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("type", type);
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered only while an activity is attached. Any request still held
		// is cancelled as well.
		if (refreshReceiver != null && getActivity() != null)
			getActivity().unregisterReceiver(refreshReceiver);
		if (requestHandler != null) requestHandler.cancel();
		super.onDestroy();
	}
	
	/**
	 * Parses one page reply. An empty response sets type 3. A true success with a non-empty data
	 * array is appended, after a clear on page 1; an empty array only shows a toast. Load-more
	 * stops once items holds fewer than pageid * 20 rows, e.g. 45 rows on page 3 (fewer than 60).
	 * A non-true success shows messages and sets type 1.
	 */
	void handleResponse(String response) {
		if (StringUtils.isEmpty(response)) {
			emptyLayout.setErrorType(3);
			return;
		}
		LogUtils.d(response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			String success = jsonObject.getString("success");

			if ("true".equals(success)) {
				List<OnlineQuestionInfo> data;
				if (pageid == 1) {
					data = JSON.parseArray(jsonObject.getString("data"),
							OnlineQuestionInfo.class);
				} else {
					data = JSON.parseArray(jsonObject.getString("data"),
							OnlineQuestionInfo.class);
				}
				if (data == null || data.size() < 1) {
					showToast(R.string.tip_network_error);
				} else {
					if (pageid == 1)
						items.clear();
					items.addAll(data);
					adapter.setData(items);
				}
				// Checks the adapter rather than the new page, so an empty later page keeps the
				// earlier rows instead of showing the empty state.
				if (adapter.getCount() == 0) {
					emptyLayout.setErrorType(3);
				} else if (items != null && items.size() < pageid * 20) {
					listView.setCanLoadMore(false);
				}
			} else {
				showToast(jsonObject.getString("messages"));
				emptyLayout.setErrorType(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ends both the refresh and load-more indicators; called when a load is skipped for lack of
	 * network.
	 */
	final void completeRefresh () {
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long arg3) {
		if (!isNetworkConnected()) {
			showToast(R.string.tip_no_network);
			return;
		}
		// A row position is one more than its index in items, so row 0 and out-of-range rows are
		// ignored.
		index = pos - 1;
		if (index >= 0 && index < items.size()) {
			selectedIndex = index;
		} else {
			return;
		}
		Intent intent;
		OnlineQuestionInfo info = items.get(index);
		// A post with a video opens TeacherVideoDetail, and any other post opens
		// PostDetailActivity; both screens receive type and the post.
		if (info.getVideo() != null) {
			umengEvent("a_127");
			intent = new Intent(getActivity(), TeacherVideoDetail.class);
		} else {
			umengEvent("a_117");
			intent = new Intent(getActivity(), PostDetailActivity.class);
		}
		intent.putExtra("type", type);
		intent.putExtra("onlineQuestionInfo", info);
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		// With no network nothing is sent, but completeRefresh still ends the list's loading
		// indicators.
		if (!isNetworkConnected()) {
			showToast(R.string.tip_no_network);
			completeRefresh();
			return;
		}
		loadNextPage();
	}
	
	@Override
	public void onRefresh() {
		if (!isNetworkConnected()) {
			showToast(R.string.tip_no_network);
			completeRefresh();
			return;
		}
		// Resetting pageid makes loadNextPage fetch page 1, and handleResponse clears the old rows
		// when that page arrives.
		pageid = 0;
		loadNextPage();
	}
}
