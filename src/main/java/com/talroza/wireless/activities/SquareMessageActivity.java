/*
 * Lists square messages fetched page by page from the server, with pull-to-refresh, automatic
 * load-more and an empty/error layout. requestMessages advances pageid and sends a GET.
 * parseMessages takes a response body; it replaces or appends rows, decides whether more pages
 * remain and sets the empty state. Opening the screen also resets the stored unread count to 0 and
 * sends the system_message_unread broadcast. Tapping a row that has a top URL navigates through
 * AppManager.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.SquareMessageAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.SquareMessage;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PreferenceUtils;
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

public class SquareMessageActivity extends BaseActivity implements
		OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

	EmptyLayout emptyLayout;
	RefreshListView listView;
	private List<SquareMessage> messages;
	private SquareMessageAdapter adapter;

	@Override
	protected void initView() {
		super.initView();
		listView = (RefreshListView) getViewById(R.id.lv_msg);
		emptyLayout = (EmptyLayout) getViewById(R.id.error_layout, true);
		// Type 2 is the state set while the first request is pending; later code switches to 3
		// when no rows result.
		emptyLayout.setErrorType(2);
		((TextView)getViewById(R.id.title)).setText("消息列表");
		listView.setCanRefresh(true);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		messages = new ArrayList<SquareMessage>();
		adapter = new SquareMessageAdapter(SquareMessageActivity.this, messages);
		listView.setAdapter(adapter);
		requestMessages();
		PreferenceUtils.setPrefInt(this, "sp_square_msg_count", 0);
		sendBroadcast(new Intent("com.talroza.ielts.system_message_unread"));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.error_layout:
			// A retry happens only from state 3 or 1; pageid is reset to 0 so the next request
			// fetches page 1 again.
			if (emptyLayout.getErrorState() == 3
					|| emptyLayout.getErrorState() == 1) {
				emptyLayout.setErrorType(2);
				pageid = 0;
				requestMessages();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_layout);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions are offset by one: position 0 is ignored and position n maps to
		// messages[n-1], and this check keeps that index in range.
		if(position>0&&position<=messages.size()){
			SquareMessage message = messages.get(position-1);
			if(!StringUtils.isEmpty(message.getTopUrl())){
				AppManager.getAppManager().gotoActivity(this, message.getTopUrl());
			}
		}
	}

	/* 以下为请求数据 */

	private void requestMessages() {
		// pageid is incremented before sending, so the first request after a reset to 0 asks for
		// page 1.
		pageid++;
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		BkzRequestParams requestParams = new BkzRequestParams();
		requestParams.addQueryStringParameter("pageid", "" + pageid);
		requestParams.addQueryStringParameter("pagesize", "" + pagesize);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_SQUARE_MSGS,
				requestParams, new SquareMessageLoadListener(this));
	}

	final void parseMessages(String jsonStr) {
		if (!StringUtils.isEmpty(jsonStr)) {
			LogUtils.d(jsonStr);
			try {
				final JSONObject jsonObject = new JSONObject(jsonStr);
				if (jsonObject.getBoolean("success")) {
					List<SquareMessage> moreMessages = JSON.parseArray(
							jsonObject.getString("data"), SquareMessage.class);
					if (moreMessages != null
							&& moreMessages.size() != 0) {
						// Page 1 replaces the old rows, which is how a refresh discards the
						// earlier list; later pages append.
						if (pageid == 1) {
							messages.clear();
						}
						messages.addAll(moreMessages);
						adapter.setData(messages);
					} else {
						showToast(R.string.no_more_data);
					}
					if (adapter.getCount() == 0) {
						emptyLayout.setErrorType(3);
					}
					// Load-more stops once the list holds fewer rows than pageid full pages; for
					// example, with pagesize 10, page 2 adding 5 rows leaves 15 < 20.
					if (messages.size() < pageid * pagesize) {
						listView.setCanLoadMore(false);
					}

				} else {
					// When success is false, the server's "messages" text is shown and the list is
					// left unchanged.
					showToast(jsonObject.getString("messages"));
				}
			} catch (JSONException e) {
				if (adapter.getCount() == 0) {
					emptyLayout.setErrorType(3);
				}
				e.printStackTrace();
			}
		} else {
			// An empty body undoes the increment from requestMessages, so the same page is
			// requested next time.
			pageid--;
		}
	}

	@Override
	public void onLoadMore() {
		if (!TDevice.hasInternet()) {
			showToast(R.string.tip_network_error);
		} else {
			requestMessages();
		}
	}

	@Override
	protected void onPause() {
		// Any playing audio stops when the screen leaves the foreground.
		AudioPlayHelper.getInstence().stop();
		super.onPause();
	}

	@Override
	public void onRefresh() {
		if (!TDevice.hasInternet()) {
			showToast(R.string.tip_network_error);
		} else {
			// Refresh restarts at page 1 and re-enables load-more, which a short last page may
			// have turned off.
			pageid = 0;
			listView.setCanLoadMore(true);
			requestMessages();
		}
	}
}
