/*
 * Shows the signed-in user's vouchers in a pull-to-refresh list that fetches one page per request
 * and loads more pages as the user scrolls. loadVouchers advances the inherited pageid and sends a
 * GET request. setData parses a response body, appends the page to datas, and then either shows
 * the empty layout or turns load-more off. Refresh and the empty-layout retry both reset pageid to
 * 0, so the next request fetches page 1, which setData takes as the signal to clear the old list.
 * The voucher-rules text opens either a configured web page or a built-in rules screen.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MyVoucherAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.VoucherInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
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

public class MyVoucherActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

	EmptyLayout emptyLayout;

	RefreshListView listView;

	private MyVoucherAdapter adapter;

	/**
	 * Shared by reference with the adapter, so the list on screen is the same one that setData
	 * clears and appends to.
	 */
	public List<VoucherInfo> datas;

	/**
	 *  加载下一页代金券
	 */
	private void loadVouchers() {
		// Incremented before sending, so pageid names the page just requested; from a reset value
		// of 0 the request asks for page 1.
		pageid += 1;
		BkzRequestParams params = new BkzRequestParams();
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		params.addQueryStringParameter("pageid", pageid + "");
		params.addQueryStringParameter("pagesize", pagesize + "");
		httpUtil.send(HttpMethod.GET, AppConfig.URL_GETMYVOUCHER, params, new VoucherLoadListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("我的代金券");
		getViewById(R.id.vouchRuleText, true);
		emptyLayout = (EmptyLayout) getViewById(R.id.emptyLayout, true);
		emptyLayout.setErrorType(2);
		listView = (RefreshListView) getViewById(R.id.listView);
		listView.setAutoLoadMore(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		datas = new ArrayList<>();
		adapter = new MyVoucherAdapter(this, datas);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The first page is requested as soon as the views are wired, while the empty layout is
		// already in error type 2.
		loadVouchers();
	}

	@Override
	public void onClick(View view) {
		if (!isNetworkConnected()) {
			showToast(R.string.tip_network_error);
			return;
		}
		int viewId = view.getId();
		switch (viewId) {
			case R.id.vouchRuleText:
				String url = PersistentUtil.getGlobalValue("urlCoupon");
				// The stored value is checked against the literal text "null" as well as for
				// emptiness, and either case falls back to the built-in rules screen.
				if (!StringUtils.isEmpty(url) && !url.equals("null")) {
					Bundle bundle = new Bundle();
					bundle.putString("URL",url);
					openActivity(WebViewActivity.class, bundle);
				}else{
					openActivity(VoucherRuleActivity.class);
				}
				break;
			case R.id.emptyLayout:
				// A retry happens only when the empty layout is in error type 3, the state setData
				// sets on an empty list, a failed response or bad JSON; the layout then goes back
				// to type 2.
				if (emptyLayout.getErrorState() == 3) {
					pageid = 0;
					loadVouchers();
					emptyLayout.setErrorType(2);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_voucher);
		ThemeManager.getInstance().apply(this);
		initView();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		if (!isNetworkConnected()) {
			showToast(R.string.tip_network_error);
			return;
		} else {
			// The position is shifted by one, so position 1 maps to index 0 of datas; position 0
			// gives -1 and fails the range check.
			index = position - 1;
			if (index >= 0 && index < datas.size()) {
			}
		}
	}

	@Override
	public void onLoadMore() {
		if (!TDevice.hasInternet()) {
			showToast(R.string.tip_network_error);
		} else {
			loadVouchers();
		}
	}

	@Override
	public void onRefresh() {
		if (!TDevice.hasInternet()) {
			showToast(R.string.tip_network_error);
		} else {
			// Resetting to 0 lets loadVouchers request page 1, and re-enabling load-more undoes
			// any earlier stop at the last page.
			pageid = 0;
			listView.setCanLoadMore(true);
			loadVouchers();
		}
	}

	protected void setData(String data) {

		if (!StringUtils.isEmpty(data)) {
			LogUtils.d(data);
			try {
				JSONObject json = new JSONObject(data);
				if (json.getBoolean("success")) {
					List<VoucherInfo> list = JSON.parseArray(json.getString("data"), VoucherInfo.class);
					// An empty or missing page adds nothing and keeps the current list; only page
					// 1 replaces what was there.
					if (!(list == null || list.size() == 0)) {
						if (pageid == 1) {
							datas.clear();
						}
						datas.addAll(list);
						adapter.setData(datas);
					}
					// With a pagesize of 10, two pages holding 15 items in total are below 2 × 10
					// = 20, so load-more is turned off; 20 items would leave it on.
					if (adapter.getCount() == 0) {
						emptyLayout.setErrorType(3);
					} else if (null != datas && datas.size() < pageid * pagesize) {
						listView.setCanLoadMore(false);
					}
				} else {
					// A response with success false shows the server's "messages" text and the
					// error-type-3 layout; an empty body string is ignored altogether.
					showToast(json.getString("messages"));
					emptyLayout.setErrorType(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				emptyLayout.setErrorType(3);
			}
		}
	}
}
