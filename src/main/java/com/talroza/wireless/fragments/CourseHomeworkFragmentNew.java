/*
 * Shows the homework home screen: a score dial with a target, a horizontal strip of calendar
 * dates, a completion bar and the homework list for the selected date. After the views are set up,
 * loadCalendar fetches the calendar. handleCalendarResponse fills the dial and the date strip,
 * selects today's date and chains loadHomeworks, whose result handleHomeworksResponse turns into
 * the list. Tapping an item routes it by type to a matching screen and starts a seconds timer for
 * unfinished work. onResume reports that time when the user comes back, and
 * onSaveInstanceState/onCreate carry the timer across recreation.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CoursePicHomeWorkActivity;
import com.talroza.wireless.activities.CoursePracticeDetail;
import com.talroza.wireless.activities.HomeworkResultActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.adapters.CourseHomeworkAdapterNew;
import com.talroza.wireless.adapters.CourseHomeworkDateAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.beans.HomeworkCalendarInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.DialProgressBar;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.HorizontalListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业首页
 */
public class CourseHomeworkFragmentNew extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Overlays for the date strip and the homework list; onClick uses their ids to retry
	 * loadCalendar or loadHomeworks.
	 */
	EmptyLayout dateEmptyLayout;
	EmptyLayout homeworkEmptyLayout;
	
	private DialProgressBar scoreProgress;
	private TextView targetScoreText;
	HorizontalListView dateList;
	CourseHomeworkDateAdapter dateAdapter;
	private ProgressBar completeProgress;
	private TextView completePercentText;
	private ListView homeworkList;
	private CourseHomeworkAdapterNew homeworkAdapter;
	/**
	 * Starts as the same list the adapter is built with; handleHomeworksResponse later swaps in
	 * the parsed list, and onItemClick indexes into whatever list this field holds.
	 */
	private List<CourseHomework> homeworks = new ArrayList<CourseHomework>();
	List<HomeworkCalendarInfo> calendarInfos;
	/**
	 * Stays null until a calendar response selects a date; setUserVisibleHint treats null as
	 * "calendar not loaded yet".
	 */
	String selectedDate;
	
	private HomeworkUpdateReceiver updateReceiver;
	
	/**
	 * Both are epoch seconds; a startTime of 0 means no homework is being timed.
	 */
	private long startTime, endTime;
	private int homeworkId;
	
	/**
	 * 获取作业日历
	 */
	void loadCalendar(){
		dateEmptyLayout.setErrorType(2);
		HttpUtil httpUtil = new HttpUtil();
		// Same endpoint as loadHomeworks but without a date parameter, so the response carries the
		// scores and calendar sections.
		httpUtil.send(HttpMethod.GET, AppConfig.URL_GET_HOMEWORK_BYDAY, new CourseHomeworkNewLoadListener(this));
	}
	
	private void reportStudyTime(long second){
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			// Values are sent as strings: the id of the homework last opened for timing and the
			// elapsed seconds computed in onResume.
			entity.addPart("id", new StringBody(""+homeworkId));
			entity.addPart("second", new StringBody(""+second));
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.send(HttpMethod.POST, AppConfig.URL_HOMEWORK_TIME, params, new HomeworkSubmitLoadListener(this));
	}
	
	private void openHomework(CourseHomework homework){
		// Statuses 2 and 4 can be reopened even when isDoValid is false; any other status on
		// invalid homework only shows the expired toast.
		if(!homework.isDoValid() && homework.getDidStatus()!=2 && homework.getDidStatus()!=4){
			showToast("该作业已经过期了，下次记得早点哦");
			return;
		}
		// Timing starts only for statuses other than 2 and 4, so reopening that work is never
		// reported to URL_HOMEWORK_TIME.
		if(homework.getDidStatus()!=2 && homework.getDidStatus()!=4){
			startTime = System.currentTimeMillis()/1000;
			homeworkId = homework.getId();
		}
		Bundle bundle=new Bundle();
		switch(homework.getType()){
		case 1:
		case 2:
		case 5:
			// A non-empty courseHomeworkCount sends the item to the result screen; otherwise it
			// opens the exam detail with tag 3 and its own type.
			if(!StringUtils.isEmpty(homework.getCourseHomeworkCount())){
				AppConfig.isCompleteAnswer = true;
				bundle.putString("courseHomeworkCount", homework.getCourseHomeworkCount());
				// 批改作业
				if(homework.getDidStatus()==4){
					bundle.putBoolean("isPiGai", true);
				}
				bundle.putSerializable("CourseHomework", homework);
				openActivity(HomeworkResultActivity.class, bundle);
			}else{
				if(homework.getDidStatus()==2 || homework.getDidStatus()==4)
					AppConfig.isCompleteAnswer = true;
				// examTestId is added only for type 2 items flagged as analog exams.
				if(homework.getType()==2 && homework.isAnalogExam()){
					bundle.putString("examTestId", homework.getExamTestId());
				}
				bundle.putString("id", ""+homework.getId());
				bundle.putInt("tag", 3);
				bundle.putInt("type", homework.getType());
				openActivity(RealExamDetail.class,bundle);
			}
			break;
		case 3:
		case 32:
		case 34:
			Intent intent = new Intent(getActivity(), StudyExerciseActivity.class);
			intent.putExtra("id", homework.getId());
			if (homework.getDidStatus() == 2) {
				intent.putExtra("isDoneCourseWork", true);
			}
			intent.putExtra("type", 100);
			getActivity().startActivity(intent);
			break;
		case 4:
			bundle.putString("id",""+homework.getId());
			if(homework.getDidStatus()==2 || homework.getDidStatus()==4)
				bundle.putBoolean("isFinished", true);
			openActivity(CoursePracticeDetail.class, bundle);
			break;
		case 6:
			fetchPracticeDetail(homework);
			break;
		case 11:
			bundle.putString("id", ""+homework.getId());
			if(homework.getDidStatus()==2 || homework.getDidStatus()==4)
				bundle.putBoolean("isFinished", true);
			openActivity(CoursePicHomeWorkActivity.class, bundle);
			break;
		case 31:
			Intent i = new Intent(getActivity(), WordMemoryList.class);
			i.putExtra("state", homework.getDidStatus());
			i.putExtra("hwid", homework.getId());
			i.putExtra("wordDegree", homework.getWdegree());
			// wpart is passed as a zero-based index, e.g. wpart 1 gives index 0.
			i.putExtra("index", homework.getWpart()-1);
			getActivity().startActivity(i);
			break;
		case 33:
			Intent i2 = new Intent(getActivity(), WordMemoryList.class);
			i2.putExtra("state", homework.getDidStatus());
			i2.putExtra("hwid", homework.getId());
			// categoryIdCustom picks the word degree: 5 gives 7, 4 gives 8, anything else 6.
			i2.putExtra("wordDegree", homework.getCategoryIdCustom()==5 ? 7 : (homework.getCategoryIdCustom()==4 ? 8 :6));
			i2.putExtra("index", homework.getWpart()-1);
			getActivity().startActivity(i2);
			break;
		case 35:
			Intent i3 = new Intent(getActivity(), WordMemoryList.class);
			i3.putExtra("state", homework.getDidStatus());
			i3.putExtra("hwid", homework.getId());
			// Same mapping with a different range: 5 gives 10, 4 gives 11, anything else 9.
			i3.putExtra("wordDegree", homework.getCategoryIdCustom()==5 ? 10 : (homework.getCategoryIdCustom()==4 ? 11 :9));
			i3.putExtra("index", homework.getWpart()-1);
			getActivity().startActivity(i3);
			break;
		case 100:
			bundle.putString("URL", homework.getH5url());
			openActivity(WebViewActivity.class, bundle);
			break;
		 default:
			break;
		}
	}
	
	/**
	 * 处理作业日历数据
	 */
	void handleCalendarResponse(String jsonStr){
		try {
			JSONObject obj = new JSONObject(jsonStr);
			if(obj.getBoolean("success")){
				//分数
				if(obj.has("scores")){
					scoreProgress.setMaxValues((float)obj.getJSONObject("scores").getDouble("total"));
					if(obj.getJSONObject("scores").getDouble("target")>0){
						scoreProgress.setTargetScore((float)obj.getJSONObject("scores").getDouble("target"));
						// The pattern drops trailing zeros, e.g. a target of 6.5 shows "目标：6.5分"
						// and 7.0 shows "目标：7分".
						DecimalFormat dfs = new DecimalFormat("###################.###########");
						targetScoreText.setText("目标："+dfs.format(obj.getJSONObject("scores").getDouble("target"))+"分");
					}else{
						scoreProgress.setTargetScore(0.0f);
						targetScoreText.setText("目标分未设置");
					}
					scoreProgress.setCurrentValues((float)obj.getJSONObject("scores").getDouble("now"));
				}
				// 日历
				if(obj.has("calendars") && !StringUtils.isEmpty(obj.getString("calendars"))){
					calendarInfos = JSON.parseArray(obj.getJSONObject("calendars").getString("calendars"), HomeworkCalendarInfo.class);
					dateAdapter.setData(calendarInfos);
					int todayIndex = obj.getJSONObject("calendars").getInt("todayIndex");
					dateAdapter.setTodayIndex(todayIndex);
					// todayIndex must be a valid index into the parsed list; it sets both the
					// highlighted day and the date that loadHomeworks queries.
					selectedDate = calendarInfos.get(todayIndex).getDate();
					dateAdapter.setSelectIndex(todayIndex);
					loadHomeworks();
					// The strip scrolls to today after a two-second delay.
					dateList.postDelayed(new ScrollToPositionTask(this, todayIndex), 2000);
				}
			}else {
				showToast(obj.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取选中日期的作业
	 */
	void loadHomeworks(){
		homeworkEmptyLayout.setErrorType(2);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("date", selectedDate);
		HttpUtil httpUtil = new HttpUtil();
		// Memory caching is off, so switching back to a date fetches its list again.
		httpUtil.cacheInMemory(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_GET_HOMEWORK_BYDAY, params, new HomeworkListLoadListener(this));
	}
	
	private void fetchPracticeDetail(CourseHomework homework){
		ShowProgressDialog("正在获取数据，请稍候...");
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
		String Url = AppConfig.URL_COURSE_PRACTICE;
		params.addQueryStringParameter("id", ""+homework.getId());
		httpUtil.send(HttpMethod.GET, Url, params, new HomeworkOpenLoadListener(this, homework));
	}

	/**
	 * 处理作业数据
	 * @param jsonStr 作业json字符串
	 */
	void handleHomeworksResponse(String jsonStr){
		try {
			JSONObject obj = new JSONObject(jsonStr);
			if(obj.getBoolean("success")){
				// Old rows are cleared and the adapter notified first, so stale items vanish even
				// when the response has no data section.
				if(homeworks!=null && homeworks.size()>0){
					homeworks.clear();
					homeworkAdapter.notifyDataSetChanged();
				}
				if(obj.has("data")){
					homeworks = JSON.parseArray(obj.getJSONObject("data").getString("homeworks"), CourseHomework.class);
					homeworkAdapter.setData(homeworks);
					// The same percentage drives the bar and the label, e.g. 40 shows "40%".
					completeProgress.setProgress(obj.getJSONObject("data").getInt("completePercent"));
					completePercentText.setText(obj.getJSONObject("data").getInt("completePercent")+"%");
				}
				// Covers both a missing data section and a parse that yields null or nothing.
				if(homeworks == null || homeworks.size()==0){
					homeworkEmptyLayout.setErrorType(13, "本日无作业");
				}
			}else{
				showToast(obj.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		super.initView();
		
		dateEmptyLayout = getViewById(R.id.layout_emptylayout, true);
		homeworkEmptyLayout = getViewById(R.id.layout_home_empty, true);
		dateList = getViewById(R.id.layout_homework_horizontal_list);
		
		scoreProgress = getViewById(R.id.progress_score);
		targetScoreText = getViewById(R.id.text_score_target);
		completeProgress = getViewById(R.id.progress_data);
		completePercentText = getViewById(R.id.text_complete_percent);
		homeworkList = getViewById(R.id.listview_homework);
		homeworkList.setOnItemClickListener(this);
		
		// The date adapter starts with no data; handleCalendarResponse supplies it.
		dateAdapter = new CourseHomeworkDateAdapter(getActivity(), null);
		dateList.setAdapter(dateAdapter);
		homeworkAdapter = new CourseHomeworkAdapterNew(getActivity(), homeworks);
		homeworkList.setAdapter(homeworkAdapter);
		
		dateEmptyLayout.setErrorType(4);
		
		dateList.setOnItemClickListener(new HomeworkCalendarItemClickListener(this));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		loadCalendar();
		updateReceiver = new HomeworkUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talroza.ielts.update_practice_state");
		filter.addAction("com.talroza.ielts.AbilityToGrow.categorychanged");
		getActivity().registerReceiver(updateReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_emptylayout:
			loadCalendar();
			break;
		case R.id.layout_home_empty:
			loadHomeworks();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 恢复 onSaveInstanceState 保存的计时状态
		if(null != savedInstanceState){
			startTime = savedInstanceState.getLong("startTime");
			homeworkId = savedInstanceState.getInt("homeworkId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Inflated with no parent container.
		return inflater.inflate(R.layout.fragment_course_homework_new, null);
	}

	@Override
	public void onDestroy() {
		// Unregisters only when a receiver was created and the fragment is still attached.
		if (null != updateReceiver && null != getActivity())
			getActivity().unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position maps straight onto the homeworks field, so it must hold the same list the
		// adapter shows.
		openHomework(homeworks.get(position));
	}

	@Override
	public void onResume() {
		super.onResume();
		// For example, opening at 1000 and resuming at 1012 reports 12 seconds; 5 seconds or less
		// is dropped, and the timer is reset either way.
		if(startTime>0){
			endTime = System.currentTimeMillis()/1000;
			if(endTime-startTime>5){
				reportStudyTime(endTime-startTime);
			}
			startTime = 0;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("startTime", startTime);
		outState.putInt("homeworkId", homeworkId);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads the calendar the first time the page becomes visible without a selected date.
		if(isVisibleToUser && selectedDate==null)
			loadCalendar();
	}
	
}
