/*
 * Loads a set of word items or exam questions over HTTP and shows them one per page in a
 * ViewPager, along with a page counter, an optional countdown, one-time tip overlays and an exit
 * confirmation. initView reads the intent extras, binds the views, marks the empty layout as
 * loading and calls requestData. setData parses a response body, fills words, wordTaskList or
 * questions, installs the matching adapter and starts the timer. The type extra selects the
 * request URL, the JSON branch, the adapter and the back-button behaviour. The public methods let
 * other code advance pages, lock swiping, count submissions and show the ranking button.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.RealExamPagerAdapter;
import com.talroza.wireless.adapters.WordTaskPagerAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.WordBaseInfo;
import com.talroza.wireless.beans.WordTaskInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.DialogUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.AffirmDialog;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习页
 * 
 */
public class StudyExerciseActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private TextView pageIndicator;
	/**
	 * Filled only in setData's default branch; types 2, 100 and 101 fill words instead, and the
	 * page index of viewPager indexes whichever list is set.
	 */
	private List<QuestionInfo> questions;
	private List<WordBaseInfo> words;
	/**
	 * Set only for type 2: the groups returned by the server, of which the one whose part equals
	 * groupindex supplies words.
	 */
	private List<WordTaskInfo> wordTaskList;
	/** 课程ID或者任务ID */
	private int itemId;
	/**
	 * Sent as the hwid query parameter when type is 101; defaults to -1 from initView.
	 */
	public int hwid;
	private int type;
	/** 课程或者任务的测试状态 */
	private int state = 1;
	public int degree;
	private int groupstate = 0;
	private TextView errorCheckBtn;
	private String timeText;
	private int groupindex;
	private String rankings;
	private String percent;
	private String rank;

	public int cid = 9;
	public String finishCountKey = null;
	public String accuracy = null;
	/**
	 * Incremented on every isWordTestComplete call and compared with words.size() there.
	 */
	public int submitCount = 0;
	/**
	 * Each isShowTip flag asks showTipViews for one tip and is cleared once that tip is shown; the
	 * swipe flag has no view of its own and only counts toward the next-tip check.
	 */
	public boolean isShowTipSwipe = false;
	public boolean isShowTipWordCheck = false;
	public boolean isShowTipOption = false;
	public boolean isShowTipAudioRepeat = false;
	public boolean isShowTipGroups = false;
	/**
	 * Turns false once showTipViews finds nothing left to show, after which that method returns at
	 * once.
	 */
	public boolean hasTipViewMore = true;

	public boolean isDoneCourseWork = false;
	/**
	 * Set from data.didCorrectCount only when the course work is already done; wordTotalCount is
	 * set to the size of words in the type 100 branch.
	 */
	public int wordRightCount;
	public int wordTotalCount;
	/**
	 * Each tip layout has a close button (the mask) that switches to the tip_next drawable when
	 * another tip is still pending.
	 */
	private View tipWordCheckView, tipWordCheckMask, tipOptionView,
			tipOptionMask, tipAudioRepeatView, tipAudioRepeatMask,
			tipGroupsView, tipGroupsMask;
	
	public int wordType, wordPart;

	/**
	 * Type 100 sends id to the course practice URL, type 101 sends hwid, part, a fixed cid of 9
	 * and wordType to the word test URL, and every other type, including 2, sends id to the study
	 * plan URL. All are GET requests.
	 */
	private void requestData() {
		HttpUtil util = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		String url;
		if (type == 100) {
			params.addQueryStringParameter("id", itemId + "");
			url = AppConfig.URL_COURSE_PRACTICE;
		}else if( type == 101){
			url = AppConfig.URL_WORD_TEST_AFTER_MEMIORIZE;
			params.addQueryStringParameter("hwid", hwid+"");
			params.addQueryStringParameter("part", wordPart+"");
			params.addQueryStringParameter("cid", "9");
			params.addQueryStringParameter("type", wordType+"");
		} else {
			params.addQueryStringParameter("id", itemId + "");
			url = AppConfig.URL_GET_STUDY_PLAN_DETAIL;
		}
		LogUtils.e("part:" + wordPart);
		LogUtils.e("type:" + wordType);
		util.send(HttpRequest.HttpMethod.GET, url, params,
				new StudyExerciseLoadListener(this));
	}

	TextView timerView;
	int totalSeconds = 0;
	/**
	 * setData sends the first message with what 0; onDestroy and stopTimeCounter remove pending
	 * messages with that code.
	 */
	Handler timerHandler = new StudyExerciseTimerHandler(this);
	EmptyLayout emptyLayout;
	private AffirmDialog exitDialog;

	/**
	 * A null or empty body does nothing, which leaves emptyLayout in its loading state. A missing
	 * success key, a missing field or a failed getString throws JSONException, and the whole
	 * response is then shown as error type 1.
	 */
	protected void setData(String msg) {
		if (!StringUtils.isEmpty(msg)) {
			LogUtils.d(msg);
			try {
				JSONObject jsonObject = new JSONObject(msg);
				boolean success = jsonObject.getBoolean("success");
				if (success) {
					// If no group's part matches groupindex, no adapter is set; error type 3 is
					// used only when the list itself is null or empty.
					if (type == 2) {
						wordTaskList = JSON.parseArray(
								jsonObject.getJSONObject("data").getString(
										"wordsTestGroup"), WordTaskInfo.class);
						for (int i = 0; wordTaskList != null
								&& i < wordTaskList.size(); i++) {
							if (wordTaskList.get(i).getPart() == groupindex) {
								words = wordTaskList.get(i).getWords();
								viewPager
										.setAdapter(new WordTaskPagerAdapter(
												getSupportFragmentManager(),
												words));
								pageIndicator.setText("1/" + words.size());
								break;
							}
						}
						if (wordTaskList == null
								|| wordTaskList.size() == 0) {
							emptyLayout.setErrorType(3);
						} else if (wordTaskList.size() > 1) {
							isShowTipSwipe = true;
							showTipViews();
						}
					} else if (type==100) {
						// ranks is read on every type 100 response, while rankMy and
						// didCorrectCount are read only when the course work is already done.
						rankings=jsonObject.getString("ranks");
						if(isDoneCourseWork){
							percent = jsonObject.getJSONObject("rankMy").getString("percent");
							rank = jsonObject.getJSONObject("rankMy").getString("rank");
							wordRightCount=jsonObject.getJSONObject("data").getInt("didCorrectCount");
						}
						words = JSON.parseArray(jsonObject.getJSONObject("data")
								.getString("wordsV2"), WordBaseInfo.class);
						if (words != null) {
							wordTotalCount=words.size();
							viewPager.setAdapter(new WordTaskPagerAdapter(
									getSupportFragmentManager(), words));
							pageIndicator.setText("1/" + words.size());
						}
						if (words == null || words.size() == 0) {
							emptyLayout.setErrorType(3);
						} else if (words.size() > 1) {
							isShowTipSwipe = true;
							showTipViews();
						}
					}
					else if (type == 101) {
						words = JSON.parseArray(jsonObject.getJSONObject("data").getString("words"),
								WordBaseInfo.class);
						if (words != null) {
							viewPager.setAdapter(new WordTaskPagerAdapter(
									getSupportFragmentManager(), words));
							pageIndicator.setText("1/" + words.size());
						}
						if (words == null || words.size() == 0) {
							emptyLayout.setErrorType(3);
						} else if (words.size() > 1) {
							isShowTipSwipe = true;
							showTipViews();
						}
						// the prompt dialog is shown at most twice
						int stuReCount = PersistentUtil
								.getGlobalValue("show_word_test", 0);
						if(stuReCount < 2){
							if (!isFinishing()) {
								DialogUtil.showPromptDialog(StudyExerciseActivity.this,
										9);
								stuReCount++;
								PersistentUtil
								.setGlobalValue("show_word_test",stuReCount);
							}
						}
					} else {
						// The default branch is the only one that shows the error-check button.
						errorCheckBtn.setVisibility(View.VISIBLE);
						questions = JSON.parseArray(jsonObject
								.getJSONObject("data").getString("questions"),
								QuestionInfo.class);
						if (questions == null || questions.size() == 0) {
							emptyLayout.setErrorType(3);
						} else {
							viewPager.setAdapter(new RealExamPagerAdapter(
									getSupportFragmentManager(), questions));
							pageIndicator.setText("1/" + questions.size());
						}
					}

					// The listener is attached for every type, even when the list came back empty.
					viewPager.setOnPageChangeListener(this);
					// timeText is in minutes. For type 2 it is split evenly across the groups:
					// "30" with 3 groups gives 10 minutes, which is 600 seconds. The int cast
					// truncates, so "1.25" gives 75 seconds.
					if (!StringUtils.isEmpty(timeText)) {
						timerView.setVisibility(View.VISIBLE);
						float parseFloat = Float.parseFloat(timeText);
						if (type == 2 && wordTaskList != null && wordTaskList.size() != 0) {
							parseFloat = parseFloat / wordTaskList.size(); 
						}
						totalSeconds = (int) (parseFloat * 60);
						timerHandler.sendEmptyMessage(0);
					}

				} else {
					emptyLayout.setErrorType(1);
					showToast(jsonObject.getString("messages"));
				}
			} catch (JSONException e) {
				emptyLayout.setErrorType(1);
				e.printStackTrace();
			}
		}

	}

	/**
	 * The dialog is built once and reused. Its two buttons come back through onClick as
	 * btn_left and btn_right.
	 */
	private void showExitDialog() {
		if (exitDialog == null) {
			exitDialog = new AffirmDialog(this, "测试还未完成，您确定要退出吗？", "退出", "继续做题");
			// 设置监听器
			exitDialog.setLeftBtnListener(this);
			exitDialog.setRightBtnListener(this);
		}
		exitDialog.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// errorCheckBtn also serves as the ranking button, so it opens the ranking page for
		// finished type 100 work.
		switch (v.getId()) {
		case R.id.errorCheckBtn:
			if (type == 100 && isDoneCourseWork) {
				Bundle bundle = new Bundle();
				bundle.putString("ranks", rankings);
				bundle.putString("percent", percent);
				bundle.putString("rank", rank);
				openActivity(WordTestRankingActivity.class, bundle);
				return;
			}
			int id = -1;
			// For types 2 and 100 the current page indexes words. Every other type, including 101,
			// looks in questions.
			if (type == 2 || type == 100) {
				if (words == null || words.size() == 0) {
					showToast("这不是题目，不需要纠错噢");
					return;
				}
				WordBaseInfo wordBaseInfo = words.get(viewPager
						.getCurrentItem());
				// An item with id 0 is treated as a page that is not a question, and nothing is
				// reported.
				if (wordBaseInfo.getId() == 0) {
					showToast("这不是题目，不需要纠错噢");
					return;
				}
				id = wordBaseInfo.getId();
			} else {
				if (questions == null || questions.size() == 0) {
					showToast("这不是题目，不需要纠错噢");
					return;
				}
				QuestionInfo questionInfo = questions.get(viewPager
						.getCurrentItem());
				if (questionInfo.getId() == 0) {
					showToast("这不是题目，不需要纠错噢");
					return;
				}
				id = questionInfo.getId();
			}
			Bundle bundle = new Bundle();
			bundle.putString("id", id + "");
			// The screenshot path and the item id, as a string, are passed together to
			// ErrorCheckCommit.
			String imgPath = TDevice.takeScreenShot(this,
					TDevice.dpToPixel(51), TDevice.dpToPixel(50+30+30+1) + 1);
			bundle.putString("image_path", imgPath);
			openActivity(ErrorCheckCommit.class, bundle);
			break;

		// The left button leaves the test and the right button only closes the dialog.
		case R.id.btn_left:
			if (exitDialog != null) {
				exitDialog.dismiss();
			}
			finish();
			break;

		case R.id.btn_right:
			if (exitDialog != null) {
				exitDialog.dismiss();
			}
			break;
		// Each close button stores false under its key, so that tip never shows again, then calls
		// showTipViews to bring up the next pending tip.
		case R.id.btn_close_tip_word_check:
			PersistentUtil.setGlobalValue("show_tipview_word_check", false);
			tipWordCheckView.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.btn_close_tip_option:
			PersistentUtil.setGlobalValue("show_tipview_option", false);
			tipOptionView.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.btn_close_tip_audio_repeat:
			PersistentUtil.setGlobalValue("show_tipview_audio_repeat", false);
			tipAudioRepeatView.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.btn_close_tip_groups:
			PersistentUtil.setGlobalValue("show_tipview_groups", false);
			tipGroupsView.setVisibility(View.GONE);
			showTipViews();
			break;
		case R.id.emptyLayout:
			// A retry is ignored while a load is already in progress (state 2), which keeps a
			// second request from starting.
			if (emptyLayout.getErrorState() != 2) {
				emptyLayout.setErrorType(2);
				requestData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBack(View v) {
		// Only unfinished type 100 or 101 tests ask for confirmation. Other cases go straight
		// back.
		if (type == 100 || type == 101) {
			if (!isDoneCourseWork) {
				showExitDialog();
			} else {
				super.onBack(v);
			}
		} else {
			super.onBack(v);
		}

	}

	@Override
	public void onBackPressed() {
		// Uses the same rule as onBack for the hardware back key.
		if (type == 100 || type == 101) {
			if (!isDoneCourseWork) {
				showExitDialog();
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void initView() {
		super.initView();
		isDoneCourseWork = getIntent().getBooleanExtra("isDoneCourseWork",
				false);
		// A missing extra leaves type at -1, which falls into the question branch of requestData
		// and setData.
		itemId = getIntent().getIntExtra("id", -1);
		type = getIntent().getIntExtra("type", -1);
		wordType = getIntent().getIntExtra("wordType", 2);
		wordPart = getIntent().getIntExtra("wordPart", -1);
		degree = getIntent().getIntExtra("degree", -1);
		groupindex = getIntent().getIntExtra("groupindex", -1);
		timeText = getIntent().getStringExtra("time");
		state = getIntent().getIntExtra("state", 1);
		groupstate = getIntent().getIntExtra("groupstate", 0);
		timeText = getIntent().getStringExtra("time");
		accuracy = getIntent().getStringExtra("accuracy");
		finishCountKey = getIntent().getStringExtra("finishCountKey");
		hwid = getIntent().getIntExtra("hwid", -1);

		viewPager = (ViewPager) getViewById(R.id.pratice_viewpager);
		pageIndicator = (TextView) getViewById(R.id.tv_exercise_position, true);
		errorCheckBtn = (TextView) getViewById(R.id.errorCheckBtn, true);
		// Stays hidden until setData's default branch or the ranking button reveals it.
		errorCheckBtn.setVisibility(View.GONE);
		timerView = (TextView) getViewById(R.id.tv_exercise_time);

		emptyLayout = (EmptyLayout) getViewById(R.id.emptyLayout, true);
		// Error type 2 marks loading; the retry click checks this same value.
		emptyLayout.setErrorType(2);

		tipWordCheckView = getViewById(R.id.lay_tip_word_check);
		tipWordCheckMask = getViewById(R.id.btn_close_tip_word_check, true);
		tipOptionView = getViewById(R.id.lay_tip_option);
		tipOptionMask = getViewById(R.id.btn_close_tip_option, true);
		tipAudioRepeatView = getViewById(R.id.lay_tip_audio_repeat);
		tipAudioRepeatMask = getViewById(R.id.btn_close_tip_audio_repeat, true);
		tipGroupsView = getViewById(R.id.lay_tip_groups);
		tipGroupsMask = getViewById(R.id.btn_close_tip_groups, true);

		if (type == 100 || type == 101) {
			timerView.setVisibility(View.GONE);
		}
		// The ranking values themselves arrive later from setData's type 100 branch.
		if (type == 100 && isDoneCourseWork) {
			errorCheckBtn.setVisibility(View.VISIBLE);
			errorCheckBtn.setText("测试排名");
		}
		requestData();
	}

	@Override
	protected void onDestroy() {
		// Stops pending countdown messages from arriving after the activity is destroyed.
		if (timerHandler != null) {
			timerHandler.removeMessages(0);
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Finished type 100 work returns RESULT_OK and broadcasts a refresh of the practice list;
		// other types return 10010; unfinished type 100 sets no result.
		if (isDoneCourseWork && type == 100) {
			setResult(RESULT_OK);
			// type=100 刷新练习列表
			sendBroadcast(new Intent("com.talroza.ielts.refresh_practice"));
		} else if (type != 100) {
			setResult(10010);
		}
		super.finish();
	}

	/**
	 * Also stores the values that the errorCheckBtn click passes to WordTestRankingActivity.
	 */
	public void showRankingBtn(String rankings, String percent, String rank) {
		errorCheckBtn.setVisibility(View.VISIBLE);
		errorCheckBtn.setText("测试排名");
		this.rankings = rankings;
		this.percent = percent;
		this.rank = rank;
	}

	public void hideErrorCheck() {
		if (errorCheckBtn != null) {
			errorCheckBtn.setVisibility(View.GONE);
		}
	}

	public int getId() {
		return itemId;
	}

	public int getType() {
		return type;
	}

	public int getTaskOrCourseTestState() {
		return state;
	}

	public void setTaskOrCourseTestState(int state) {
		this.state = state;
	}

	public int getGroupstate() {
		return groupstate;
	}

	/**
	 * For types 100 and 101 this swaps in a StudyExerciseTouchPassthrough, replacing the listener
	 * set by setViewPagerCantScroll. It advances only when a later page exists: with 5 words and
	 * the current item at 4, nothing moves.
	 */
	public void nextPage() {
		if (type == 100 || type == 101) {
			viewPager.setOnTouchListener(new StudyExerciseTouchPassthrough(this));
		}
		int selectItem = viewPager.getCurrentItem();
		if (selectItem >= 0
				&& ((words != null && selectItem < words.size() - 1) || (questions != null && selectItem < questions
						.size() - 1))) {
			viewPager.setCurrentItem(selectItem + 1, true);
		}
	}

	/**
	 * Installs StudyExerciseTouchConsumer; nextPage replaces it for types 100 and 101.
	 */
	public void setViewPagerCantScroll() {
		viewPager.setOnTouchListener(new StudyExerciseTouchConsumer(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Words take priority over questions. Index 0 of 8 words shows "1/8".
		if (words != null && words.size() > 0) {
			pageIndicator.setText((index + 1) + "/" + words.size());
		} else {
			pageIndicator.setText((index + 1) + "/" + questions.size());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_exercise);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	/**
	 * 用户完成词记快测
	 * 
	 * @return true 完成测试 false 未完成
	 */
	public boolean isWordTestComplete() {
		// Every call counts one submission, so the result is true only on the call that makes the
		// count equal the number of words. With 10 words the 10th call returns true and the 11th
		// returns false.
		this.submitCount += 1;
		if (words == null) {
			return false;
		} else if (submitCount == words.size()) {
			return true;
		}

		return false;

	}

	/**
	 * 是否显示提示手势的View
	 */
	public void showTipViews() {
		// Shows at most one tip per call, in a fixed order: word check, option, audio repeat, then
		// groups. Each tip needs its flag set and its persisted key still true.
		if (!hasTipViewMore) {
			return;
		}
		// While any tip is on screen, nothing else is shown; closing it calls back in here.
		if (tipWordCheckView.getVisibility() == View.VISIBLE
				|| tipOptionView.getVisibility() == View.VISIBLE
				|| tipAudioRepeatView.getVisibility() == View.VISIBLE
				|| tipGroupsView.getVisibility() == View.VISIBLE) {
			return;
		}
		if (isShowTipWordCheck
				&& PersistentUtil.getGlobalValue("show_tipview_word_check",
						true)) {
			tipWordCheckView.setVisibility(View.VISIBLE);
			isShowTipWordCheck = false;
			if ((isShowTipSwipe && PersistentUtil.getGlobalValue(
					"show_tipview_swipe", true))
					|| (isShowTipOption && PersistentUtil.getGlobalValue(
							"show_tipview_option", true))
					|| (isShowTipAudioRepeat && PersistentUtil.getGlobalValue(
							"show_tipview_audio_repeat", true))
					|| (isShowTipGroups && PersistentUtil.getGlobalValue(
							"show_tipview_groups", true))) {
				// Another tip is still pending, so the close button becomes a next-tip button.
				tipWordCheckMask.setBackgroundResource(R.drawable.tip_next);
			}
		} else if (isShowTipOption
				&& PersistentUtil.getGlobalValue("show_tipview_option", true)) {
			tipOptionView.setVisibility(View.VISIBLE);
			isShowTipOption = false;
			if ((isShowTipWordCheck && PersistentUtil.getGlobalValue(
					"show_tipview_word_check", true))
					|| (isShowTipSwipe && PersistentUtil.getGlobalValue(
							"show_tipview_swipe", true))
					|| (isShowTipAudioRepeat && PersistentUtil.getGlobalValue(
							"show_tipview_audio_repeat", true))
					|| (isShowTipGroups && PersistentUtil.getGlobalValue(
							"show_tipview_groups", true))) {
				tipOptionMask.setBackgroundResource(R.drawable.tip_next);
			}
		} else if (isShowTipAudioRepeat
				&& PersistentUtil.getGlobalValue("show_tipview_audio_repeat",
						true)) {
			tipAudioRepeatView.setVisibility(View.VISIBLE);
			isShowTipAudioRepeat = false;
			if ((isShowTipWordCheck && PersistentUtil.getGlobalValue(
					"show_tipview_word_check", true))
					|| (isShowTipOption && PersistentUtil.getGlobalValue(
							"show_tipview_option", true))
					|| (isShowTipSwipe && PersistentUtil.getGlobalValue(
							"show_tipview_swipe", true))
					|| (isShowTipGroups && PersistentUtil.getGlobalValue(
							"show_tipview_groups", true))) {
				tipAudioRepeatMask.setBackgroundResource(R.drawable.tip_next);
			}
		} else if (isShowTipGroups
				&& PersistentUtil
						.getGlobalValue("show_tipview_groups", true)) {
			tipGroupsView.setVisibility(View.VISIBLE);
			isShowTipGroups = false;
			if ((isShowTipWordCheck && PersistentUtil.getGlobalValue(
					"show_tipview_word_check", true))
					|| (isShowTipOption && PersistentUtil.getGlobalValue(
							"show_tipview_option", true))
					|| (isShowTipAudioRepeat && PersistentUtil.getGlobalValue(
							"show_tipview_audio_repeat", true))
					|| (isShowTipSwipe && PersistentUtil.getGlobalValue(
							"show_tipview_swipe", true))) {
				tipGroupsMask.setBackgroundResource(R.drawable.tip_next);
			}
		} else {
			// No tip qualified, so later calls return early.
			hasTipViewMore = false;
		}
	}

	/**
	 * Removes only pending messages with what 0, the same code that setData sends to start the
	 * countdown.
	 */
	public void stopTimeCounter() {
		if (timerHandler != null) {
			timerHandler.removeMessages(0);
		}
	}

}
