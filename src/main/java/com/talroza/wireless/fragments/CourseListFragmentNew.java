/*
 * Shows a paged list of courses of one type, fetched 20 at a time with an HTTP GET and displayed
 * in a pull-to-refresh list. loadCourses advances the shared page counter and sends the request,
 * and the reply goes to CourseListLoadListener. handleResponse merges each parsed page into the
 * courses list the adapter shows, and turns load-more off once a page comes back short. Refresh,
 * retry from the empty view, becoming visible and scrolling to the end all go through loadCourses.
 * Refresh and retry first reset the counter so the next request is page one.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.adapters.CourseListAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 课程列表
 */
public class CourseListFragmentNew extends BaseFragment implements OnItemClickListener,OnLoadMoreListener,OnRefreshListener{
    private CourseListAdapter adapter;
    /**
     * Course category sent as the type query parameter; onCreate reads it from the arguments or
     * from saved state.
     */
    private int type;
    private List<CourseInfo> courses;
    private HttpHandler<String> httpHandler;
    private RefreshListView listView;
    EmptyLayout emptyLayout;

    /**
     * Set once the views exist, so setUserVisibleHint cannot load before bindViews has run.
     */
    private boolean viewCreated = false;
    /**
     * Set when a request starts; setUserVisibleHint skips loading while it is true.
     */
    private boolean loading = false;

    /**
     * 获取课程列表
     */
    private void loadCourses() {
        // pageid holds the last requested page; incrementing it before the params are built means
        // a reset to 0 requests page 1.
        loading = true;
        pageid ++;
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.cacheInMemory(true);
        BkzRequestParams params = new BkzRequestParams();
        params.addQueryStringParameter("pagesize", "20");
        params.addQueryStringParameter("pageid", pageid + "");
        // Only types 10 to 13 add a type parameter; any other value sends the request without one.
        switch (type) {
            case 10:
                params.addQueryStringParameter("type", "10");
                break;
            case 11:
                params.addQueryStringParameter("type", "11");
                break;
            case 12:
                params.addQueryStringParameter("type", "12");
                break;
            case 13:
                params.addQueryStringParameter("type", "13");
                break;
        }
        // The handle is kept so onDestroy can cancel a request still in flight.
        httpHandler = httpUtil.send(HttpMethod.GET, AppConfig.URL_COURSES_COMMON, params, true, new CourseListLoadListener(this));
    }

    private void bindViews(View view) {
        emptyLayout = ViewHolder.get(view, R.id.cmv);
        emptyLayout.setOnClickListener(this);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        listView = ViewHolder.get(view, R.id.lv);
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);

        courses = new ArrayList<>();
        adapter = new CourseListAdapter(getActivity(), courses);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        // A 1-pixel-wide, 10dp-high spacer below the last row; it takes a list position, which
        // onItemClick filters out.
        View footerView = new View(getActivity());
        footerView.setLayoutParams(new AbsListView.LayoutParams(1, TDevice.dpToPixel(10)));
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(this);
    }

    void handleResponse(String response) {
        if (StringUtils.isEmpty(response)) {
            emptyLayout.setErrorType(EmptyLayout.NODATA);
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                List<CourseInfo> data = JSON.parseArray(json.getString("data"), CourseInfo.class);
                // Page 1 replaces the list, so a refresh or retry drops the old rows, while later
                // pages append.
                if (pageid == 1) {
                    courses.clear();
                }
                if (data != null) {
                    courses.addAll(data);
                    adapter.setData(courses);
                }
                // A short page means there is no more data: on page 2 with 35 rows, 35 < 40
                // disables load-more until onRefresh turns it back on.
                if (adapter.getCount() < pageid * 20) {
                    listView.setCanLoadMore(false);
                }
                if (adapter.getCount() == 0) {//空页面
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                }
            } else {
                // When success is false, the server's messages text is shown and the empty view
                // switches to the error state, where a tap retries.
                showToast(json.getString("messages"));
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        } catch (Exception e) {
            // Bad JSON or a missing key also ends in the error state.
            if (null != emptyLayout) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            e.printStackTrace();
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators, whichever one was active.
     */
    final void finishRefresh() {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads at once only when already visible; otherwise setUserVisibleHint triggers the first
        // load.
        if (getUserVisibleHint()) {
            loadCourses();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cmv:
                // Taps are ignored while the loading state shows, so a retry cannot start twice;
                // resetting pageid to 0 makes loadCourses fetch and replace page 1.
                if(emptyLayout.getErrorState() != EmptyLayout.NETWORK_LOADING) {
                    pageid = 0;
                    loadCourses();
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the type comes from the fragment arguments; after recreation it comes
        // from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            type = getArguments().getInt("type");
        } else {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_course_list, null);
        bindViews(view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroy() {
        if(httpHandler != null){
            httpHandler.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Offset by one because row 0 is not a course: position 1 maps to courses[0].
        // Positions past the last course belong to the footer spacer.
        if (position > courses.size()) {
            return;
        }
        CourseInfo course = courses.get(position - 1);
        // Opens the native detail page when the course is bought, has no click URL, or is not an
        // appointment course; only an unbought appointment course with a URL opens that URL in a
        // web view.
        if (course.isIbuyed() || StringUtils.isEmpty(course.getClickUrl()) || !course.isAppointment()) {
            Bundle bundle = new Bundle();
            bundle.putString("courseId", course.getId() + "");
            openActivity(CourseDetailNew.class, bundle);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("URL", course.getClickUrl());
            openActivity(WebViewActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        loadCourses();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and re-enables load-more, which handleResponse may have turned off
        // after a short page.
        pageid = 0;
        listView.setCanLoadMore(true);
        loadCourses();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Needs the view to exist, so that listView and the adapter are bound, and no request
        // already started.
        if (isVisibleToUser && viewCreated && !loading) {
            loadCourses();
        }
    }
}
