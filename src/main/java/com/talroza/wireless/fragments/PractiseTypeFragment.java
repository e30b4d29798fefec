/*
 * Fetches a grouped list of exams for the "type" string passed in the fragment arguments, shows it
 * in a list, and opens the exam detail screen when a row is tapped. onActivityCreated runs
 * initView before loadExams, because both the request and the response handling use emptyLayout
 * and listView. The GET request is sent with a listener built around this fragment, and
 * handleResponse parses the response text into examList. Both the adapter and onItemClick read
 * examList, so a tapped position indexes the same list the adapter shows.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.adapters.RealExamListAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.RealExamListData;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PractiseTypeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	EmptyLayout emptyLayout;
	private ListView listView;
	private String type;
	private List<RealExamListData> examList;

	private void loadExams() {
		// 2: loading state
		emptyLayout.setErrorType(2);
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("type", type);
		http.send(HttpMethod.GET, AppConfig.URL_QLIB_IELTS_GROUPBY, params, new PractiseTypeLoadListener(this));
	}
	
	/**
	 * Reads the success flag first. On success, the "byType" array replaces examList. When that
	 * key is absent, examList keeps its earlier value, which is an empty list on the first load. A
	 * fresh adapter is set every time, and the no-data state is shown only when the list is null
	 * or empty. Unreadable JSON is only logged and leaves the view as it was.
	 */
	final void handleResponse(String response){
		if (!StringUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				if(json.getBoolean("success")){
					if (json.has("byType"))
						examList = JSON.parseArray(json.getString("byType"), RealExamListData.class);
					listView.setAdapter(new RealExamListAdapter(getActivity(), examList));
					if (examList == null || examList.size() == 0) {
						// 3: no data state
						emptyLayout.setErrorType(3);
					}
				}else {
					showToast(json.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void initView() {
		super.initView();
		// getArguments() must be non-null and hold a "type" string, which is sent as the query
		// parameter.
		type = getArguments().getString("type");
		// Passing true here goes with onClick handling R.id.empty_layout, where a tap retries the
		// load.
		emptyLayout = (EmptyLayout) getViewById(R.id.empty_layout, true);
		listView = (ListView) getViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		examList = new ArrayList<RealExamListData>();
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		loadExams();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.empty_layout:
			// Retries only when the layout is not in the loading state, so taps during a request
			// don't start a second one.
			if(emptyLayout.getErrorState() != 2)
			{
				loadExams();
			}
			break;
		default:
			break;
		}
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_common_list, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RealExamListData data = examList.get(position);
		Intent intent = new Intent(getActivity(),RealExamDetail.class);
		// The id is sent as a string, together with the fixed extras tag 2 and exercisetype "1".
		intent.putExtra("id", ""+data.getId());
		intent.putExtra("tag", 2);
		intent.putExtra("exercisetype", "1");
		startActivity(intent);
	}
}
