/*
 * Shows a month calendar grid above a one-page ViewPager that holds a HomeworkFragment for the
 * chosen day. Initial display, month changes and retries send a request with a date parameter.
 * setData stores the returned taskList, and updateForDate finds the task whose date string equals
 * the chosen day and shows it, or null when none matches. The grid for year and month is rebuilt
 * only after loadHomework has set calendarAdapter to null. Tapping a day reuses the loaded list
 * without another request. year, month, day and selectedIndex form the shared selection state;
 * initView replaces their defaults with today's date from DateUtils.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.SquarePagerAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ClassTaskInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.calendar.CalendarDate;
import com.talroza.wireless.views.calendar.CalendarDateController;
import com.talroza.wireless.views.calendar.ClassScheduleCalendarAdapter;
import com.talroza.wireless.views.calendar.DateUtils;
import com.talroza.wireless.views.calendar.Solar;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课表
 */
public class ClassScheduleNewFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/*标题*/
	private TextView dateText;
	/*calendar*/
	private GridView calendarGrid;
	private List<CalendarDate> calendarDates;
	private ClassScheduleCalendarAdapter calendarAdapter;
	/*ViewPager*/
	private ViewPager viewPager;
	EmptyLayout emptyLayout;


	int year = 2017;
	int month = 12;
	int day = 1;
	/**
	 * Grid position of the tapped day, or -1 for none. Changing the month resets it so the new
	 * grid starts with no selection.
	 */
	private int selectedIndex = -1;

	/**
	 * Replaced by each successful response. It stays null until the first one, which updateForDate
	 * tolerates.
	 */
	private List<ClassTaskInfo> taskList;
	/**
	 * 显示作业
	 * @param taskInfo
	 */
	private void showHomework(ClassTaskInfo taskInfo){
		HomeworkFragment homeworkFragment = new HomeworkFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		bundle.putSerializable("ClassTaskInfo", taskInfo);
		homeworkFragment.setArguments(bundle);
		List<Fragment> fragmentsList = new ArrayList<>();
		fragmentsList.add(homeworkFragment);
		SquarePagerAdapter pagerAdapter = new SquarePagerAdapter(getChildFragmentManager(),fragmentsList);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 获取某一天的作业
	 * @param day
	 */
	private void loadHomework(String day){
		// Setting the adapter to null marks the calendar as stale, so the next updateForDate
		// rebuilds the grid for the current year and month.
		calendarAdapter = null;
		emptyLayout.setErrorType(2);
		HttpUtil util = new HttpUtil();
		util.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("date",day);
		util.send(HttpRequest.HttpMethod.GET, AppConfig.URL_COURSE_HOMEWORK, params, new ClassScheduleNewLoadListener(this));
	}

	/**
	 * Searches linearly for the first task whose getDateStr equals day. The strings must match
	 * exactly, for example 2018-03-05; otherwise showHomework receives null.
	 */
	private void updateForDate(String day){
		ClassTaskInfo taskInfo = null;
		if(taskList!=null&&taskList.size()>0){
			for (int i=0;i<taskList.size();i++){
				if(taskList.get(i).getDateStr().equals(day)){
					taskInfo = taskList.get(i);
					break;
				}
			}
		}
		if(taskInfo == null){
			showHomework(null);
		}else{
			showHomework(taskInfo);
		}


		// The grid is rebuilt only after a new load; taps within a month keep the grid and move
		// only the selection. A saved selectedIndex is applied again after a rebuild, for example
		// after a retry.
		if(calendarAdapter==null){
			calendarDates = CalendarDateController.getCalendarDate(year, month);
			calendarAdapter = new ClassScheduleCalendarAdapter(calendarDates,taskList);
			calendarGrid.setAdapter(calendarAdapter);
			if (selectedIndex>0){
				calendarAdapter.setSeletedIndex(selectedIndex);
			}
		}
	}

	@Override
	protected void initView() {
		emptyLayout = getViewById(R.id.emptyLayout, true);
		emptyLayout.setErrorType(2);
		getViewById(R.id.iv_last_month,true);
		getViewById(R.id.iv_next_month,true);
		dateText = getViewById(R.id.tv_date);
		calendarGrid = getViewById(R.id.calendar);
		calendarGrid.setOnItemClickListener(this);
		viewPager = getViewById(R.id.viewpager);
		// Starts on today's date, so the first request asks for today.
		year = DateUtils.getYear();
		month = DateUtils.getMonth();
		day = DateUtils.getDay();
		// The title shows the year and a zero-padded month, for example 2018-03.
		dateText.setText(year+"-"+ String.format("%02d",month));
		loadHomework(year+"-"+ String.format("%02d",month)+"-"+String.format("%02d",day));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_last_month:
			selectedIndex = -1;
			umengEvent("V429_237");
			// January steps back to December of the previous year, so 2018-01 becomes 2017-12.
			if(month-1==0){
				year--;
				month=12;
			}else {
				month--;
			}
			dateText.setText(year+"-"+ String.format("%02d",month));
			// The request keeps today's day number within the newly shown month.
			day = DateUtils.getDay();
			loadHomework(year+"-"+ String.format("%02d",month)+"-"+String.format("%02d",day));
			break;
		case R.id.iv_next_month:
			selectedIndex = -1;
			umengEvent("V429_238");
			// December wraps forward to January of the next year, so 2017-12 becomes 2018-01.
			if(month+1>12){
				month=1;
				year++;
			}else {
				month++;
			}
			dateText.setText(year+"-"+ String.format("%02d",month));
			day = DateUtils.getDay();
			loadHomework(year+"-"+ String.format("%02d",month)+"-"+String.format("%02d",day));
			break;
		case R.id.emptyLayout:
			// Taps are ignored while the overlay is in state 2, which loadHomework sets before
			// each request.
			if(emptyLayout.getErrorState()!=2) {
				emptyLayout.setErrorType(2);
				loadHomework(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day));
			}
			break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_class_new_schedule, null);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only days that belong to the shown month and are not already selected react. Days padded
		// in from neighbouring months are ignored.
		if (calendarDates.get(position).isInThisMonth() && calendarAdapter.getSeletedIndex() != position) {
			calendarAdapter.setSeletedIndex(position);
			selectedIndex = position;
			if(calendarAdapter.getSeletedIndex()>=0) {
				Solar solar = calendarAdapter.getItem(calendarAdapter.getSeletedIndex()).getSolar();
				// day follows the tap, so a later retry reloads for this date.
				day = solar.solarDay;
				updateForDate(solar.getSimpleDate());
			}

		}
	}
	/**
	 * An empty response is ignored, leaving the overlay as it was. success must be a JSON boolean;
	 * a false value shows the server's messages text and state 1. The lookup date is rebuilt from
	 * year, month and day in the same zero-padded form used for requests.
	 */
	protected void setData(String response){
		if(!StringUtils.isEmpty(response)){
			try {
				JSONObject json = new JSONObject(response);
				if (json.getBoolean("success")){
					taskList = JSON.parseArray(json.getString("data"), ClassTaskInfo.class);
					updateForDate(year+"-"+String.format("%02d",month)+"-"+String.format("%02d",day));
				}else {
					showToast(json.getString("messages"));
					emptyLayout.setErrorType(1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				emptyLayout.setErrorType(1);
			}

		}
	}

}
