/*
 * Loads the user's class schedule with one GET and shows it as pages of a ViewPager, with a
 * MagicIndicator tab strip bound to the same pager. A load starts from onActivityCreated or
 * setUserVisibleHint, but only while the fragment is visible and holds no schedule, so returning
 * to a loaded page does not fetch again. Tapping the EmptyLayout retries. The request's listener
 * is given this fragment, and handleResponse replaces scheduleList, rebuilds the pager adapter and
 * indicator, and sets the overlay's empty or error state.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ClassSchedulePagerAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ClassScheduleInfo;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 课表
 */

public class ClassScheduleFragment extends BaseFragment {

	EmptyLayout emptyLayout;
	ViewPager viewPager;
	private MagicIndicator magicIndicator;
	private ClassSchedulePagerAdapter pagerAdapter;
	List<ClassScheduleInfo> scheduleList = new ArrayList<ClassScheduleInfo>();


private void setupIndicator() {
	final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
	commonNavigator.setScrollPivotX(0.35f);
	// The month adapter receives this fragment rather than a copy of the data.
	commonNavigator.setAdapter(new ClassScheduleMonthAdapter(this));
	magicIndicator.setNavigator(commonNavigator);
	// Binding makes the indicator follow the pager's scrolling and page selection. It runs after
	// the pager has its new adapter.
	ViewPagerHelper.bind(magicIndicator, viewPager);
}

		/**
		 * success must be a JSON boolean. A false value shows the server's messages text and puts
		 * the overlay in state 1. Any exception, including a missing field, also ends in state 1.
		 */
		final void handleResponse(String response){
		try {
			JSONObject json = new JSONObject(response);	
			if(json.getBoolean("success")) { 
				scheduleList = JSON.parseArray(json.getString("data"), ClassScheduleInfo.class);

				pagerAdapter = new ClassSchedulePagerAdapter(getChildFragmentManager(), scheduleList);
				viewPager.setAdapter(pagerAdapter);
				setupIndicator();
					// An empty schedule shows a prompt telling the user that no course has been
					// signed up for yet.
					if(pagerAdapter.getCount() == 0) { 
						emptyLayout.setErrorType(3,"你还没有报名任何课程\n赶快去报一个吧");  
						return;
					}  
			}else {
				showToast(json.getString("messages"));
				emptyLayout.setErrorType(1); 
			}
		} catch (Exception e) {
			emptyLayout.setErrorType(1); 
			e.printStackTrace();
		}
	}
	private void loadSchedule(){
		// State 2 is set before every request, including retries started by tapping the overlay.
		emptyLayout.setErrorType(2);
		HttpUtil util = new HttpUtil();
		util.send(HttpRequest.HttpMethod.GET, AppConfig.URL_GETMYCLASSSCHEDULE, null , true, new ClassScheduleLoadListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		// Passing true routes taps on the overlay to onClick, where they trigger a reload.
		emptyLayout = getViewById(R.id.emptyLayout, true);
		magicIndicator = getViewById(R.id.magic_indicator);
		viewPager = getViewById(R.id.bubbles_viewpager);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// The user-visible hint defaults to true, so a fragment outside a pager loads here. Inside
		// a pager, hidden pages wait for setUserVisibleHint.
		if(getUserVisibleHint() && (scheduleList==null||scheduleList.size()==0)) {
			loadSchedule();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.emptyLayout:
			loadSchedule();
			break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_test_class_schedule_bucket, null);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// emptyLayout is null until initView runs, so a visibility change that arrives earlier is
		// ignored, and onActivityCreated performs the load instead.
		if(isVisibleToUser && emptyLayout != null){
			if(scheduleList==null||scheduleList.size()==0) {
				loadSchedule();
			}
		}
	}
}
