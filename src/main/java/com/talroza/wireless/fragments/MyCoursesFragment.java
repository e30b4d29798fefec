/*
 * Lists the user's courses page by page from the my-course endpoint, with pull-to-refresh and
 * load-more. initView, onRefresh and onLoadMore all go through loadCourses, which increments the
 * inherited pageid before sending. The reply reaches handleResponse through MyCoursesLoadListener.
 * handleResponse either undoes that increment or, on success, replaces (page 1) or extends the
 * shared courses list the adapter shows. Load-more stays on only while full pages keep arriving.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.adapters.CourseListAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCoursesFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
	EmptyLayout emptyLayout;
	RefreshListView refreshListView;
	/**
	 * The one list the adapter is built on, edited in place by handleResponse.
	 */
	private List<CourseInfo> courses = new ArrayList<CourseInfo>();
	private CourseListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_courses, null);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	protected void initView() {
		emptyLayout = getViewById(R.id.status_layout);
		refreshListView = getViewById(R.id.my_courses_refresh_list_view);
		adapter = new CourseListAdapter(getActivity(), courses, CourseListAdapter.TYPE_MYCOURSE_LIST);
		refreshListView.setAdapter(adapter);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);
		refreshListView.setOnItemClickListener(this);
		// The loading state is shown before the first request goes out.
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		loadCourses();
	}

	private void loadCourses() {
		// The increment comes before sending, so each call asks for the next page; after a refresh
		// resets pageid to 0, the request asks for page 1.
		pageid++;
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize", String.valueOf(pagesize));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		new HttpUtil().send(HttpMethod.GET, AppConfig.URL_MY_COURSE, params, new MyCoursesLoadListener(this));
	}

	/**
	 * Runs with the raw reply. An empty reply, or a fragment no longer attached, steps pageid back
	 * so the next load asks for the same page again. A reply with success false shows its messages
	 * field as a toast.
	 */
	final void handleResponse(String response) {
		if (StringUtils.isEmpty(response) || getActivity() == null) {
			pageid--;
			return;
		}
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.getBoolean("success")) {
				List<CourseInfo> list = JSON.parseArray(obj.getString("data"), CourseInfo.class);
				// Page 1 means a first load or a refresh, so older rows are dropped before the new
				// ones are added.
				if (pageid == 1) {
					courses.clear();
				}
				if (list != null) {
					courses.addAll(list);
				}
				adapter.setData(courses);
				// A short page ends paging: with pagesize 10, getting 10 rows keeps load-more on
				// and getting 7 turns it off; a null list also turns it off.
				refreshListView.setCanLoadMore(list != null && list.size() >= pagesize);
			} else {
				showToast(obj.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头占位置0
		if (position > 0 && position <= courses.size()) {
			Bundle bundle = new Bundle();
			bundle.putString("courseId", courses.get(position - 1).getId() + "");
			openActivity(CourseDetailNew.class, bundle);
		}
	}

	@Override
	public void onRefresh() {
		// pageid is reset to 0 so that loadCourses requests page 1 and handleResponse clears the
		// old rows.
		pageid = 0;
		loadCourses();
	}

	@Override
	public void onLoadMore() {
		// Continues from the current pageid, asking for the page after the last one loaded.
		loadCourses();
	}
}
