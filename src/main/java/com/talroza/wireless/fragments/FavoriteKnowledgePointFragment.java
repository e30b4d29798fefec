/*
 * Shows the user's favourited knowledge points as a paged list of twenty items per request, with
 * load-more enabled and pull-to-refresh disabled. onActivityCreated sets up the list and requests
 * the first page. loadData advances the page counter and sends a GET whose listener is given this
 * fragment, and parseResponse merges the JSON result into the shared questions list and decides
 * whether more pages can be loaded. The empty layout doubles as a retry control, and tapping an
 * item opens its detail screen.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.KnowledgePointDetailActivity;
import com.talroza.wireless.adapters.KnowledgePointAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FavoriteKnowledgePointFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, RefreshListView.OnLoadMoreListener,
		RefreshListView.OnRefreshListener {

	private RefreshListView listView;
	EmptyLayout emptyLayout;
	/**
	 * The same list instance the adapter was built with; page 1 results replace its contents and
	 * later pages append to it.
	 */
	private List<OnlineQuestionInfo> questions;
	private KnowledgePointAdapter adapter;

	@Override
	protected void initView() {
		super.initView();
		emptyLayout = getViewById(R.id.empty_view);
		emptyLayout.setOnClickListener(this);
		emptyLayout.setErrorType(2);

		listView = getViewById(R.id.refresh_list_view);
		listView.setCanRefresh(false);
		listView.setCanLoadMore(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setAutoLoadMore(true);
		listView.setOnItemClickListener(this);
		questions = new ArrayList<OnlineQuestionInfo>();
		adapter = new KnowledgePointAdapter(getActivity(), questions);
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		loadData();
	}

	private void loadData() {
		// The page counter is incremented before the request, so after a reset to 0 the request
		// asks for page 1.
		pageid++;
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize", String.valueOf(20));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_GANHUO_MYFAVS, params, true,
				new FavoriteKnowledgePointLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_view:
			// Clicks while the layout is in state 2, the state set just before each reload here,
			// are ignored. Otherwise it resets to page 1 and reloads.
			if (emptyLayout.getErrorState() != 2) {
				emptyLayout.setErrorType(2);
				pageid = 0;
				loadData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_knowledge_point_list, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!isNetworkConnected()) {
			showToast(R.string.toast_error_network);
		} else {// 跳转到详情
			// The position is shifted down by one before indexing, and any result out of range
			// (position 0 gives -1) is ignored.
			index = position - 1;
			if (index >= 0 && index < questions.size()) {
				OnlineQuestionInfo item = questions.get(index);
				// 启动新的activity
				Intent intent = new Intent(getActivity(),
						KnowledgePointDetailActivity.class);
				intent.putExtra("onlineQuestionInfo", item);
				startActivity(intent);
				
			}
		}
	}

	@Override
	public void onLoadMore() {
		if (!isNetworkConnected()) {
			showToast(R.string.toast_error_network);
			// Offline, the loading indicators are stopped through finishLoading so the list does
			// not stay in a loading state.
			finishLoading();
		} else {
			loadData();
		}
	}

	@Override
	public void onRefresh() {
		if (!isNetworkConnected()) {
			showToast(R.string.toast_error_network);
			finishLoading();
		} else {
			// Refresh restarts from page 1 and re-enables load-more, which parseResponse may have
			// turned off.
			pageid = 0;
			listView.setCanLoadMore(true);
			loadData();
		}
	}

	/**
	 * Empty text sets the empty state and decrements the page counter, so the next load asks for
	 * the same page again.
	 */
	final void parseResponse(String text) {
		if (StringUtils.isEmpty(text)) {
			emptyLayout.setErrorType(3);
			pageid--;
		} else {
			LogUtils.d(text);
			try {
				JSONObject json = new JSONObject(text);
				// The success field is read as text, so a boolean true also matches "true".
				if (json.getString("success").equals("true")) {// 数据解析成功
					List<OnlineQuestionInfo> result = null;
					if (json.has("data")) {
						if (pageid == 1) {
							result = JSON.parseArray(json.getString("data"),
									OnlineQuestionInfo.class);
						} else {
							result = JSON.parseArray(json.getString("data"),
									OnlineQuestionInfo.class);
						}
					}
					// Page 1 clears the list first, so a refresh or retry replaces the items
					// rather than appending to them.
					if (pageid == 1) {
						questions.clear();
					}
					if (result != null && result.size() > 0) {
						questions.addAll(result);
						adapter.setData(questions);
					} else {
						showToast(R.string.load_nodata);
					}

					// Load-more stops once the total falls short of full pages: on page 3, 47
					// items is under 60, so no more pages are requested.
					if (adapter.getCount() == 0) {
						emptyLayout.setErrorType(3);
					} else if (questions != null
							&& questions.size() < pageid * 20) {
						listView.setCanLoadMore(false);// 不加载更多了
					}

				} else {// 数据解析失败
					// A failed response shows the server's messages text and sets error state 1.
					showToast(json.getString("messages"));
					emptyLayout.setErrorType(1);
				}

			} catch (Exception e) {
				// Parse errors are only printed; the list and the layout states stay as they were.
				e.printStackTrace();

			}
		}
	}

	/**
	 * Ends both the refresh and the load-more indicators, whichever one was running.
	 */
	final void finishLoading() {
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}

}
