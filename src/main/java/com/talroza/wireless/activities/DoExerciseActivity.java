/*
 * Shows a set of exam or homework questions, parsed from JSON in the launching intent, as pages of
 * a ViewPager, with a page counter, an error-report button, an exit dialog and a chain of one-time
 * tip overlays. onCreate sets the layout and calls initView, which reads the intent extras, binds
 * views and then calls setupPager to build the adapter and the flattened index list behind the
 * counter. The global AppConfig.isCompleteAnswer flag picks the mode. Answering mode jumps to the
 * first unanswered question, disables swiping and asks before exit. Full-analysis mode hides the
 * hint and exits directly. onDestroy resets that flag and the static examTestUrlAfter.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.RealExamPagerAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.QuestionIndexInfo;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.AffirmDialog;
import com.talroza.wireless.views.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页面
 */
public class DoExerciseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Defaults to true when the intent has no isHomework extra; here it only chooses the exit
	 * dialog's message.
	 */
	public boolean isHomework;						// 是否是课后练习
	public String id;
	public String examTestId;
	/**
	 * Static, so it outlives this instance; onDestroy sets it back to null.
	 */
	public static String examTestUrlAfter;
	
	private ViewPager viewPager;
	
	private TextView indexText;
	
	private TextView errorCheckView;
	
	/**
	 * Top-level pages; each may be an instruction label, a single question or a group holding
	 * sub-questions.
	 */
	private List<QuestionInfo> questions;
	
	private EmptyLayout emptyLayout;
	
	private String questionsJson;
	
	/**
	 * One entry per label page, per ungrouped question and per sub-question of a group; the
	 * counter counts positions in this list, not in questions.
	 */
	private List<QuestionIndexInfo> indexList;
	
	private AffirmDialog exitDialog;
	
	/**
	 * Read from the type extra, -1 when absent; finish compares it with 100 to choose the result
	 * it returns.
	 */
	private int examType;
	public int cid;
	
	/**
	 * 所有提示栏
	 */
	private View wordCheckTip;
	private View wordCheckTipBackground;
	private View optionTip;
	private View optionTipBackground;
	private View audioRepeatTip;
	private View audioRepeatTipBackground;
	private View groupsTip;
	private View groupsTipBackground;
	
	/**
	 * 提交次数
	 */
	public int submitCount = 0;
	
	/**
	 * 是否显示各提示栏
	 */
	public boolean isShowTipWordCheck = false;
	public boolean isShowTipOption = false;
	public boolean isShowTipAudioRepeat = false;
	public boolean isShowTipGroups = false;
	/**
	 * Set to false once showTipViews finds no tip left to show; after that every call returns at
	 * once.
	 */
	public boolean hasTipViewMore = true;
	
	public boolean isDoneCourseWork = false;
	
	/**
	 * Parses questionsJson afresh on each call, so a retry from the status layout rebuilds the
	 * pages from the same string. On a null or empty result the pager gets no adapter; the
	 * page-change listener is registered in both cases.
	 */
	private void setupPager() {
		
		errorCheckView.setVisibility(View.VISIBLE);
		
		questions = JSON.parseArray(questionsJson, QuestionInfo.class);
		
		if (null != questions && questions.size() != 0) {
			
			RealExamPagerAdapter adapter = new RealExamPagerAdapter(
					getSupportFragmentManager(), questions);
			
			viewPager.setAdapter(adapter);
			
			// Provisional; buildIndexList overwrites it with the flattened total.
			indexText.setText("1/" + questions.size());
			
			if (!AppConfig.isCompleteAnswer) {
				handler.sendEmptyMessageDelayed(1, 1300);
				hintLayer.setVisibility(View.VISIBLE);
				int targetIndex = 0;
				// 找到第一道未作答的题目
				for (int i = 0; i < questions.size() && questions.size() > 1; i++) {
					QuestionInfo current = questions.get(i);
					if (!StringUtils.isEmpty(current.getInstructionLabel())) {
						continue; // 标题不作为
					}
					if (null != current.getGroups()
							&& current.getGroups().size() > 0) {
						current = current.getGroups()
								.get(current.getGroups().size() - 1);
					}
					if ((current.getUserChoicedOptionId() == null || current
							.getUserChoicedOptionId().size() <= 0)
							&& StringUtils.isEmpty(current.getUserInputAnswer())
							&& (current.getSchotype() != 2
							|| current.getOptionsT2() == null
							|| StringUtils.isEmpty(current.getOptionsT2()
									.get(0).getUserChoicedAnswer()))
							&& StringUtils.isEmpty(current.getUserRecordAudio())
							&& StringUtils.isEmpty(current.getUserPic())) {
						targetIndex = i;
						break;
					}
				}
				if (targetIndex > 0) {
					viewPager.setCurrentItem(targetIndex);
				}
			} else {
				hintText.setVisibility(View.GONE);  //完整解析，不显示提示信息
			}
			
			buildIndexList();
			
		} else {
			
			emptyLayout.setErrorType(3);
		}
		
		viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * Maps a page index and sub-question index (-1 when the page has no group) to its 1-based
	 * place in indexList. Example: pages [label, group of 3, single] give
	 * (0,-1),(1,0),(1,1),(1,2),(2,-1), so setTitleIndex(1,2) shows 4/5. Nothing changes if no
	 * entry matches.
	 */
	public void setTitleIndex(int index1, int index2) {
		for(int i = 0 ; indexList != null && i < indexList.size(); i++) {
			if (index1 == indexList.get(i).getIndex1() && index2 == indexList.get(i).getIndex2()) {
				indexText.setText((i + 1) + "/" + indexList.size());
				break;
			}
		}
	}
	/**
	 * 创建页面索引标题列表
	 */
	private void buildIndexList() {
		
		indexList = new ArrayList<QuestionIndexInfo>();
		
		// The latest label carries over to every following question until the next label page, so
		// questions before any label get an empty label.
		String instructionLabel = "";
		
		for (int i = 0; questions != null && i < questions.size(); i++) {
			
			QuestionInfo question = questions.get(i);
			
			if (!StringUtils.isEmpty(question.getInstructionLabel())) {
				
				instructionLabel = question.getInstructionLabel();
				
				QuestionIndexInfo index = new QuestionIndexInfo();
				
				index.setLabel(instructionLabel);
				index.setIndex1(i);
				index.setIndex2(-1);
				
				indexList.add(index);
				
			} else {
				
				List<QuestionInfo> groups = question.getGroups();
				
				// A group yields one entry per sub-question and none for the group page itself.
				if (null != groups && groups.size() != 0) {
					
					for (int j = 0; j < groups.size(); j++) {
						
						QuestionIndexInfo index = new QuestionIndexInfo();
						
						index.setLabel(instructionLabel);
						index.setIndex1(i);
						index.setIndex2(j);
						
						indexList.add(index);
					}
					
				} else {
					
					QuestionIndexInfo index = new QuestionIndexInfo();
					
					index.setLabel(instructionLabel);
					index.setIndex1(i);
					index.setIndex2(-1);
					
					indexList.add(index);
				}
			}
		}
		
		indexText.setText("1/" + indexList.size());
	}

	/**
	 * 退出页面的时候显示提示框
	 */
	private void showExitDialog() {
		
		// Built once and reused, so isHomework is read only at first creation.
		if (exitDialog == null) {
			
			if (isHomework) {
				
				exitDialog = new AffirmDialog(this, "您确定要退出本次答题吗？下次进入会保留此次的答题记录", "退出", "继续做题");
				
			} else {
				
				exitDialog = new AffirmDialog(this, "您确定要退出本次答题吗？", "退出", "继续做题");
			}
			
			// Both button clicks go to this activity's onClick.
			exitDialog.setLeftBtnListener(this);
			
			exitDialog.setRightBtnListener(this);
		}
		
		exitDialog.show();
	}
	
	@Override
	public void finish() {
		// setResult must come before super.finish to reach the caller. Type 100 left unfinished
		// sets no result, so the caller gets Android's default RESULT_CANCELED; any other type
		// returns 10010.
		if(isDoneCourseWork && examType == 100){
			setResult(Activity.RESULT_OK);	//课后练习完成，返回结束，通知刷新练习
			
			Intent intent = new Intent("com.talroza.ielts.refresh_practice");
			sendBroadcast(intent);
		}else if(examType != 100){
			setResult(10010);
		}
		super.finish();
	}
	public void hideErrorCheck (){
		// setupPager makes this visible again on each call.
		if(errorCheckView != null){
			errorCheckView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initView() {
		
		super.initView();
		
		// Absent extras give isHomework true and type and cid -1.
		isHomework = getIntent().getBooleanExtra("isHomework", true);
		id = getIntent().getStringExtra("id");
		examTestId = getIntent().getStringExtra("examTestId");
		questionsJson = getIntent().getStringExtra("examTestQuestions");
		examTestUrlAfter = getIntent().getStringExtra("examTestUrlAfter");
		examType = getIntent().getIntExtra("type",-1);
		cid = getIntent().getIntExtra("cid",-1);
		viewPager = (ViewPager) getViewById(R.id.viewPager);
		
		indexText = (TextView) getViewById(R.id.text_index, true);
		
		errorCheckView = (TextView) getViewById(R.id.textview_error_check, true);
		errorCheckView.setVisibility(View.GONE);
		
		hintText = (TextView) getViewById(R.id.hint_text);
		
		emptyLayout = (EmptyLayout) getViewById(R.id.status_layout, true);
		emptyLayout.setErrorType(4);
		
		wordCheckTip = getViewById(R.id.rl_word_check_tip);
		wordCheckTipBackground = getViewById(R.id.view_word_check_tip_background, true);
		optionTip = getViewById(R.id.rl_options_tip);
		optionTipBackground = getViewById(R.id.view_options_tip_background, true);
		audioRepeatTip = getViewById(R.id.rl_audio_repeat_tip);
		audioRepeatTipBackground = getViewById(R.id.view_audio_repeat_tip_background, true);
		groupsTip = getViewById(R.id.rl_groups_tip);
		groupsTipBackground = getViewById(R.id.view_groups_tip_background, true);
		// hintLayer and hintText must be bound before setupPager, which uses them.
		hintLayer = getViewById(R.id.layer_hint);
		hintImage = (ImageView) getViewById(R.id.image_hint);
		setupPager();
		// Swiping is turned off through a touch listener; lastPage and nextPage still move the
		// pager because they call setCurrentItem directly.
		if (!AppConfig.isCompleteAnswer) {
			setViewPagerCantScroll();
		}
	}
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.textview_error_check:
			
			//错题纠错跳转
			if (null == questions || questions.size() == 0) {
				
				showToast("这不是题目，不需要纠错噢");
				
				break;
			}
			
			// The pager position indexes questions directly because the adapter was built from
			// that list; a page whose id is 0 gets the same toast as an empty list.
			QuestionInfo question = questions.get(viewPager.getCurrentItem());
			if (question.getId() == 0) {
				showToast("这不是题目，不需要纠错噢");
				break;
			}
			int qid = question.getId();
			
			Bundle b = new Bundle();
			b.putString("id", qid + "");
			b.putString("image_path", TDevice.takeScreenShot(this, TDevice.dpToPixel(51), TDevice.dpToPixel(111) + 1));

			openActivity(ErrorCheckCommit.class, b);
			
			break;
			
		case R.id.status_layout:
			
			// Setting state 2 before retrying makes later taps do nothing unless setupPager sets
			// state 3 again on another failure.
			if (emptyLayout.getErrorState() != 2) {
				
				emptyLayout.setErrorType(2);

				setupPager();
			}
			
			break;
			
		case R.id.btn_left:
			
			if (null != exitDialog) {
				
				exitDialog.dismiss();
			}
			
			finish();
			
			break;
			
		case R.id.btn_right:
			
			if (null != exitDialog) {
				
				exitDialog.dismiss();
			}
			
			break;
			
		case R.id.view_word_check_tip_background:
			
			// Persisting false keeps this tip hidden in later sessions; showTipViews then moves on
			// to the next pending tip.
			PersistentUtil.setGlobalValue("show_tipview_word_check", false);
			
			wordCheckTip.setVisibility(View.GONE);
			
			showTipViews();
			
			break;
			
		case R.id.view_options_tip_background:
			
			PersistentUtil.setGlobalValue("show_tipview_option", false);
			
			optionTip.setVisibility(View.GONE);
			
			showTipViews();
			
			break;
			
		case R.id.view_audio_repeat_tip_background:
			
			PersistentUtil.setGlobalValue("show_tipview_audio_repeat", false);
			audioRepeatTip.setVisibility(View.GONE);
			showTipViews();
			break;
			
		case R.id.view_groups_tip_background:
			
			PersistentUtil.setGlobalValue("show_tipview_groups", false);
			
			groupsTip.setVisibility(View.GONE);
			
			showTipViews();
			
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView looks up views from this layout, so setContentView has to come first.
		setContentView(R.layout.activity_do_exercice);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	
	@Override
	protected void onDestroy() {
		examTestUrlAfter = null;
		// Resets the global mode so the next screen starts in answering mode unless the flag is
		// set again.
		AppConfig.isCompleteAnswer =false;
		if(handler != null){
			handler.removeMessages(0);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Full-analysis mode exits without the confirmation dialog; onBack applies the same rule.
		if(AppConfig.isCompleteAnswer){  //完整解析，点击返回直接退出
			finish();
		}else {
			showExitDialog();
		}
	}

	@Override
	public void onBack(View v) {
		if(AppConfig.isCompleteAnswer){  //完整解析，点击返回直接退出
			finish();
		}else {
			showExitDialog();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		// Keeps parent views from intercepting touches while the pager scrolls, so an enclosing
		// scrollable does not take the swipe.
		viewPager.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	public void lastPage() {
		
		if (viewPager.getCurrentItem() > 0) {
			
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
		}
	}
	
	public void nextPage() {
		
		// ViewPager clamps a target past the last page, so on the last page this stays put.
		if (viewPager.getCurrentItem() >= 0) {
			
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
	}
	
    /**
     * 使ViewPager的滑动事件响应
     */
    public void setViewPagerCanScroll() {
    	
    	viewPager.setOnTouchListener(new EnableTouchListener(this));
    }

    /**
     * 使ViewPager的滑动事件不响应
     */
    public void setViewPagerCantScroll() {
    	
    	viewPager.setOnTouchListener(new DisableTouchListener(this));
    }

	int unusedCounter = 0;
	
	int retryLimit = 3;
	
	/**
	 * Field initializers run at construction, before onCreate, so setupPager can already post to
	 * this handler.
	 */
	Handler handler = new ExerciseTimerHandler(this);
	
	View hintLayer;
	ImageView hintImage;
    /**
     * 记录提交次数，目前总是返回false
     */
	public boolean isWordTestComplete() {
		++submitCount;
		return (false);
	}
	
	/**
	 * 移除计时消息
	 */
	public void stopTimeCounter(){
		if(handler != null){
			handler.removeMessages(0);
		};
	}

	/**
	 * 依次显示提示栏
	 */
	public void showTipViews() {
		// Shows one tip at a time, in the order word check, option, audio repeat, groups; a tip
		// qualifies when its flag is set and its persisted preference is still true. Returns while
		// any tip is visible; dismissing one calls back here for the next.
		if(!hasTipViewMore || wordCheckTip.getVisibility() == View.VISIBLE || optionTip.getVisibility() == View.VISIBLE
				|| audioRepeatTip.getVisibility() == View.VISIBLE
				|| groupsTip.getVisibility() == View.VISIBLE) {
			return;
		}
		if (isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true)) {
			wordCheckTip.setVisibility(View.VISIBLE);
			isShowTipWordCheck = false;
			// The title_view_bg background is applied only when another tip is still pending or
			// the swipe preference is true. Example: with the word-check and groups flags set and
			// nothing persisted, the first call shows the word-check tip with that background, and
			// dismissing it shows the groups tip.
			if(PersistentUtil.getGlobalValue("show_tipview_swipe", true)
					|| (isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true))
					|| (isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true))
					|| (isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true))){
				wordCheckTipBackground.setBackgroundResource(R.drawable.title_view_bg);
			}
		} else if (isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true)) {
			optionTip.setVisibility(View.VISIBLE);
			isShowTipOption = false;
			if((isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true))
					|| PersistentUtil.getGlobalValue("show_tipview_swipe", true)
					|| (isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true))
					|| (isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true))){
				optionTipBackground.setBackgroundResource(R.drawable.title_view_bg);
			}
		} else if (isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true)) {
			audioRepeatTip.setVisibility(View.VISIBLE);
			isShowTipAudioRepeat = false;
			if((isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true))
					|| (isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true))
					|| PersistentUtil.getGlobalValue("show_tipview_swipe", true)
					|| (isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true))){
				audioRepeatTipBackground.setBackgroundResource(R.drawable.title_view_bg);
			}
		} else if(isShowTipGroups && PersistentUtil.getGlobalValue("show_tipview_groups", true)){
			groupsTip.setVisibility(View.VISIBLE);
			isShowTipGroups = false;
			if((isShowTipWordCheck && PersistentUtil.getGlobalValue("show_tipview_word_check", true))
					|| (isShowTipOption && PersistentUtil.getGlobalValue("show_tipview_option", true))
					|| (isShowTipAudioRepeat && PersistentUtil.getGlobalValue("show_tipview_audio_repeat", true))
					|| PersistentUtil.getGlobalValue("show_tipview_swipe", true)){
				groupsTipBackground.setBackgroundResource(R.drawable.title_view_bg);
			}
		} else {
			// Ends the chain; later calls return early even if flags are set again.
			hasTipViewMore = false;
		}
	}
	TextView hintText;
}
