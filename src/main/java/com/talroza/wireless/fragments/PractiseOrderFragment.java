/*
 * Shows past exams of one type, grouped by exam, in an expandable list. onActivityCreated first
 * runs initView, which reads the type argument and finds the views, then calls loadExams.
 * loadExams puts the status layout into state 2 and queries the group-by endpoint, handing the
 * reply and this fragment to PractiseOrderLoadListener. A click on the status layout retries
 * unless it is still in state 2.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.PractiseOrderAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ExamGroupInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

/**
 * 按顺序练习：真题按考试分组，显示每组的完成进度
 */
public class PractiseOrderFragment extends BaseFragment {

	EmptyLayout emptyLayout;
	ExpandableListView examList;
	List<ExamGroupInfo> groups;
	PractiseOrderAdapter adapter;
	private String type;

	private void loadExams() {
		// State 2 is the value onClick checks, so taps on the layout do nothing while it is still
		// set.
		emptyLayout.setErrorType(2);
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("type", type);
		http.send(HttpMethod.GET, AppConfig.URL_QLIB_IELTS_GROUPBY, params, new PractiseOrderLoadListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		// The arguments must be set and carry "type", since that value is sent with every request.
		type = getArguments().getString("type");
		// onClick expects clicks carrying this layout's id, so the lookup here must make them
		// reach this fragment.
		emptyLayout = (EmptyLayout) getViewById(R.id.error_layout, true);
		examList = (ExpandableListView) getViewById(R.id.ExpendListView);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView has to run before loadExams, because loadExams uses emptyLayout and type.
		initView();
		loadExams();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.error_layout && emptyLayout.getErrorState() != 2) {
			loadExams();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_practise_order, null);
	}
}
