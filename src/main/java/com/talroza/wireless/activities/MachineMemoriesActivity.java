/*
 * Displays a server-paged list of machine-memory entries and opens the tapped entry's H5 address
 * in WebViewActivity. onCreate builds the views and then asks for the first page. loadPage
 * advances the inherited pageid and sends a GET with pageid and pagesize, handing the reply to a
 * MachineMemoriesLoadListener. setData turns a reply string into rows: page one replaces the list,
 * later pages append, and a short page stops further loading. Both the list's auto load-more and
 * the empty layout's retry go back through loadPage, so pageid is the single counter for every
 * request.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MachineMemoriesAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.MachineMemoryInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MachineMemoriesActivity extends BaseActivity implements OnLoadMoreListener {
	RefreshListView refreshListView;
	private MachineMemoriesAdapter adapter;
	/**
	 * Shared with the adapter, which is built on this same list in initView and handed it again
	 * after each append.
	 */
	public List<MachineMemoryInfo> datas = new ArrayList<MachineMemoryInfo>();
	EmptyLayout emptyLayout;

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("机经回忆");
		emptyLayout = getViewById(R.id.empty_layout, true);
		emptyLayout.setErrorType(2);
		refreshListView = getViewById(R.id.refresh_listview);
		refreshListView.setCanRefresh(false);// 关闭刷新功能
		// Pull-to-refresh is off, so new pages come only from auto load-more calling onLoadMore.
		refreshListView.setAutoLoadMore(true);
		refreshListView.setOnLoadListener(this);
		refreshListView.setOnItemClickListener(this);
		adapter = new MachineMemoriesAdapter(this, datas);
		refreshListView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refresh_listview);
		ThemeManager.getInstance().apply(this);
		initView();
		loadPage();
	}

	private void loadPage() {
		// Incremented before the request, so if pageid starts at 0 the call from onCreate asks for
		// page 1; setData steps it back when the reply is empty.
		pageid++;
		BkzRequestParams params = new BkzRequestParams();
		HttpUtil httpUtil = new HttpUtil();
		params.addQueryStringParameter("pageid", pageid + "");
		params.addQueryStringParameter("pagesize", pagesize + "");
		httpUtil.send(HttpRequest.HttpMethod.GET, AppConfig.URL_MACHINE_MEMORY, params, new MachineMemoriesLoadListener(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (!isNetworkConnected()) {
			showToast(R.string.tip_no_internet);
			return;
		}
		switch (view.getId()) {
		case R.id.empty_layout:
			// State 3 is the one setData sets after an empty result, a failed reply or unparsable
			// JSON. Resetting pageid to 0 makes loadPage request page 1, which also clears the old
			// rows in setData.
			if (emptyLayout.getErrorState() == 3) {// 重新加载数据
				pageid = 0;
				loadPage();
				emptyLayout.setErrorType(2);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onLoadMore() {
		if (!TDevice.hasInternet()) {
			showToast(R.string.tip_no_internet);
			// With no connection nothing is requested, but the list is still told that loading is
			// complete.
			refreshListView.onLoadMoreComplete();
			return;
		}
		loadPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		Bundle bundle = new Bundle();
		// The click position is shifted down by one before indexing datas, so position 1 opens
		// datas.get(0).
		bundle.putString("URL", datas.get(position - 1).getH5Url());
		openActivity(WebViewActivity.class, bundle);
	}

	protected void setData(String result) {
		// A null or empty response only steps pageid back, so that page is asked for again.
		if (!StringUtils.isEmpty(result)) {
			LogUtils.d(result);
			try {
				JSONObject object = new JSONObject(result);
				boolean success = object.getBoolean("success");
				if (success) {
					List<MachineMemoryInfo> memoryInfos = JSON.parseArray(object.getString("data"), MachineMemoryInfo.class);
					if (memoryInfos == null || memoryInfos.size() == 0) {
						showToast(R.string.no_more_data);
					} else {
						// Only page 1 clears, so a retry from the empty layout replaces rows
						// instead of duplicating them.
						if (pageid == 1)
							datas.clear();
						datas.addAll(memoryInfos);
						adapter.setData(datas);
					}
					if (adapter.getCount() == 0)
						emptyLayout.setErrorType(3);
					else {
						// A page shorter than pagesize ends loading. With pagesize 20 and pageid
						// 2, 35 rows are below 40, so setCanLoadMore(false) is called.
						if (datas != null && datas.size() < pageid * pagesize)
							refreshListView.setCanLoadMore(false);
					}

				} else {
					// When success is false, the server's messages text is shown and the empty
					// layout goes to state 3, even if rows from earlier pages are still listed.
					showToast(object.getString("messages"));
					emptyLayout.setErrorType(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				emptyLayout.setErrorType(3);
			}
		} else {
			pageid--;
		}
	}

}
