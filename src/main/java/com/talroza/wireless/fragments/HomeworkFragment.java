/*
 * Lists either a course's homework or its class schedule, taking both the type (1 for homework,
 * anything else for schedule) and the ClassTaskInfo from the arguments. initView picks the adapter
 * and shows the empty layout as a list header when there is nothing to show. onItemClick sends
 * each tap to the homework handler or the schedule handler. Homework taps open a screen chosen by
 * the item's type and status, or start a course-practice request; schedule taps open a live class
 * URL once the class is close to starting.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CoursePracticeDetail;
import com.talroza.wireless.activities.HomeworkResultActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.adapters.ClassSchedulekAdapter;
import com.talroza.wireless.adapters.HomeworkAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ClassTaskInfo;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HomeworkFragment extends BaseFragment implements OnItemClickListener {	
	
	private ClassTaskInfo classTaskInfo;	// 课程基本信息
	
	//	listview数据适配器
	private HomeworkAdapter homeworkAdapter;
	private ClassSchedulekAdapter scheduleAdapter;
	
	private int type;	//	课程作业or课程安排类型
	private ListView listView;
	private EmptyLayout emptyLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_homework, null);
		initView(view);
        //动态注册要切换皮肤的View,进行换肤
        ThemeManager.getInstance().addSkinViews(view);
        return view;
	}
	
	protected void initView(View view) {
		
		emptyLayout = new EmptyLayout(getActivity());
        ThemeManager.getInstance().addSkinViews(emptyLayout);
		emptyLayout.setFocusable(true);
		emptyLayout.setClickable(true);
		emptyLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TDevice.dpToPixel(270)));
		listView = ViewHolder.get(view, R.id.list_view);
		listView.setOnItemClickListener(this);
		// The empty layout is added as a header before any setAdapter call, as ListView requires
		// on older Android versions; it is removed below whenever there are rows, so list
		// positions then equal data indexes.
		listView.addHeaderView(emptyLayout);
		
		homeworkAdapter = new HomeworkAdapter(getActivity(), null);
		listView.setAdapter(homeworkAdapter);
		
		// Without task info only the empty state is shown: error type 9 for homework and 14 for
		// the schedule.
		if(classTaskInfo == null){
			if(type == 1){
				emptyLayout.setErrorType(9);
			}else {
				emptyLayout.setErrorType(14);
			}
		}else {
			if(type == 1){	//	作业
				homeworkAdapter = new HomeworkAdapter(getActivity(), classTaskInfo.getClientCourseHomeworks());
				listView.setAdapter(homeworkAdapter);
				if(homeworkAdapter.getCount() == 0){
					emptyLayout.setErrorType(9);
				}else {
					listView.removeHeaderView(emptyLayout);
				}
			}else {		//	课程安排
				scheduleAdapter = new ClassSchedulekAdapter(getActivity(), classTaskInfo.getClientCourseParts());
				listView.setAdapter(scheduleAdapter);
				
				if(scheduleAdapter.getCount() == 0){
					emptyLayout.setErrorType(14);
				}else {
					listView.removeHeaderView(emptyLayout);
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null){
			type = (int) getArguments().getInt("type");
		}else{
			type = (int) savedInstanceState.getInt("type");
		}
		// Unlike type, classTaskInfo is always re-read from the arguments, so it must still be
		// there after the fragment is recreated.
		classTaskInfo = (ClassTaskInfo) getArguments().getSerializable("ClassTaskInfo");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("type", type);
	}
	/**
	 * position is used directly as the data index, which relies on the header having been removed
	 * whenever rows exist.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if(type == 1){		//	作业事件
			handleHomeworkClick(position);
		}else {		//	课程安排事件
			handleLiveSectionClick(position);
		}
	}

	private void handleHomeworkClick(int position){
		Intent intent;
		CourseHomework cw = classTaskInfo.getClientCourseHomeworks().get(position);
		// Out-of-date work is blocked only when its status is neither 2 nor 4; work with status 2
		// or 4 still opens after its validity ends.
		if(!cw.isDoValid() && cw.getDidStatus()!=2 && cw.getDidStatus()!=4){		//该作业已经过期了，下次记得早点哦
			showToast("该作业已经过期了，下次记得早点哦");
		}else {
			Bundle bundle = new Bundle();
			
			switch (cw.getType()) {
			case 1:
			case 2:
			case 5:
				// Types 1, 2 and 5 go to the result screen when a homework count is present, and
				// otherwise to the exam screen with tag 3.
				if (!StringUtils.isEmpty(cw.getCourseHomeworkCount())) {
					// This sets a shared static flag that stays set after the method returns; the
					// else branch sets it only for status 2 or 4.
					AppConfig.isCompleteAnswer = true;
					bundle.putString("courseHomeworkCount", cw.getCourseHomeworkCount());
					if (cw.getDidStatus() == 4) {
						bundle.putBoolean("isPiGai", true);
					}
					bundle.putSerializable("CourseHomework", cw);
					openActivity(HomeworkResultActivity.class, bundle);
				} else {
					if (cw.getDidStatus() == 2 || cw.getDidStatus() == 4)
						AppConfig.isCompleteAnswer = true;
					if (cw.getType() == 2 && cw.isAnalogExam()) {
						bundle.putString("examTestId", cw.getExamTestId());
					}
					bundle.putString("id", cw.getId() + "");
					bundle.putInt("tag", 3);
					bundle.putInt("type", cw.getType());
					openActivity(RealExamDetail.class, bundle);
				}
				break;
			case 3:
			case 32:
			case 34:
				// Types 3, 32 and 34 all open the exercise screen with type 100; isDoneCourseWork
				// is added only for status 2.
				intent = new Intent(getActivity(), StudyExerciseActivity.class);
				intent.putExtra("id", cw.getId());
				if (cw.getDidStatus() == 2) {
					intent.putExtra("isDoneCourseWork", true);
				}
				intent.putExtra("type", 100);
				getActivity().startActivity(intent);
				break;
			case 4:
				// 课程实践
				bundle.putString("id", cw.getId() + "");
				openActivity(CoursePracticeDetail.class, bundle);
				break;
			case 6:
				loadCoursePractice(cw);
				return;
			case 33:// 词汇学习任务单
				intent = new Intent(getActivity(), WordMemoryList.class);
				intent.putExtra("state", cw.getDidStatus());
				intent.putExtra("hwid", cw.getId());
				intent.putExtra("wordDegree", cw.getCategoryIdCustom());
				// wpart is 1-based while the list index is 0-based, so wpart 1 becomes index 0.
				intent.putExtra("index", cw.getWpart()-1);
				getActivity().startActivity(intent);
				break;
			case 35:
				intent = new Intent(getActivity(), WordMemoryList.class);
				intent.putExtra("state", cw.getDidStatus());
				intent.putExtra("hwid", cw.getId());
				// Type 35 differs from type 33 only in passing the fixed wordDegree 91 instead of
				// the item's own category.
				intent.putExtra("wordDegree", 91);
				intent.putExtra("index", cw.getWpart()-1);
				getActivity().startActivity(intent);
				break;
			case 100:// 表示H5页面
				bundle.putString("URL", cw.getH5url());
				openActivity(WebViewActivity.class, bundle);
				break;
			default:
				break;
			}
		}
  	}
	/**
	 * 课程实践
	 */
	private void loadCoursePractice(final CourseHomework cw){
		// Shows a progress dialog, turns off disk caching and requests the practice by homework
		// id, handing cw and this fragment to HomeworkStartListener.
		ShowProgressDialog("正在获取数据，请稍候...");
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
    	String url = AppConfig.URL_COURSE_PRACTICE;
		params.addQueryStringParameter("id", cw.getId() + "");
		httpUtil.send(HttpMethod.GET, url, params, new HomeworkStartListener(this, cw));
	}
	
	private void handleLiveSectionClick(int position){
		SectionInfo info = scheduleAdapter.getItem(position);
		// Checks run in order: a live URL must exist, then a start time, and then the countdown
		// must be under 15 * 60 = 900, the limit the message gives as 15 minutes.
		if(!StringUtils.isEmpty(info.getLiveUrl())){
			if(!StringUtils.isEmpty(info.getStartTimeStr())){
				if(info.getCountDown() < 15 * 60){
					if(info.isPrivateClz()){		//	私教课调用原生播放
						// ACTION_VIEW with the URL lets the system choose the app; other classes
						// load the URL in WebViewActivity.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(info.getLiveUrl()));
						startActivity(intent);
					}else{
						startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("URL", info.getLiveUrl()));
					}
				}else{
					showToast("还未到开课时间，只可提前15分钟内进入课程");
				}
			}else{
				// Without a start time the user is told to ask for it, by WeChat when WEIXIN_VIP
				// is set and otherwise by phone.
				if(StringUtils.isEmpty(AppConfig.WEIXIN_VIP)){
					showToast("上课时间请电话联系:" + AppConfig.NUMBER_VIP);
				}else{
					showToast("上课时间请微信联系:" + AppConfig.WEIXIN_VIP);
				}
			}
		}else{
			showToast("课程还没准备好，敬请期待");
		}
	}
}
