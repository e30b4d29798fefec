/*
 * Shows one word-test question from a serialized WordBaseInfo in one of four forms: pick the
 * meaning of a shown word, translate a marked part of a sentence, pick the meaning of a spoken
 * word, or pick a word that completes a sentence. initViews sets up the views for the question
 * type and restores any earlier answer. submitAnswer sends the chosen option or typed text through
 * QuestionSubmitUtil, which reports back to onQuesSubmitSuccess or onQuesSubmitFailure on this
 * fragment. On success the question is marked answered, showAnswerResult draws the verdict, and
 * completion of the whole test is handled per host type (100 course work, 101 word test). The host
 * must be a StudyExerciseActivity, whose counters, flags and timer are read and changed directly.
 */
package com.talroza.wireless.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.activities.WordTestCompleted;
import com.talroza.wireless.activities.WordTestRankingActivity;
import com.talroza.wireless.activities.WordsMemorizeNew;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.adapters.WordOptionAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.WordBaseInfo;
import com.talroza.wireless.beans.WordBaseOptionInfo;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.beans.WordGroupInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.persistence.TkDataProvider;
import com.talroza.wireless.utils.AudioPlayHelperWithoutView;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.QuestionSubmitUtil;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.talroza.wireless.utils.ReadWordUtil;
import com.talroza.wireless.utils.SDCardDBHelper;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.AisenTextView;
import com.talroza.wireless.views.CircleProgressBar3;
import com.talroza.wireless.views.ListViewExtend;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单词小考 课程作业 
 * 四种类型：
 * 1. 单词和义项-选择题
 * 2. 部分完整的句子-翻译题
 * 3. 语音和意思-选择题
 * 4. 部分完整的句子-选择题
 */
public class WordTestTaskFragment extends BaseFragment implements HttpRequestListener{
	
	/**
	 * Question data, read in onCreate from the arguments or from saved state; showAnswerResult
	 * writes correctness and the chosen option back into it, so onSaveInstanceState keeps the
	 * answer.
	 */
	private WordBaseInfo wordInfo;
	
	/**
	 * Created only for types 1, 3 and 4, so it stays null for type 2 and unknown types;
	 * submitAnswer returns early if options exist but this is null.
	 */
	private WordOptionAdapter optionAdapter;
	
	private ListViewExtend optionList;
	
	private TextView wordView;
	
	private View submitButton;
	
	private CircleProgressBar3 progressBar;
	
	private View readWordButton;
	
	/**
	 * Hidden until the question is answered, and never shown on the last page.
	 */
	private View nextButton;
	
	//作答状态
	private static final int STATE_INIT = 1;//初始状态：未作答
	
	/**
	 * Set by onQuesSubmitSuccess, or by initViews when a saved choice or input answer is found;
	 * showAnswerResult draws results only in this state.
	 */
	private static final int STATE_ANSWERED = 2;//已作答
	
	//作答状态 默认为1
	private int answerState = STATE_INIT;
	
	//单词题 用户选择的选项
	private int userChoice = -1;
	
	//正确选项
	private int correctChoice = -1;
	
	//测试题结果
	private View resultLayout;
	/**
	 * Result line such as "正确答案是B, 您的答案是A", or for type 2 the verdict plus the reference answer.
	 */
	private TextView resultText;
	private View resultActionLeft;
	private View resultActionRight;
	
	//提示文字
	private TextView guideView;
	private View inputLayout;
	//输入框
	private EditText inputEdit;
	
	//例句
	private AisenTextView sentenceView;
	
	//例句翻译
	private TextView sampleTransLabel;
	private TextView sampleTransView;
	

	/**
	 * Library URL read from preferences in queryLocalWord; its hashCode names the local word
	 * database under AppConfig.WORD_DB_DIR.
	 */
	private String wordsLibUrl;
	private String dbPath;
	/**
	 * Created lazily on the first queryLocalWord call and reused; it is released after every
	 * query.
	 */
	private SDCardDBHelper dbHelper;
	
	/**
	 * Taken from the "isLastPage" argument; on the last page the next button and both result
	 * actions stay hidden.
	 */
	private boolean isLastPage = false;

	/**
	 * Inflating with a null root means the layout's own root layout_* attributes get no parent to
	 * apply to.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.word_test_task_fragment, null);
		initViews(view);
		return view;
	}
	
	private void initViews(View view) {
		progressBar = ViewHolder.get(view, R.id.progressBar);
		// The progress ring is square with side screen width / 3.5, truncated; a 1080 px wide
		// screen gives 308 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(TDevice.getScreenWidth() / 3.5f), (int)(TDevice.getScreenWidth() / 3.5f));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		progressBar.setLayoutParams(params);
		progressBar.setColorScheme(getResources().getColor(R.color.red), getResources().getColor(R.color.task_word_test_bg));
		progressBar.setmCpbStrokeWidth(TDevice.dpToPixel(3));
		
		progressBar.setWordCount(((StudyExerciseActivity)getActivity()).wordTotalCount + "个单词");
		progressBar.setRightWord(((StudyExerciseActivity)getActivity()).wordRightCount);
		// Guards the division; progress is the integer percentage of right words, e.g. 7 right of
		// 20 gives 35.
		if (((StudyExerciseActivity)getActivity()).wordTotalCount > 0) {
			progressBar.setProgress((((StudyExerciseActivity)getActivity()).wordRightCount * 100) / ((StudyExerciseActivity)getActivity()).wordTotalCount);
		}
		//课程作业
		if (((StudyExerciseActivity)getActivity()).getType() == 100) {
			// The ring and tabs are shown only when the host type is 100 (course work).
			progressBar.setVisibility(View.VISIBLE);
			ViewHolder.get(view, R.id.tabs).setVisibility(View.VISIBLE);
		}
		wordView = ViewHolder.get(view, R.id.word_test_task_word_view);
		guideView = ViewHolder.get(view, R.id.word_test_task_guide_view);
		optionList = ViewHolder.get(view, R.id.word_test_task_option_list);
		submitButton = ViewHolder.get(view, R.id.word_test_task_submit_button);
		nextButton = ViewHolder.get(view, R.id.word_test_task_action_next);
		
		resultText = ViewHolder.get(view, R.id.word_test_task_result_tips);
		sampleTransLabel = ViewHolder.get(view, R.id.word_test_task_sample_sentence_trans_label);
		sampleTransView = ViewHolder.get(view, R.id.word_test_task_sample_sentence_trans_view);
		resultLayout = ViewHolder.get(view, R.id.word_test_task_result_layout);
		resultActionLeft = ViewHolder.get(view, R.id.word_test_task_action_review);
		resultActionRight = ViewHolder.get(view, R.id.word_test_task_result_action_right);
		
		inputLayout = ViewHolder.get(view, R.id.word_test_task_input_layout);
		sentenceView = ViewHolder.get(view, R.id.word_test_task_sentence_view);
		readWordButton = ViewHolder.get(view, R.id.word_test_task_read_word_btn);
		inputEdit = ViewHolder.get(view, R.id.word_test_task_input_edit);
		// Clicks on all three buttons go to onClick; the read button speaks the word through
		// ReadWordUtil.
		readWordButton.setOnClickListener(this);
		
		submitButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		// Without question data the listeners are set but no content, locking or result drawing
		// happens.
		if (wordInfo == null) {
			return;
		}
		
		// Types 1, 3 and 4 share the option-list logic; type 2 uses the sentence view and input;
		// any other type only gets the common steps below.
		switch (wordInfo.getType()) {
			case 1://根据单词+义项，选出义项
			{
				// An empty guide from the data falls back to a fixed instruction for this question
				// type.
				if (StringUtils.isEmpty(wordInfo.getGuide())) {
					guideView.setText("请选出下列选项中该单词的正确意思");
				} else {
					guideView.setText(wordInfo.getGuide());
				}
				
				sentenceView.setVisibility(View.GONE);
				inputEdit.setVisibility(View.GONE);
				wordView.setText(wordInfo.getWords());
				optionList.setFocusable(false);
				optionAdapter = new WordOptionAdapter(getActivity(), wordInfo.getGroups());
				optionList.setAdapter(optionAdapter);
				List<WordBaseOptionInfo> groups = wordInfo.getGroups();
				if (groups != null) {
					for (int i = 0; i < groups.size(); i++) {
						// The while with break acts as an if: an option flagged as the user's
						// choice marks the question answered and tells the adapter which index to
						// show; correctChoice ends as the last option flagged correct.
						while (groups.get(i).isUserChoiced()) {
							answerState = STATE_ANSWERED;
							userChoice = i;
							optionAdapter.update(true, userChoice);
							break;
						}
						if (groups.get(i).isCorrect()) {
							correctChoice = i;
						}
					}
				}
			}
				break;
			case 2://部分完整的句子，填空&翻译
			{
				if (StringUtils.isEmpty(wordInfo.getGuide())) {
					guideView.setText("请翻译下列句子中标红的单词或词组");
				} else {
					guideView.setText(wordInfo.getGuide());
				}
				optionList.setVisibility(View.GONE);
				inputLayout.setVisibility(View.GONE);
				sentenceView.setContent(wordInfo.getEnglish());
				// A non-empty saved input answer restores the answered state and puts the text
				// back into the input box.
				if (!StringUtils.isEmpty(wordInfo.getInputAnswer())) {
					answerState = STATE_ANSWERED;
					inputEdit.setText(wordInfo.getInputAnswer());
				}
			}
				break;
			case 3://根据发音，选出义项
			{
				if (StringUtils.isEmpty(wordInfo.getGuide())) {
					guideView.setText("根据听到的单词发音，选出下列选项中该单词的正确解释");
				} else {
					guideView.setText(wordInfo.getGuide());
				}
				
				sentenceView.setVisibility(View.GONE);
				inputEdit.setVisibility(View.GONE);
				// The word is hidden so the learner must rely on its pronunciation; its text is
				// still set so showAnswerResult can reveal it after answering.
				wordView.setVisibility(View.GONE);
				wordView.setText(wordInfo.getWords());
				optionList.setFocusable(false);
				optionAdapter = new WordOptionAdapter(getActivity(), wordInfo.getGroups());
				optionList.setAdapter(optionAdapter);
				List<WordBaseOptionInfo> groups = wordInfo.getGroups();
				if (groups != null) {
					for (int i = 0; i < groups.size(); i++) {
						while (groups.get(i).isUserChoiced()) {
							answerState = STATE_ANSWERED;
							userChoice = i;
							optionAdapter.update(true, userChoice);
							break;
						}
						if (groups.get(i).isCorrect()) {
							correctChoice = i;
						}
					}
				}
			}
				break;
			case 4://部分完整的句子，选词填空
			{
				if (StringUtils.isEmpty(wordInfo.getGuide())) {
					guideView.setText("选出合适的单词，完成句子");
				} else {
					guideView.setText(wordInfo.getGuide());
				}
				
				inputLayout.setVisibility(View.GONE);
				inputEdit.setVisibility(View.GONE);
				sentenceView.setContent(wordInfo.getEnglish());
				optionList.setFocusable(false);
				optionAdapter = new WordOptionAdapter(getActivity(), wordInfo.getGroups());
				optionList.setAdapter(optionAdapter);
				List<WordBaseOptionInfo> groups = wordInfo.getGroups();
				if (groups != null) {
					for (int i = 0; i < groups.size(); i++) {
						while (groups.get(i).isUserChoiced()) {
							answerState = STATE_ANSWERED;
							userChoice = i;
							optionAdapter.update(true, userChoice);
							break;
						}
						if (groups.get(i).isCorrect()) {
							correctChoice = i;
						}
					}
				}
			}
				break;
			default:
				break;
		}
		
		// The sample translation and its label are hidden when there is no translation.
		if (StringUtils.isEmpty(wordInfo.getSampleTrans())) {
			sampleTransLabel.setVisibility(View.GONE);
			sampleTransView.setVisibility(View.GONE);
		} else {
			sampleTransView.setText(wordInfo.getSampleTrans());
		}
		
		// For an unanswered question the next button is hidden; showAnswerResult shows it after
		// answering unless this is the last page.
		if (isLastPage) {
			nextButton.setVisibility(View.GONE);
		} else {
			if (answerState == STATE_INIT) {
				nextButton.setVisibility(View.GONE);
			}
		}
		// An unanswered question locks paging through the host, so the learner must answer before
		// moving on.
		if (answerState == STATE_INIT) {
			//未作答 禁止翻页
			((StudyExerciseActivity)getActivity()).setViewPagerCantScroll();
		}
		
		// For an unanswered question this only hides the result area; for a restored answer it
		// redraws the result and also repeats the host-type side effects in showAnswerResult.
		showAnswerResult(wordInfo.isCorrect());
	}
	
	/**
	 * 显示答题结果
	 * @param isCorrect
	 */
	private void showAnswerResult(boolean isCorrect) {
		// Option indexes become letters by adding 65, so index 0 shows as 'A' and index 2 as 'C'.
		if (answerState == STATE_ANSWERED) {
			// Stored so the saved state and later redraws keep the verdict.
			wordInfo.setCorrect(isCorrect);
			inputEdit.setFocusable(false);
			submitButton.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			switch (wordInfo.getType()) {
			case 1://根据单词+义项，选出义项
				resultText.setText("正确答案是" + ((char)(correctChoice + 65)) + ", 您的答案是" + ((char)(userChoice + 65)));
				optionAdapter.update(true);
				// Flags the chosen option so the restore loop in initViews finds it after the view
				// is rebuilt.
				wordInfo.getGroups().get(userChoice).setUserChoiced(true);
				
				break;
			case 2://部分完整的句子，填空&翻译
				inputEdit.setFocusable(false);
				resultText.setText((isCorrect ? "做对了" : "没做对") + "\n\n参考答案是: " + wordInfo.getParaphrase());
				break;
			case 3://根据发音，选出义项
				wordView.setVisibility(View.VISIBLE);
				resultText.setText("正确答案是" + ((char)(correctChoice + 65)) + ", 您的答案是" + ((char)(userChoice + 65)));
				optionAdapter.update(true);
				wordInfo.getGroups().get(userChoice).setUserChoiced(true);
				break;
			case 4://部分完整的句子，选词填空
				resultText.setText("正确答案是" + ((char)(correctChoice + 65)) + ", 您的答案是" + ((char)(userChoice + 65)));
				optionAdapter.update(true);
				wordInfo.getGroups().get(userChoice).setUserChoiced(true);
				break;
			default:
				break;
			}
			
			// On the last page both result actions are hidden; otherwise the next button is
			// revealed.
			if (isLastPage) {
				resultActionLeft.setVisibility(View.GONE);
				resultActionRight.setVisibility(View.GONE);
			} else {
				nextButton.setVisibility(View.VISIBLE);
			}
			
			//单词小考
			if (((StudyExerciseActivity)getActivity()).getType() == 101) {
				// Word test: starts WordTestLoadThread with this fragment and the verdict, then
				// returns so the course-work counting below is skipped.
				new WordTestLoadThread(this, isCorrect).start();
				return;
			}
			//课程作业单词小考
			if (((StudyExerciseActivity)getActivity()).getType() == 100 &&
					isCorrect && !((StudyExerciseActivity)getActivity()).isDoneCourseWork) {
				((StudyExerciseActivity)getActivity()).wordRightCount += 1;
				// The right-word counter lives on the host and grows only for a correct
				// course-work answer while the host's isDoneCourseWork is false; other pages pick
				// it up in setUserVisibleHint.
				progressBar.setRightWord(((StudyExerciseActivity)getActivity()).wordRightCount);
				if (((StudyExerciseActivity)getActivity()).wordTotalCount > 0) {
					progressBar.setProgress((((StudyExerciseActivity)getActivity()).wordRightCount * 100) / ((StudyExerciseActivity)getActivity()).wordTotalCount);
				}
			}
		} else {
			// Unanswered: the result area stays hidden and the submit button stays available.
			resultLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Dispatches clicks by view id after the base fragment's own handling.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
			case R.id.word_test_task_action_next:
				((StudyExerciseActivity)getActivity()).nextPage();
				break;
			case R.id.word_test_task_submit_button:
				submitAnswer();
				break;
			case R.id.word_test_task_read_word_btn:
				// Guards the read button when the fragment has no question data.
				if (wordInfo != null) {
					ReadWordUtil.getInstence().readWord(wordInfo.getWords());
				}
				break;
			default:
				break;
		}
	}

	private void submitAnswer() {
		// Whether the question has option groups, not its type number, decides between choice and
		// typed-input submission.
		if (wordInfo.getGroups() != null && wordInfo.getGroups().size() > 0) {
			if (optionAdapter == null) {
				return;
			}
			//选择类型
			if (optionAdapter.getSelectOpt() == -1) {
				// The adapter reports -1 when no option is selected, so nothing is sent.
				showToast("请先选择一个选项");
				return;
			}
			
			// The choice is kept so showAnswerResult can show its letter and mark it once the
			// reply arrives.
			userChoice = optionAdapter.getSelectOpt();
			//提交答案
			if (((StudyExerciseActivity)getActivity()).getType() == 100) {
				//课程作业
				QuestionSubmitUtil.checkCourseWordTestAnswer(((StudyExerciseActivity)getActivity()).getId() + "", wordInfo.getId(), 
						wordInfo.getGroups().get(optionAdapter.getSelectOpt()).getId(), null, this);
			} else if (((StudyExerciseActivity)getActivity()).getType() == 101) {
				//单词小考课程
				QuestionSubmitUtil.checkWordTestAnswerAfterMemorize(((StudyExerciseActivity)getActivity()).hwid + "", ((StudyExerciseActivity)getActivity()).wordType, 
						((StudyExerciseActivity)getActivity()).wordPart, ((StudyExerciseActivity)getActivity()).degree, ((StudyExerciseActivity)getActivity()).cid, 
						wordInfo.getId() + "", wordInfo.getGroups().get(optionAdapter.getSelectOpt()).getId(), null, this);
			}

		} else {
			//输入类型
			String answer = inputEdit.getText().toString();
			// An empty typed answer is refused before any request is made.
			if (StringUtils.isEmpty(answer)) {
				showToast("您还没有输入答案");
				return;
			}
			//提交答案
			if (((StudyExerciseActivity)getActivity()).getType() == 100) {
				//课程作业
				QuestionSubmitUtil.checkCourseWordTestAnswer(((StudyExerciseActivity)getActivity()).getId() + "", wordInfo.getId(), 
						0, answer, this);
			} else if (((StudyExerciseActivity)getActivity()).getType() == 101) {
				//单词小考课程
				QuestionSubmitUtil.checkWordTestAnswerAfterMemorize(((StudyExerciseActivity)getActivity()).hwid + "", ((StudyExerciseActivity)getActivity()).wordType, 
						((StudyExerciseActivity)getActivity()).wordPart, ((StudyExerciseActivity)getActivity()).degree, ((StudyExerciseActivity)getActivity()).cid, 
						wordInfo.getId() + "", 0, answer, this);
			}
		}
		// The state is set by onQuesSubmitSuccess once a successful reply arrives, before it
		// calls showAnswerResult, which shows results only in this state.
		ShowProgressDialog("提交中...");
	}
	
	/**
	 * A fresh creation reads question data and the last-page flag from the arguments; a recreation
	 * also restores the answer state saved below.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState == null) {
			wordInfo = (WordBaseInfo)getArguments().getSerializable("wordBaseInfo");
			isLastPage = getArguments().getBoolean("isLastPage");
		} else {
			wordInfo = (WordBaseInfo)savedInstanceState.getSerializable("wordBaseInfo");
			answerState = savedInstanceState.getInt("state_answer");
			isLastPage = savedInstanceState.getBoolean("isLastPage");
		}
	}
	
	/**
	 * Keys must match those read in onCreate, or a recreated page would lose its answer state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("wordBaseInfo", wordInfo);
		outState.putInt("state_answer", answerState);
		outState.putBoolean("isLastPage", isLastPage);
	}

	/**
	 * Called as pages become visible or hidden; hiding stops any playing audio and word reading.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		if (!isVisibleToUser) {
			//隐藏了
			AudioPlayHelperWithoutView.getInstence().stop();
			ReadWordUtil.getInstence().stopRead();
		} else {
			
			// Becoming visible refreshes the options and the progress ring from the host's shared
			// counters, which another page may have changed.
			if (optionAdapter != null && getActivity() != null) {
				optionAdapter.notifyDataSetChanged();
			}
			if (progressBar != null) {
				progressBar.setWordCount(((StudyExerciseActivity)getActivity()).wordTotalCount + "个单词");
				progressBar.setRightWord(((StudyExerciseActivity)getActivity()).wordRightCount);
				if (((StudyExerciseActivity)getActivity()).wordTotalCount > 0) {
					progressBar.setProgress((((StudyExerciseActivity)getActivity()).wordRightCount * 100) / ((StudyExerciseActivity)getActivity()).wordTotalCount);
				}
			}
		}
	}

	/**
	 * Reply handler for both submit endpoints; if the host is gone or finishing it returns without
	 * touching the views or the dialog.
	 */
	@Override
	public void onQuesSubmitSuccess(String data) {
		if (getActivity() == null || getActivity().isFinishing()) {
			//容错临界处理 即：用户已经退出，则直接返回
			return;
		}
		dismissProgressDialog();
		try {
			// A reply without "success" true leaves the question unanswered so it can be submitted
			// again; a missing "correct" counts as wrong; any JSONException is only logged.
			JSONObject json = new JSONObject(data);
			if (json.getBoolean("success")) {
				answerState = STATE_ANSWERED;
				if (json.has("correct")) {
					if (json.getBoolean("correct")) {
						showAnswerResult(true);
					} else {
						showAnswerResult(false);
					}
				} else {
					showAnswerResult(false);
				}
				
				//课程作业
				if (((StudyExerciseActivity)getActivity()).getType() == 100) {
					// Course work: a reply status of 2, while the host's test state is not already
					// 2, marks the work done, broadcasts the new status, records it on the host
					// and stops the host's timer.
					if (json.getInt("status") == 2 && getActivity() != null &&
							((StudyExerciseActivity)getActivity()).getTaskOrCourseTestState() != 2) {
						((StudyExerciseActivity) getActivity()).isDoneCourseWork = true;
						Intent intent = new Intent("com.talroza.ielts.update_practice_state");
						intent.putExtra("status", 2);
						getActivity().sendBroadcast(intent);
						((StudyExerciseActivity)getActivity()).setTaskOrCourseTestState(2);
						//完成作业，停止计时
						((StudyExerciseActivity)getActivity()).stopTimeCounter();
						
						//课程作业，查看排名
						if (json.has("ranks")) {
							// When the reply carries rankings, the ranking screen opens with the
							// ranks string and the percent and rank from "rankMy", and the host
							// shows a ranking button with the same values.
							Bundle bundle = new Bundle();
							bundle.putString("ranks", json.getString("ranks"));
							bundle.putString("percent", json.getJSONObject("rankMy").getString("percent"));
							bundle.putString("rank", json.getJSONObject("rankMy").getString("rank"));
							openActivity(WordTestRankingActivity.class, bundle);
							//显示右上角排名按钮
							((StudyExerciseActivity)getActivity()).showRankingBtn(json.getString("ranks"), json.getJSONObject("rankMy").getString("percent"), json.getJSONObject("rankMy").getString("rank"));
						}
					}
				} else if (((StudyExerciseActivity)getActivity()).getType() == 101) {
					//单词小考
					if (json.has("status") && json.getInt("status") == 2 && json.has("summary")) {
						((StudyExerciseActivity) getActivity()).isDoneCourseWork = true;
						// Word test completion needs status 2 and a "summary"; "shareUrl",
						// "countRmbed" and "countPart" must then also be present or the
						// JSONException handler ends processing here.
						String summary = json.getString("summary");
						String shareUrl = json.getString("shareUrl");
						int countRmbed = json.getInt("countRmbed");
						int countPart = json.getInt("countPart");
						
						// Passes when the completion flag for this part and type is not yet set,
						// or when it is set and the host reports isWordTestComplete; in effect, a
						// first completion always passes.
						if (!PersistentUtil.getGlobalValue("word_test_task_complete" + ((StudyExerciseActivity)getActivity()).wordPart + "and" + ((StudyExerciseActivity)getActivity()).wordType, false) ||
								(((StudyExerciseActivity)getActivity()).isWordTestComplete() && PersistentUtil.getGlobalValue("word_test_task_complete" + ((StudyExerciseActivity)getActivity()).wordPart + "and" + ((StudyExerciseActivity)getActivity()).wordType, false))) {
							//显示 清单 成就 分享
							if (!StringUtils.isEmpty(summary)) {
								// The flag is set only when the summary is non-empty, so an empty
								// summary leaves it unset and skips the completion screen.
								PersistentUtil.setGlobalValue("word_test_task_complete" + ((StudyExerciseActivity)getActivity()).wordPart + "and" + ((StudyExerciseActivity)getActivity()).wordType, true);
								Bundle bundle = new Bundle();
								bundle.putString("summary", summary);
								bundle.putString("shareUrl", shareUrl);
								bundle.putInt("countRmbed", countRmbed);
								bundle.putInt("countPart", countPart);
								openActivity(WordTestCompleted.class, bundle);
								// The practice-state broadcast is sent, without a status extra,
								// only when the host has a positive hwid.
								if (((StudyExerciseActivity)getActivity()).hwid > 0) {
									Intent intent = new Intent("com.talroza.ielts.update_practice_state");
									getActivity().sendBroadcast(intent);
								}
							}
							// The finish count grows by one on each pass of the check above, even
							// when the summary is empty.
							int finished_cnty = PersistentUtil.getGlobalValue(((StudyExerciseActivity)getActivity()).finishCountKey, 0);
							PersistentUtil.setGlobalValue(((StudyExerciseActivity)getActivity()).finishCountKey, finished_cnty + 1);
							// Accuracy is stored as an integer percentage, e.g. 18 remembered of
							// 24 gives 75; a zero count is skipped to avoid dividing by zero.
							if (countPart > 0) {
								PersistentUtil.setGlobalValue(((StudyExerciseActivity)getActivity()).accuracy, countRmbed * 100 / countPart);
							}
							
							// Records the group given by WordsMemorizeNew's static degree and
							// group index in word_finished.db unless a row for it already exists;
							// any database error is only logged.
							try {
								DbUtils db = DbUtils.create(getActivity(), "word_finished.db");
								db.createTableIfNotExist(WordDao.class);
								db.createTableIfNotExist(WordGroupInfo.class);
								
								WordGroupInfo groupInfo = db.findFirst(Selector.from(WordGroupInfo.class).where("degree", "=", WordsMemorizeNew.wordDegree).and("position", "=", WordsMemorizeNew.groupindex));
								if (groupInfo == null) {
									groupInfo = new WordGroupInfo();
									groupInfo.setDegree(WordsMemorizeNew.wordDegree);
									groupInfo.setPosition(WordsMemorizeNew.groupindex);
									
									db.save(groupInfo);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only hides the dialog; the answer state is unchanged, so the learner can submit again.
	 */
	@Override
	public void onQuesSubmitFailure() {
		dismissProgressDialog();
	}
	
	/**
	 * Writes the word into the known-word table, or the unknown-word table when isUnknownWord is
	 * true, unless a row with the lowercased question word already exists there.
	 */
	private void saveWordToProvider(boolean isUnknownWord, WordDao word) {
		Cursor cursor = null;
		try {
			boolean isInstall = false;
			String selections = "WORD=?";
			String[] selectionArgs = new String[] { wordInfo.getWords().toLowerCase() };
			Uri uri = TkDataProvider.CONTENT_URI_KNOWN_WORD;
			if (isUnknownWord) {
				uri = TkDataProvider.CONTENT_URI_UNKNOWN_WORD;
			}
			
			cursor = getActivity().getContentResolver().query(uri, null, selections, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				//已存在 不处理
				isInstall = true;
			}
			if (!isInstall) {
				//不存在 则添加
				ContentValues values = new ContentValues();
				values.put("WORD", word.getWord());
				values.put("BASE", word.getBase());
				values.put("CHINESE", word.getChinese());
				values.put("ENGLISH", word.getEnglish());
				values.put("ENGLISH_TO_ENGLISH", word.getEnglish_to_english());
				values.put("PHONETIC", word.getPhonetic());
				values.put("DEGREE", word.getDegree());
				getActivity().getContentResolver().insert(uri, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	// 单词小考，判断是否添加到 认识 库中或从中删除
	final void queryLocalWord(boolean isKnown) {
		// Category id defaults to 8; category 91 uses the course word library URL, any other the
		// general one.
		int catid = PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID", 8);
		if (catid == 91) {
			wordsLibUrl = PersistentUtil.getGlobalValue("wordsLibCourseUrl9");
		} else {
			wordsLibUrl = PersistentUtil.getGlobalValue("wordsLibUrl9");
		}
		// The database file name is the library URL's hashCode, so each library gets its own file.
		dbPath = AppConfig.WORD_DB_DIR + wordsLibUrl.hashCode();
		
		if (dbHelper == null) {
			dbHelper = new SDCardDBHelper();
		}
		try {
			// If the database cannot be opened, no table is changed.
			if (dbHelper.openR(dbPath)) {
				WordDao word = dbHelper.queryWord(wordInfo.getWords().toLowerCase(), WordDao.class);
				if (word != null) {
					// The saved word carries the current category id as its degree.
					word.setDegree(catid);
					// A known word is added to the known-word table and removed from the
					// unknown-word table; an unknown word the other way round.
					if (isKnown) {
						saveWordToProvider(false, word);
						deleteWordFromProvider(true);
					} else {
						deleteWordFromProvider(false);
						saveWordToProvider(true, word);
					}
				}
			}
			dbHelper.release();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbHelper.release();
		}
	}

	/**
	 * Deletes rows matching the lowercased question word from the known-word table, or the
	 * unknown-word table when isUnknownWord is true, only after a query finds at least one.
	 */
	private void deleteWordFromProvider(boolean isUnknownWord) {
		Cursor cursor = null;
		try {
			String selections = "WORD=?";
			String[] selectionArgs = new String[] { wordInfo.getWords().toLowerCase() };
			Uri uri = TkDataProvider.CONTENT_URI_KNOWN_WORD;
			if (isUnknownWord) {
				uri = TkDataProvider.CONTENT_URI_UNKNOWN_WORD;
			}
			
			cursor = getActivity().getContentResolver().query(uri, null, selections, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				getActivity().getContentResolver().delete(uri, selections, selectionArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
