/*
 * Shows a set of exam questions as pages of a ViewPager and tracks where the user is in them.
 * initView reads the intent extras and binds the views; tag 5 takes its questions from the intent,
 * and the other tags call loadData. handleExamResponse parses the server JSON into questionInfos,
 * installs the pager adapter and, for unfinished course work, jumps to the first unanswered
 * question. It then builds questionIndexes, a flat list with one entry per numbered question,
 * which drives the page indicator, the question-index screen, its returned result and the error
 * report. Beginner tip overlays are shown one at a time, with dismissals kept in persistent
 * storage.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.RealExamPagerAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.OptionsT2;
import com.talroza.wireless.beans.QuestionIndexInfo;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelperWithoutView;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AffirmDialog;
import com.talroza.wireless.views.EmptyLayout;
import com.talroza.wireless.views.caseview.ShowcaseView.ConfigOptions;
import com.talroza.wireless.views.caseview.ShowcaseViews;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @Desc:做题主界面，作为一个容纳的功能，初始化数据和部分控件
  */
public class RealExamDetail extends BaseActivity implements OnPageChangeListener
{
    /** 获取题目的类别，3为课程题目*/
	public  int tag = 1;
	/**
	 * Sent as the "type" parameter for tag 6; initView overwrites it with the "wrongtype" extra,
	 * so it is null when that extra is absent.
	 */
	public String type = "1";
	/**
	 * Sent as "type" for tag 2; filled from the "exercisetype" extra in initView.
	 */
	public String exercisetype = "1";
	/**
	 * Required: initView binds no views and loads nothing when this is empty.
	 */
	public String id;
	public String examTestId;
	/**
	 * Sent as "type" for tag 8, from the "child_type" extra.
	 */
	private String childType;
	private TextView pageIndicator;
	TextView hintText;
	private ViewPager viewPager;
	private View swipeTip;
	private View swipeTipBg;
	private View wordCheckTip;
	private View wordCheckTipBg;
	private View optionTip;
	private View optionTipBg;
	private View audioRepeatTip;
	private View audioRepeatTipBg;
	private View groupsTip;
	private View groupsTipBg;
	private View bottomBar;
    /**
     * Error types 2, 3 and 4 are set in this class; a click while the state is 3 retries loadData.
     */
    EmptyLayout errorLayout;
	private Dialog dropDownDialog;

	/**
	 * One ViewPager page per entry; an entry may hold child questions in getGroups, which are
	 * paged inside the adapter.
	 */
	public List<QuestionInfo> questionInfos;
	/**
	 * Flattened question list: index1 is the position in questionInfos, and index2 is the child
	 * position, or -1 for a question without children or a label entry.
	 */
	private List<QuestionIndexInfo> questionIndexes;
	/**
	 * Built only by buildIndexWithLabels; each inner list starts with a label entry followed by
	 * the entries under that label.
	 */
	private List<List<QuestionIndexInfo>> indexGroups;
	private RealExamPagerAdapter pagerAdapter;
	
	ConfigOptions configOptions = new ConfigOptions();
	/**
	 * Read from the "type" extra; with tag 3, the value 2 selects the labelled index.
	 */
	private int examType = 1;
	/**
	 * For tag 5, leaving is allowed only once this list is as long as questionInfos.
	 */
	public List<Integer> quesDidIds = new ArrayList<Integer>();
	/**
	 * With tag 3, finish returns RESULT_OK when this is true.
	 */
	public boolean isDoneCourseWork = false;
	/** 课程做题状态*/
	private int courseTestState = 1;
	/**
	 * From the "isPiGai" extra; when set, handleExamResponse keeps only the questions whose
	 * isHasComment is true.
	 */
	private boolean isCorrectionMode = false;
	int initialPosition = 0;

	/**
	 * Message 0 is removed from this handler in both finish and onDestroy.
	 */
	Handler handler = new RealExamTimerHandler(this);
	
	/**
	 * Pending-tip flags: showTipViews clears each one once its tip is shown; isShowTipSwipe is set
	 * by handleExamResponse when more than one question arrives.
	 */
	public boolean isShowTipSwipe = false;
	public boolean isShowTipWordCheck = false;
	public boolean isShowTipOption = false;
	public boolean isShowTipAudioRepeat = false;
	public boolean isShowTipGroups = false;
	/**
	 * Set to false once showTipViews finds no pending tip, after which it returns immediately.
	 */
	public boolean hasTipViewMore = true;
	ShowcaseViews tipViews;
	/**
	 * Position in questionIndexes of the question on screen, kept by setTitleIndex and read by the
	 * error report.
	 */
	private int currentIndex_ = 0;

    /***
     * @desc:获取数据
     */
	private void loadData(){
		final HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		String url = null;
		BkzRequestParams params = new BkzRequestParams();
		// Each tag picks one endpoint and its parameters; tag 5 and unknown tags leave url null,
		// so no request is sent.
		if(tag == 1){
			url = AppConfig.URL_REALEXAM_DETAIL_NEW;
			params.addQueryStringParameter("id", id);
			
		}else if(tag == 2){
			url = AppConfig.URL_EXERCISE_DETAIL_NEW;
			User user = UserAccount.getInstance().getUser();
			// Without a logged-in user no request is made, and the error layout keeps the type set
			// before the call.
			if(user==null)return;
			params.addQueryStringParameter("id", user.getCurrentCategoryId()+"");
			params.addQueryStringParameter("sid", id);
			params.addQueryStringParameter("type", exercisetype);
			
		}else if(tag == 3){// 课程做题
			url = AppConfig.URL_COURSE_PRACTICE;
			params.addQueryStringParameter("id", id);
			
		}else if(tag == 4){// 错题列表展开详情
			url = AppConfig.URL_REPORT_WRONGLIST_NEW;
			params.addQueryStringParameter("cpid", id);
			// Tags 4 and 6 ask for one fixed page of up to 100 questions.
			params.addQueryStringParameter("pagesize",String.valueOf(100));
			params.addQueryStringParameter("pageid", String.valueOf(1));
		}else if(tag == 6){// 错题本选中题目的详情题目
			url = AppConfig.URL_WRONG_QUESTION_CATEGORY;
			params.addQueryStringParameter("type", type);
			params.addQueryStringParameter("id", id);
			params.addQueryStringParameter("pagesize",String.valueOf(100));
			params.addQueryStringParameter("pageid", String.valueOf(1));
		}else if(tag == 7){// 历史纪录选中题目的详情
			url = AppConfig.URL_HISTORY_DETAIL;
			params.addQueryStringParameter("cid", UserAccount.getInstance().getUser().getCurrentCategoryId()+"");
			params.addQueryStringParameter("substype2", id);
		}else if(tag ==8){
			url = AppConfig.URL_QLIB_IELTS_QS_BYS;
			params.addQueryStringParameter("type", childType);
			params.addQueryStringParameter("id", id);
		}
		if(url == null)return;
		httpUtil.send(HttpMethod.GET, url, params, new RealExamListener(this));
	}
	
	/**
	 * An empty response is ignored, and a JSONException is only printed, so in both cases the
	 * error layout keeps its current state.
	 */
	final void handleExamResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			try {
				LogUtils.d(response);
				JSONObject obj = new JSONObject(response);
				if (obj.getBoolean("success")) {

					// The course payload nests the array under data.questions; every other tag
					// sends the array directly as data.
					if (tag == 3) {
						questionInfos = JSON.parseArray(obj.getJSONObject("data")
										.getString("questions"), QuestionInfo.class);
					} else {
						questionInfos = JSON.parseArray(
								obj.getString("data"),
								QuestionInfo.class);
					}

					if (questionInfos == null
							|| questionInfos.size() == 0) {
						// Type 3 is the state that a click on errorLayout treats as retryable.
						errorLayout.setErrorType(3);
						return;
					}

					// 未做新手引导则显示新手引导
					if (questionInfos.size() > 1) {
						this.isShowTipSwipe = true;
						showTipViews();
					}


					if (isCorrectionMode) {
						// 只保留批改的题目
						List<QuestionInfo> questions = new ArrayList<>();
						for (int i = 0; i < questionInfos.size(); i++) {
							if (questionInfos.get(i).isHasComment()) {
								questions.add(questionInfos.get(i));
							}
						}
						// Every later index (pager, questionIndexes) refers to this filtered list.
						questionInfos = questions;
					}

					pagerAdapter = new RealExamPagerAdapter(
							getSupportFragmentManager(), questionInfos);
					viewPager.setAdapter(pagerAdapter);
					viewPager.setOnPageChangeListener(RealExamDetail.this);

					// Resume point for unfinished course work: a question counts as answered if it
					// has a chosen option, typed answer, first OptionsT2 answer (schotype 2),
					// recorded audio or picture; label pages are skipped, and for grouped
					// questions only the last child is checked. Example: [label, answered,
					// unanswered] stops at 2. The loop does not run for a single question.
					if(tag == 3 && !AppConfig.isCompleteAnswer) {
						// 课程的做题添加持续性功能，找到第一个未作答的题目位置，没有则停在第一页
						boolean isFind = false;
						int lastDoIndex = 0;
						for(lastDoIndex = 0; lastDoIndex < questionInfos.size() && questionInfos.size() > 1; lastDoIndex ++) {
							QuestionInfo tmpQuestionInfo = questionInfos.get(lastDoIndex);

							if (!StringUtils.isEmpty(tmpQuestionInfo.getInstructionLabel())) {
								continue;
							}
							if (tmpQuestionInfo.getGroups() != null && tmpQuestionInfo.getGroups().size() > 0) {
								// 如果题目有组合题，则取最后一个组合题
								tmpQuestionInfo = tmpQuestionInfo.getGroups().get(tmpQuestionInfo.getGroups().size() - 1);
							}

							// 判断普通选择题
							if (tmpQuestionInfo.getUserChoicedOptionId() != null) {
								continue;
							}

							// 判断其他类型
							if (!StringUtils.isEmpty(tmpQuestionInfo.getUserInputAnswer())) {
								continue;
							}

							if (tmpQuestionInfo.getSchotype() == 2) {
								if (tmpQuestionInfo.getOptionsT2() != null
										&& !StringUtils.isEmpty(((OptionsT2) tmpQuestionInfo.getOptionsT2().get(0)).getUserChoicedAnswer())) {
									continue;
								}
							}

							if (!StringUtils.isEmpty(tmpQuestionInfo.getUserRecordAudio())){
								continue;
							}

							if(!StringUtils.isEmpty(tmpQuestionInfo.getUserPic())){
								continue;
							}

							isFind = true;
							break;
						}
						// When every question is answered, the pager stays on the first page.
						if(!isFind){
							lastDoIndex = 0;
						}
						if(lastDoIndex > 0){
							viewPager.setCurrentItem(lastDoIndex);
						}
					}

					bottomBar.setVisibility(View.VISIBLE);

					// Real exams and course work with examType 2 get a labelled index; everything
					// else is indexed by group children.
					if (tag == 1
							|| (tag == 3 && examType == 2)) {
						// 真题有题目集合，根据标签标题分页
						buildIndexWithLabels();
					} else {
						// 其他情况根据组合题题号分页
						buildIndexByGroups();
					}

					if(3 == tag){
						hintText.setVisibility(View.GONE);
					}
				} else {
					showToast(obj.getString("messages"));
					errorLayout.setErrorType(3);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each label question adds one entry with index2 -1, and its children, or the question itself,
	 * follow under the current label. Example: [label L, Q with children a and b, plain Q] gives
	 * (L,0,-1), (L,1,0), (L,1,1), (L,2,-1); the label is "" before the first label question.
	 */
	private void buildIndexWithLabels() {
		if(tag==3){
			// Course mode hides the bottom bar that handleExamResponse just made visible.
			bottomBar.setVisibility(View.GONE);
		}else{
			pageIndicator.setOnClickListener(this);
		}
		questionIndexes = new ArrayList<QuestionIndexInfo>();
		String curLabel = "";
		for (int i = 0; questionInfos != null && i < questionInfos.size(); i++) {
			QuestionInfo tmpQuestionInfo = questionInfos.get(i);
			if (!StringUtils.isEmpty(tmpQuestionInfo.getInstructionLabel())) {
				curLabel = tmpQuestionInfo.getInstructionLabel();

				QuestionIndexInfo groupIndex = new QuestionIndexInfo();
				groupIndex.setLabel(curLabel);
				groupIndex.setIndex1(i);
				groupIndex.setIndex2(-1);

				questionIndexes.add(groupIndex);
				continue;
			}
			List<QuestionInfo> groups = tmpQuestionInfo.getGroups();
			if (groups != null && groups.size() != 0) {
				for (int j = 0; j < groups.size(); j++) {
					QuestionIndexInfo groupIndex = new QuestionIndexInfo();
					groupIndex.setLabel(curLabel);
					groupIndex.setIndex1(i);
					groupIndex.setIndex2(j);
					questionIndexes.add(groupIndex);
				}
			} else {
				QuestionIndexInfo groupIndex = new QuestionIndexInfo();
				groupIndex.setLabel(curLabel);
				groupIndex.setIndex1(i);
				groupIndex.setIndex2(-1);
				questionIndexes.add(groupIndex);
			}
			
		}
		// The labelled index screen gets one group per label: the label entry names the group,
		// and each entry after it shows its question number and opens its own page.
		indexGroups = new ArrayList<List<QuestionIndexInfo>>();
		// Continuing the example, pages 0 to 3 are set, and the three non-label entries get
		// numbers 1, 2 and 3. Entries before the first label are numbered but belong to no group.
		int number = 0;
		for (int page = 0; page < questionIndexes.size(); page++) {
			QuestionIndexInfo entry = questionIndexes.get(page);
			entry.setPage(page);
			if (entry.getIndex2() == -1 && !StringUtils.isEmpty(questionInfos.get(entry.getIndex1()).getInstructionLabel())) {
				indexGroups.add(new ArrayList<QuestionIndexInfo>());
			} else {
				entry.setIndex(++number);
			}
			if (!indexGroups.isEmpty()) {
				indexGroups.get(indexGroups.size() - 1).add(entry);
			}
		}
		// The total counts label entries as well, while onPageSelected later shows
		// questionInfos.size.
		pageIndicator.setText("1/"+questionIndexes.size());
	}
	
	/**
	 * Builds the same flat index without labels; page and number are not set here.
	 */
	private void buildIndexByGroups() {
		if(tag==3){
			bottomBar.setVisibility(View.GONE);
		}else{
			pageIndicator.setOnClickListener(this);
		}
		questionIndexes = new ArrayList<QuestionIndexInfo>();
		for (int i = 0; questionInfos != null && i < questionInfos.size(); i++) {
			List<QuestionInfo> groups = questionInfos.get(i).getGroups();
			if(groups!=null&&groups.size()!=0){
				for(int j=0;j<groups.size();j++){
					QuestionIndexInfo groupIndex = new QuestionIndexInfo();
					groupIndex.setIndex1(i);
					groupIndex.setIndex2(j);
					questionIndexes.add(groupIndex);
				}
			}else{
				QuestionIndexInfo groupIndex = new QuestionIndexInfo();
				groupIndex.setIndex1(i);
				groupIndex.setIndex2(-1);
				questionIndexes.add(groupIndex);
			}
		}
		pageIndicator.setText("1/"+questionIndexes.size());
	}
	
	private AffirmDialog exitDialog;
	/**
	 * The dialog is built once and reused; both buttons report to onClick as btn_left (exit) and
	 * btn_right (stay). The course text tells the user that answers are kept.
	 */
	private void showExitDialog(){
		if(exitDialog==null){
			if(tag==3){
				exitDialog = new AffirmDialog(this, "您确定要退出本次答题吗？下次进入会保留此次的答题记录", "退出", "继续做题");
			}else{
				exitDialog = new AffirmDialog(this,"您确定要退出本次答题吗？","退出","继续做题");
			}
			exitDialog.setLeftBtnListener(this);
			exitDialog.setRightBtnListener(this);
		}
		exitDialog.show();
	}
	
	/**
	 * 返回时刷新上个界面的数据
	 */
	@Override
	public void finish(){
		// Runs on every exit: message 0 is dropped, tag 4 or finished course work returns
		// RESULT_OK, and the refresh broadcast is always sent.
		handler.removeMessages(0);
		if(tag == 4 || (tag == 3 && isDoneCourseWork)){//在错题列表展开的详情，则返回时刷新
			setResult(Activity.RESULT_OK);//设置操作结果为OK
		}
		
		Intent i = new Intent("com.talroza.ielts.refresh_practice");
		sendBroadcast(i);
		super.finish();
	}

	public int getCourseTestState() {
		return courseTestState;
	}

	public void setCourseTestState(int courseTestState) {
		this.courseTestState = courseTestState;
	}

	@Override
	protected void initView() {
		isCorrectionMode = getIntent().getBooleanExtra("isPiGai", false);
		examTestId = getIntent().getStringExtra("examTestId");
		id = getIntent().getStringExtra("id");
		childType = getIntent().getStringExtra("child_type");
		
		tag = getIntent().getIntExtra("tag",1);
		type = getIntent().getStringExtra("wrongtype");
		exercisetype = getIntent().getStringExtra("exercisetype");
		examType = getIntent().getIntExtra("type", 1);
		courseTestState = getIntent().getIntExtra("state", 1);
		
		// Every view below is bound only inside this check, so the click and page callbacks rely
		// on a non-empty id.
		if (!StringUtils.isEmpty(id)) {
			
			getViewById(R.id.report_wrong_question, true);
			pageIndicator = (TextView)getViewById(R.id.page_indicator);
			hintText = (TextView)getViewById(R.id.hint);
			viewPager = (ViewPager)getViewById(R.id.view_pager);
			
			swipeTip = getViewById(R.id.tip_view_swipe);
			swipeTipBg = (View)getViewById(R.id.tip_view_swipe_bg,true);
			wordCheckTip = getViewById(R.id.tip_view_word_check);
			wordCheckTipBg = (View)getViewById(R.id.tip_view_word_check_bg,true);
			optionTip = getViewById(R.id.tip_view_option);
			optionTipBg = (View)getViewById(R.id.tip_view_option_bg,true);
			audioRepeatTip = getViewById(R.id.tip_view_audio_repeat);
			audioRepeatTipBg = (View)getViewById(R.id.tip_view_audio_repeat_bg,true);
			groupsTip = getViewById(R.id.tip_view_groups);
			groupsTipBg = (View)getViewById(R.id.tip_view_groups_bg,true);

			bottomBar = (View)getViewById(R.id.bottom_bar,true);

			errorLayout = (EmptyLayout)getViewById(R.id.error_layout,true);

			AppConfig.isGetDataReady = true;
			
			// Tag 5 gets its questions from the "questions" extra, and no request is made.
			if (5 == tag) {
				showLongToast("该课程有附带的题目，请完成");
				getViewById(R.id.title_right_view).setVisibility(View.GONE);
				errorLayout.setErrorType(4);
				questionInfos = (List<QuestionInfo>) getIntent().getSerializableExtra(
								"questions");

				buildIndexByGroups();
				pageIndicator.setOnClickListener(this);

				
				viewPager.setAdapter(new RealExamPagerAdapter(
						getSupportFragmentManager(), questionInfos));
				viewPager.setOnPageChangeListener((OnPageChangeListener) this);

				AppConfig.sVideoStateFull = 1;
			}else{
				// The list starts empty, so the back-key and index checks see zero questions until
				// the response arrives.
				errorLayout.setErrorType(2);
				questionInfos = new ArrayList<QuestionInfo>();
				loadData();
			}

			// Keeps one page on each side of the current page alive.
			viewPager.setOffscreenPageLimit(1);
			viewPager.setOnTouchListener(new ExamPagerTouchListener(this));

			// For unfinished course work this replaces the touch listener set just above;
			// setViewPagerCanScroll installs the pass-through listener.
			if(!AppConfig.isCompleteAnswer && tag == 3) {
				// 课程做题未完成作答时锁住viewPager
				setViewPagerCantScroll();
			}
		}
		
	}
	
	/**
	 * 点击后退按钮退出
	 */
	@Override
	public void onBack(View view) {
		// When AppConfig.isCompleteAnswer is set, back leaves at once; otherwise a real exam with
		// loaded questions asks for confirmation first.
		if(AppConfig.isCompleteAnswer){
			finish();
			return;
		}
		if (tag == 1 && questionInfos != null && questionInfos.size() > 0) {
			showExitDialog();
		} else {
			super.onBack(view);
		}
	}

	// 重新定义后退按钮事件
	// 点击后退按钮退出
	@Override
	public void onBackPressed() {
		// Tag 5 blocks leaving until every question is done: with 3 questions and 2 ids in
		// quesDidIds the toast shows and the activity stays.
		if(AppConfig.isCompleteAnswer){
			finish();
			return;
		}
		if (tag == 1 && questionInfos != null && questionInfos.size() > 0) {
			showExitDialog();
		} else {
			if(tag == 5 && quesDidIds.size() == questionInfos.size()){
				setResult(Activity.RESULT_OK);
				finish();
			}else if(tag == 5){
				showToast("您需要先做完题目才能退出哦");
				return;
			}
			super.onBackPressed();
		}
	}
	
	public void lastPage() {
		// Does nothing on the first page.
		if(viewPager.getCurrentItem()>0)
			viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
	}
	
	public void nextPage() {
		// For tag 5, once every question is done, the next action ends the activity with RESULT_OK
		// instead of paging.
		if(tag == 5 && quesDidIds.size() == questionInfos.size()){
			setResult(Activity.RESULT_OK);
			finish();
		}else{
			// Bounded by questionInfos.size, so it does nothing on the last outer page.
			if(viewPager.getCurrentItem()<questionInfos.size()-1)
				viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null&&resultCode==Activity.RESULT_OK){
			int page = data.getIntExtra("page", -1);
			if(page!=-1){
				if(viewPager.getCurrentItem() != questionIndexes.get(page).getIndex1()){
					if(questionIndexes.get(page).getIndex2()!=-1){
						pagerAdapter.setCurrentPage(questionIndexes.get(page).getIndex2());
					}
					viewPager.setCurrentItem(questionIndexes.get(page).getIndex1(), false);
				}else{
					if(questionIndexes.get(page).getIndex2()!=-1){
						pagerAdapter.setCurrentPage(questionIndexes.get(page).getIndex2(), true);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_left:
			if(exitDialog!=null)
				exitDialog.dismiss();
			finish();
			break;
		case R.id.btn_right:
			if(exitDialog!=null)
				exitDialog.dismiss();
			break;
		case R.id.page_indicator:
		case R.id.bottom_bar:
			// The labelled screen receives indexGroups; otherwise QuestionIndexNew receives a
			// count, which is the child count of a single question or the number of questions.
			if((tag == 1 || (tag==3 && examType==2)) && indexGroups!=null && indexGroups.size()>0){
				Bundle b = new Bundle();
				b.putSerializable("question_index", (Serializable)indexGroups);
				openActivity(QuestionIndex.class, b);
			}else{
				if (questionInfos != null && questionInfos.size() > 0) {
					Bundle b = new Bundle();
					if(questionInfos != null && questionInfos.size() == 1 ){
						b.putInt("count", questionInfos.get(0).getGroups().size());
					}else{
						b.putInt("count", questionInfos.size());
					}
					openActivity(QuestionIndexNew.class, b);
				}
			}
			break;
		case R.id.error_layout:
			// Only the failure state 3 reloads, switching back to type 2 first.
			if(errorLayout.getErrorState() == 3){
				errorLayout.setErrorType(2);
				loadData();
			}
			break;
		// Resolves the current index entry to its question, or to its child when index2 is in
		// range; an id of 0 is treated as not a question.
		case R.id.report_wrong_question:
			if (null == questionInfos || questionInfos.size() == 0) {
				showToast("这不是题目，不需要纠错噢");
				return;
			}
			if (currentIndex_ < 0 || currentIndex_ >= questionIndexes.size()) {
				showToast("这不是题目，不需要纠错噢");
				return;
			}
			int index1 = questionIndexes.get(currentIndex_).getIndex1();
			int index2 = questionIndexes.get(currentIndex_).getIndex2();
			QuestionInfo info = questionInfos.get(index1);
			if (index2 != -1) {
				List<QuestionInfo> groups = info.getGroups();
				if (groups != null && index2 >= 0 && index2 < groups.size()) {
					info = groups.get(index2);
				}
			}
			if (info.getId() == 0) {
				showToast("这不是题目，不需要纠错噢");
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("id", "" + info.getId());
			bundle.putString(
					"image_path",
					TDevice.takeScreenShot(RealExamDetail.this,
							TDevice.dpToPixel(51),
							TDevice.dpToPixel(111) + 1));
			openActivity(ErrorCheckCommit.class, bundle);
			break;
		case R.id.tip_view_swipe_bg:
			// Each tip dismissal is stored so the tip never shows again, and then the next pending
			// tip is tried.
			PersistentUtil.setGlobalValue("show_tipview_swipe", false);
			swipeTip.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.tip_view_word_check_bg:
			PersistentUtil.setGlobalValue("show_tipview_word_check", false);
			wordCheckTip.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.tip_view_option_bg:
			PersistentUtil.setGlobalValue("show_tipview_option", false);
			optionTip.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.tip_view_audio_repeat_bg:
			PersistentUtil.setGlobalValue("show_tipview_audio_repeat", false);
			audioRepeatTip.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.tip_view_groups_bg:
			PersistentUtil.setGlobalValue("show_tipview_groups", false);
			groupsTip.setVisibility(View.GONE);
			showTipViews();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows at most one tip at a time, in the order swipe, word check, option, audio repeat,
	 * groups; a tip appears only if its flag is set and its stored preference (default true) still
	 * allows it. When another tip is still pending, the shown tip's background gets the add_btn
	 * drawable. When nothing is pending, hasTipViewMore is switched off for good.
	 */
	public void showTipViews(){
		if(!hasTipViewMore){
			return;
		}
		if(swipeTip.getVisibility() == View.VISIBLE
				|| wordCheckTip.getVisibility() == View.VISIBLE
				|| optionTip.getVisibility() == View.VISIBLE
				|| audioRepeatTip.getVisibility() == View.VISIBLE
				|| groupsTip.getVisibility() == View.VISIBLE){
			return;
		}
		if(isShowTipSwipe && PersistentUtil.getGlobalValue("show_tipview_swipe", true)){
			swipeTip.setVisibility(View.VISIBLE);
			isShowTipSwipe = false;
			if(isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true)
					|| isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true)
					|| isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true)
					|| isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true)){
				swipeTipBg.setBackgroundResource(R.drawable.add_btn);
			}
		}else if(isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true)){
			wordCheckTip.setVisibility(View.VISIBLE);
			isShowTipWordCheck = false;
			if(isShowTipSwipe && PersistentUtil.getGlobalValue("show_tipview_swipe", true)
					|| isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true)
					|| isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true)
					|| isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true)){
				wordCheckTipBg.setBackgroundResource(R.drawable.add_btn);
			}
		}else if(isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true)){
			optionTip.setVisibility(View.VISIBLE);
			isShowTipOption = false;
			if(isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true)
					|| isShowTipSwipe && PersistentUtil.getGlobalValue("show_tipview_swipe", true)
					|| isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true)
					|| isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true)){
				optionTipBg.setBackgroundResource(R.drawable.add_btn);
			}
		}else if(isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true)){
			audioRepeatTip.setVisibility(View.VISIBLE);
			isShowTipAudioRepeat = false;
			if(isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true)
					|| isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true)
					|| isShowTipSwipe && PersistentUtil.getGlobalValue("show_tipview_swipe", true)
					|| isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true)){
				audioRepeatTipBg.setBackgroundResource(R.drawable.add_btn);
			}
		}else if(isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true)){
			groupsTip.setVisibility(View.VISIBLE);
			isShowTipGroups = false;
			if(isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true)
					|| isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true)
					|| isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true)
					|| isShowTipSwipe && PersistentUtil.getGlobalValue("show_tipview_swipe", true)){
				groupsTipBg.setBackgroundResource(R.drawable.add_btn);
			}
		}else{
			hasTipViewMore = false;
			return;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Animates to the tapped position unless it is already the current page.
		if(position != viewPager.getCurrentItem()){
			viewPager.setCurrentItem(position, true);
		}
		if(dropDownDialog != null){
			dropDownDialog.dismiss();
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Stops the parent from taking the touch stream while pages are scrolling.
		viewPager.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageSelected(int index) {
		// 设置标题页
		pageIndicator.setText((index + 1) + "/" + questionInfos.size());
	}
	
	/**
	 * Searches linearly for the (index1, index2) pair; when no entry matches, neither the
	 * indicator nor currentIndex_ changes.
	 */
	public void setTitleIndex(int index1,int index2) {
		for (int i = 0; questionIndexes != null && i < questionIndexes.size(); i++) {
			if(index1 == questionIndexes.get(i).getIndex1()
					&&index2 == questionIndexes.get(i).getIndex2()){
				pageIndicator.setText((i + 1) + "/" + questionIndexes.size());
				currentIndex_ = i;
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_detail);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	public void setViewPagerCanScroll() {
		// Pairs with setViewPagerCantScroll; each call replaces the pager's touch listener.
		viewPager.setOnTouchListener(new PassThroughTouchListener(RealExamDetail.this));
	}

	public void setViewPagerCantScroll() {
		viewPager.setOnTouchListener(new ConsumeTouchListener(RealExamDetail.this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the shared audio player so playback does not continue once the screen is paused.
		AudioPlayHelperWithoutView.getInstence().stop();
	}

	@Override
	protected void onDestroy() {
		// Clears the global flag that makes back exit directly, so it does not carry over to the
		// next screen.
		AppConfig.isCompleteAnswer = false;
		if(handler != null) {
			handler.removeMessages(0);
		}
		super.onDestroy();
	}
}
