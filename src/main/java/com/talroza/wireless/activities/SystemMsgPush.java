/*
 * Shows a pull-to-refresh list that also loads more automatically, backed by an adapter created
 * with null data. Refresh and load-more first check for a connection. Without one, they only show
 * a toast. With one, they call finishLoading, which sets the empty layout type and ends both the
 * refresh and load-more indicators.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.SystemMsgPushAdapter;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;

public class SystemMsgPush extends BaseActivity implements
		OnLoadMoreListener, OnRefreshListener{

	private RefreshListView refreshListView;
	private EmptyLayout emptyLayout;
	private SystemMsgPushAdapter adapter;

	/**
	 * Clears both indicators together, because it serves the initial setup, refresh and load-more
	 * alike.
	 */
	private void finishLoading() {
		emptyLayout.setErrorType(4);
		refreshListView.onLoadMoreComplete();
		refreshListView.onRefreshComplete();
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("系统消息");
		emptyLayout = getViewById(R.id.emptyLayout, true);
		emptyLayout.setErrorType(2);
		refreshListView = getViewById(R.id.listView);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		adapter = new SystemMsgPushAdapter(this, null);
		refreshListView.setAdapter(adapter);
		finishLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903123);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	public void onLoadMore() {
		// Without a connection, finishLoading is not called, so the indicators are not completed
		// here.
		if (!TDevice.hasInternet()) {
			showToast(R.string.toast_http_fail);
		} else {
			finishLoading();
		}
	}

	@Override
	public void onRefresh() {
		if (!TDevice.hasInternet()) {
			showToast(R.string.toast_http_fail);
		} else {
			// Resets the inherited pageid to 0 before completing, unlike onLoadMore, which leaves
			// it unchanged.
			pageid = 0;
			finishLoading();
		}
	}
}
