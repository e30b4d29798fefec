/*
 * Shows knowledge-point entries for one label as a list that grows through load-more in pages of
 * 20, with pull-to-refresh switched off. initView wires up the list and calls loadPage, which
 * advances pageid and sends the request. parseResponse merges each reply into pointList and the
 * adapter and decides when paging ends. The label comes from the arguments or from saved state. A
 * tap on the empty layout resets pageid to reload from page 1, and item taps open the detail
 * screen.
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
import com.talroza.wireless.activities.KnowledgePointDetailActivity;
import com.talroza.wireless.adapters.KnowledgePointAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KnowledgePointListFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener,OnItemClickListener{
	
	private KnowledgePointAdapter pointAdapter;
	EmptyLayout emptyLayout;
	private RefreshListView refreshListView;
	private List<OnlineQuestionInfo> pointList;
	
	// 标签
	private String label;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_knowledge_point_list, null);
		initView(view);
		//动态注册要切换皮肤的View,进行换肤
		ThemeManager.getInstance().addSkinViews(view);
		return view;
	}
	
	protected void initView(View view) {
		emptyLayout = ViewHolder.get(view, R.id.empty_view);
		emptyLayout.setFocusable(true);
		emptyLayout.setClickable(true);
		emptyLayout.setOnClickListener(this);
		refreshListView = ViewHolder.get(view, R.id.refresh_list_view);
		refreshListView.setOnItemClickListener(this);
		
		refreshListView = ViewHolder.get(view, R.id.refresh_list_view);
		// With refresh disabled, entries arrive only through load-more and the empty-layout retry.
		refreshListView.setCanRefresh(false); 
		refreshListView.setCanLoadMore(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setOnItemClickListener(this);
		
		pointList = new ArrayList<OnlineQuestionInfo>();
		pointAdapter = new KnowledgePointAdapter(getActivity(), pointList);
		refreshListView.setAdapter(pointAdapter);
		
		loadPage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null){
			label = getArguments().getString("label");
		}else{
			label = savedInstanceState.getString("label");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("label", label);
	}
	
	@Override
	public void onRefresh() {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
			// Without a network no request is sent, so both list indicators are closed here.
			completeRefresh();
		}else{
			pageid = 0;
			refreshListView.setCanLoadMore(true);
			loadPage();
		}
	}
	
	@Override
	public void onLoadMore() {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
			completeRefresh();
		}else{
			loadPage();
		}
	}
	
	private void loadPage(){
	    // Advanced before sending, so after a reset to 0 the request is for page 1; this class
	    // never rolls it back, even when the reply is empty.
	    pageid ++;
        BkzRequestParams params = new BkzRequestParams();
        params.addQueryStringParameter("cid", "9"); // 知识点
        params.addQueryStringParameter("pagesize", String.valueOf(20));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		// The label 全部 (all) sends no label filter; label must not be null here.
		if(!label.equals("全部")){
			params.addQueryStringParameter("label", label);
		}
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.send(HttpMethod.GET, AppConfig.URL_GANHUO, params, true ,new KnowledgePointListLoadListener(this));
	}
	
	final void parseResponse(String str){
		// An empty reply switches the empty layout to error type 3 and leaves pageid as it is.
		if(StringUtils.isEmpty(str)){
            emptyLayout.setErrorType(3);
        }else{
            LogUtils.d(str);
            try{
                JSONObject jo = new JSONObject(str);
                // Comparing getString with "true" accepts both a boolean true and the string,
                // because org.json coerces the value to text.
                if(jo.getString("success").equals("true")){
                	List<OnlineQuestionInfo> onlineQuestionList;
                    if(pageid==1){
                    	onlineQuestionList = JSON.parseArray(jo.getString("data"),OnlineQuestionInfo.class);
                    }else{
                    	onlineQuestionList = JSON.parseArray(jo.getString("data"),OnlineQuestionInfo.class);
                    }
                    // Rows are cleared for page 1 only when that page brings data, so an empty
                    // first page keeps the old rows and shows no toast; an empty later page shows
                    // the all-loaded toast.
                    if(onlineQuestionList!=null&&onlineQuestionList.size()>0){
                        if(pageid == 1){
                        	pointList.clear();
                        }
                        pointList.addAll(onlineQuestionList);
                        pointAdapter.setData(pointList);
                    }else if(pageid != 1){
                        showToast(R.string.toast_allloaded);
                    }
                    // An empty adapter shows error type 3; otherwise a short page stops load-more,
                    // for example pageid 3 with 47 rows gives 47 < 60.
                    if(pointAdapter.getCount() == 0){
                        emptyLayout.setErrorType(3);
                    }else if(pointList != null &&
                    		pointList.size() < pageid * 20){
                        refreshListView.setCanLoadMore(false);
                    }
                }else{
                    showToast(jo.getString("messages"));
                    // A reply whose success is not true shows the server's messages and error type
                    // 1.
                    emptyLayout.setErrorType(1);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
	}
	
	final void completeRefresh(){
		refreshListView.onRefreshComplete();
		refreshListView.onLoadMoreComplete();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!isNetworkConnected()){
			showToast(R.string.tip_network_error);
		}else{
			// Positions are offset by one, so position 0 maps to no entry, and clicks outside
			// pointList are ignored.
			index = position - 1;
			if(index < 0 || index >= pointList.size()){
				return ;
			}
			OnlineQuestionInfo info = pointList.get(index);
			Intent intent =new Intent(getActivity(),KnowledgePointDetailActivity.class);
			intent.putExtra("onlineQuestionInfo", info);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.empty_view:
			// Retries from any state except 2, then sets the layout to 2 and reloads from page 1,
			// so further taps are ignored while it stays in state 2.
			if(emptyLayout.getErrorState() != 2){
				emptyLayout.setErrorType(2);
				pageid = 0;
				loadPage();
			}
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the shared audio player whenever this fragment pauses.
		AudioPlayHelper.getInstence().stop();
	}
	
}
