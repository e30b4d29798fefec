/*
 * Shows a month of class homework as a calendar grid above a two-page pager, with year, month, day
 * and selectedIndex as state shared by the month arrows, grid taps and retries. initView sets
 * those fields to today and calls loadHomework, which clears calendarAdapter and requests tasks
 * for one date; setData parses the reply into taskInfos and calls selectDate. selectDate fills
 * both homework pages and rebuilds the grid only when the adapter was cleared.
 */
package com.talroza.wireless.fragments;

import android.content.IntentFilter;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassScheduleNewAltFragment extends BaseFragment implements ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener {

	private GridView calendarGrid;
	private TextView monthLabel;

	/**
	 * Its state doubles as the load flag: 2 while a request runs and 1 after a failure, and the
	 * retry tap in onClick checks it first.
	 */
	EmptyLayout emptyLayout;
	/**
	 * month is 1-based (1 to 12), as the rollover in onClick shows; initView replaces these
	 * starting values with today's date.
	 */
	int year = 2017, month = 6, day = 1;
	/**
	 * Tasks from the last successful reply, null before one; selectDate searches them and hands
	 * them to each newly built calendar adapter.
	 */
	private List<ClassTaskInfo> taskInfos;
	private ClassScheduleCalendarAdapter calendarAdapter;
	private ViewPager viewPager;
	private TextView firstTab,secondTab;
	/**
	 * Grid cells of the shown month; onItemClick indexes it by grid position, so it must stay the
	 * list the current adapter was built with.
	 */
	private List<CalendarDate> dates;
	private ClassScheduleNewAltReceiver practiceStateReceiver;
	private int selectedIndex = -1;

	/**
	 * Both pages get the same task and differ only by "type" (1 or 2); the first tab is
	 * highlighted to match the new adapter's first page.
	 */
	private void showHomework(ClassTaskInfo taskInfo){
		HomeworkFragment homeworkFragment = new HomeworkFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		bundle.putSerializable("ClassTaskInfo", taskInfo);
		homeworkFragment.setArguments(bundle);
		HomeworkFragment homeworkFragment2 = new HomeworkFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("type", 2);
		bundle2.putSerializable("ClassTaskInfo", taskInfo);
		homeworkFragment2.setArguments(bundle2);
		List<Fragment> fragments = new ArrayList<Fragment>();
		
		fragments.add(homeworkFragment);
		fragments.add(homeworkFragment2);
		// A fresh adapter on every call, so both pages are rebuilt from the given task even when
		// it is null.
		viewPager.setAdapter(new SquarePagerAdapter(getChildFragmentManager(), fragments));
		firstTab.setSelected(true);
		secondTab.setSelected(false);
	}
	
	void loadHomework(String date){
		calendarAdapter=null;
		// 2: loading state
		emptyLayout.setErrorType(2);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		// Only the date goes out; after a month change it is the new month with today's day,
		// zero-padded, so month 3 becomes "03".
		params.addQueryStringParameter("date", date);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_COURSE_HOMEWORK, params, new ClassScheduleNewAltLoadListener(this));
	}



	/**
	 * Parses the reply: success stores the list and reselects the stored day, a false flag toasts
	 * messages, and bad JSON prints its trace; both failures show state 1.
	 */
	protected void setData(String data) {
		// An empty reply changes nothing, so the layout stays in whatever state it was in.
		if(!StringUtils.isEmpty(data)){
			try {
				JSONObject json = new JSONObject(data);
				if(json.getBoolean("success")){
					taskInfos = JSON.parseArray(json.getString("data"), ClassTaskInfo.class);
					// Rebuilds the stored date in the padded form, so month 3 and day 7 give
					// "-03-07" after the year.
					selectDate(year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day));
				}else{
					showToast(json.getString("messages"));
					// 1: error state
					emptyLayout.setErrorType(1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				emptyLayout.setErrorType(1);
			}
			
			
		}
	}

	/**
	 * Picks the first task whose date string equals the argument, shows it on both homework pages,
	 * and rebuilds the grid when the adapter has been cleared.
	 */
	private void selectDate(String date){
		ClassTaskInfo info = null;
		if(taskInfos!=null&&taskInfos.size()>0){
			for (int i = 0; i < taskInfos.size(); i++) {
				// A match needs getDateStr() in the same zero-padded form built here, e.g.
				// "2017-06-01".
				if(taskInfos.get(i).getDateStr().equals(date)){
					info = taskInfos.get(i);
					showHomework(info);
					// Only the first task with a matching date is shown; later ones on that date
					// are ignored.
					break;
				}
			}
		}
		// With no task list or no task on that date, both pages are still built with a null task.
		if(info==null){
			showHomework(null);
		}
		// loadHomework clears calendarAdapter, so the grid is rebuilt only after a fresh load; a
		// tap on a day keeps the grid and only swaps the homework pages.
		if (calendarAdapter == null) {
			
			// Built from the stored year and month, not from the date argument, so those fields
			// must already name the shown month.
			dates = CalendarDateController.getCalendarDate(year, month);
			calendarAdapter = new ClassScheduleCalendarAdapter(dates, taskInfos);
			calendarGrid.setAdapter(calendarAdapter);
			
			// selectedIndex is reset to -1 on every month change, so a rebuilt month starts with
			// no highlighted cell.
			if (selectedIndex > 0) {
				calendarAdapter.setSeletedIndex(selectedIndex);
			}
		}
	}
	
	/**
	 * Must run before any click or grid tap, since onClick and onItemClick use the views and
	 * fields set here.
	 */
	protected void initView() {

		emptyLayout = (EmptyLayout) getViewById(R.id.empty_layout,true);
		emptyLayout.setErrorType(2);
		
		getViewById(R.id.pre_month,true);
		getViewById(R.id.next_month,true);
		monthLabel = (TextView) getViewById(R.id.month_label);
		
		calendarGrid = (GridView) getViewById(R.id.calendar_grid);
		calendarGrid.setOnItemClickListener(this);
		viewPager = (ViewPager) getViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);
		firstTab = (TextView) getViewById(R.id.tab_first,true);
		secondTab = (TextView) getViewById(R.id.tab_second,true);
		firstTab.setSelected(true);
		
		year = DateUtils.getYear();
		month = DateUtils.getMonth();
		day = DateUtils.getDay();
		
		// 初始化月份
		monthLabel.setText("" + year + "-" + String.format("%02d", month));
		loadHomework(year+"-"+String.format("%02d", month)+"-"+String.format("%02d", day));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		practiceStateReceiver = new ClassScheduleNewAltReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// HandInCallback broadcasts this same action after a paper is handed in.
		intentFilter.addAction("com.talroza.ielts.update_practice_state");
		getActivity().registerReceiver(practiceStateReceiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pre_month:// 上个月
			// Cleared before the load so selectDate does not reapply a cell position from the old
			// month's layout.
			selectedIndex = -1;
			umengEvent("V429_237");
			// Rolls back across the year, e.g. 2017-01 becomes 2016-12.
			if (month - 1 == 0) {
				month = 12;
				year = year - 1;
			} else {
				month--;
			}
			
			monthLabel.setText("" + year + "-" + String.format("%02d", month));
			// The request for the new month uses today's day of the month.
			day = DateUtils.getDay();
			loadHomework(year+"-"+String.format("%02d", month)+"-"+String.format("%02d", day));
			break;
		case R.id.next_month:// 下个月
			selectedIndex = -1;
			umengEvent("V429_238");
			// Rolls forward across the year, e.g. 2016-12 becomes 2017-01.
			if (month + 1 > 12) {
				month = 1;
				year = year + 1;
			} else {
				month++;
			}
			
			monthLabel.setText("" + year + "-" + String.format("%02d", month));
			day = DateUtils.getDay();
			loadHomework(year+"-"+String.format("%02d", month)+"-"+String.format("%02d", day));
			break;
		case R.id.empty_layout:
			// A tap does nothing while a load is already running (state 2).
			if(emptyLayout.getErrorState()!=2){
				// Loading is set before the request, so a second tap before the reply fails the
				// check above.
				emptyLayout.setErrorType(2);
				// Retries with the stored date, which after a grid tap is the picked day rather
				// than today.
				loadHomework(year+"-"+String.format("%02d", month)+"-"+String.format("%02d", day));
			}
			break;
		case R.id.tab_first:
			firstTab.setSelected(true);
			secondTab.setSelected(false);
			// setCurrentItem fires onPageSelected only on a real page change; its click back onto
			// this tab then targets the page already shown, so the chain stops.
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_second:
			secondTab.setSelected(true);
			firstTab.setSelected(false);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_classschedule_new, null);
	}

	@Override
	public void onDestroy() {
		// The receiver is set in onActivityCreated, so this check guards a fragment destroyed
		// before that ran.
		if(practiceStateReceiver!=null){
			getActivity().unregisterReceiver(practiceStateReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Cells padding in days from the neighbouring months cannot be selected.
		if (!dates.get(position).isInThisMonth()) {
			return;
		}
		
		// A repeat tap on the selected cell returns early, so the pages are not rebuilt.
		if (calendarAdapter.getSeletedIndex() == position) {
			return;
		}
		
		calendarAdapter.setSeletedIndex(position);
		this.selectedIndex = position;
		
		if (calendarAdapter.getSeletedIndex()>=0) {
			Solar solar = calendarAdapter.getItem(calendarAdapter.getSeletedIndex()).getSolar();
			day = solar.solarDay;
			// getSimpleDate must give the same zero-padded form as the task dates, or selectDate
			// finds no match and builds the pages with a null task.
			selectDate(solar.getSimpleDate());
		}
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}
	
	@Override
	public void onPageSelected(int position) {
		if(position == 0){
			// The tab click handler sets the tab highlight along with the page, keeping both tabs
			// in step with a swipe.
			firstTab.performClick();
		}else{
			secondTab.performClick();
		}
		
	}

}
