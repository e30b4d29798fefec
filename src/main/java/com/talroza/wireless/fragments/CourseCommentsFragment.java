/*
 * Shows a paged list of comments for the course passed in the fragment arguments under
 * "KEY_COURSE". onActivityCreated reads that course and calls initView, which builds the adapter
 * over the comments list and requests the first page. handleResponse appends each returned page to
 * that same list. A footer row is added after the first successful response, and tapping it asks
 * for the next page. The shared pageid counter is raised before each request and decides when the
 * footer is hidden.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.CourseCommentsAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseCommentInfo;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseCommentsFragment extends BaseFragment{

	private CourseInfo courseInfo;
	private TextView emptyText;
	EmptyLayout emptyLayout;
	private ListView listView;
	private CourseCommentsAdapter adapter;
	private List<CourseCommentInfo> comments;
	private View footerView;
	ProgressBar footerProgressBar;
	TextView footerLoadingText;
	
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_comments, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The course has to be read before initView runs, because loadComments sends nothing while
        // courseInfo is null.
        courseInfo = (CourseInfo)getArguments().getSerializable("KEY_COURSE");
        initView();
    }
    
    @Override
    protected void initView() {
    	super.initView();
    	emptyLayout = (EmptyLayout)getViewById(R.id.general_empty_layout);
    	emptyLayout.setErrorType(2);
    	listView = (ListView)getViewById(R.id.fragment_course_comments_listview);
    	emptyText = (TextView)getViewById(R.id.fragment_course_comments_empty_text);
    	// The adapter is built over this list object, and handleResponse appends to the same
    	// object, so the adapter and the fragment always see the same items.
    	comments = new ArrayList<CourseCommentInfo>();
    	adapter = new CourseCommentsAdapter(getActivity(), comments);
    	listView.setAdapter(adapter);
    	loadComments();
    }
    
    private void loadComments() {
		if (null != courseInfo) {
			// pageid is raised before it is sent, so each request asks for the page after the last
			// one counted. handleResponse steps it back when the response is empty.
			pageid++;
			HttpUtil http = new HttpUtil();
			BkzRequestParams params = new BkzRequestParams();
			// This page size of 20 must match the 20 that handleResponse multiplies by pageid to
			// decide whether more pages remain.
			params.addQueryStringParameter("pagesize", "20");
			params.addQueryStringParameter("pageid", "" + pageid);
			params.addQueryStringParameter("id", "" + courseInfo.getId());
			http.send(HttpMethod.GET, AppConfig.URL_COURSE_COMMENTS, params, new CourseCommentsLoadListener(this));
		}
    }
    
    /**
     * 处理响应数据
     */
    final void handleResponse(String response) {
    	// An empty response only steps pageid back, so that page is asked for again, and a
    	// malformed one is only logged, so the list is left unchanged in both cases.
    	if (!StringUtils.isEmpty(response)) {
    		LogUtils.d(response);
    		JSONObject object;
			try {
				object = new JSONObject(response);
				if (object.getBoolean("success")) {
					List<CourseCommentInfo> tempComments = JSON.parseArray(object.getString("data"), CourseCommentInfo.class);
					if (null != tempComments) {
						// Each page's items are appended to the list the adapter already holds,
						// and setData passes that same list back to refresh the rows.
						comments.addAll(tempComments);
						adapter.setData(comments);
					}
					if (null == comments || comments.size() == 0) {
						emptyText.setVisibility(View.VISIBLE);
					}
					// The footer is built only once, because the footer count check skips this
					// block on later pages. getActivity is checked because a response can arrive
					// after the fragment has left its activity.
					if (null != getActivity() && listView.getFooterViewsCount() == 0) {
						footerView = View.inflate(getActivity(), R.layout.lv_footer, null);
						footerProgressBar = (ProgressBar) ViewHolder.get(footerView, R.id.loading_progress);
						footerLoadingText = (TextView) ViewHolder.get(footerView, R.id.loading_hint);
						footerView.setOnClickListener(this);
						listView.addFooterView(footerView);
						// The footer starts with its spinner hidden, which is the state onClick
						// needs before it will load more.
						footerProgressBar.setVisibility(View.GONE);
					}
					// Fewer items than pageid full pages means the last page came back short. For
					// example, on page 2 with 35 comments, 35 is below 40, so the footer is hidden
					// and no further page is offered.
					if (null != comments && comments.size() < pageid * 20 && null != footerView) {
						footerView.setVisibility(View.GONE);
					}
				} else {
					showToast(object.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	} else {
    		pageid--;
    	}
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Showing the spinner before loading makes a second tap fail the GONE check, so a tap
        // sends at most one request while the spinner is visible.
        if (view == footerView && footerProgressBar.getVisibility() == View.GONE) {
        	footerProgressBar.setVisibility(View.VISIBLE);
        	footerLoadingText.setVisibility(View.GONE);
        	loadComments();
        }
    }
}
