/*
 * Shows one question of a paged set and lets the user answer it by tapping options, filling
 * grammar blanks, typing text, recording audio or attaching a picture. It sends the answer to an
 * endpoint chosen by the hosting activity and then switches to a result layout with the correct
 * answer, analysis, videos, similar questions and other users' answers. Setup is lazy: onCreate
 * reads the arguments and onCreateView finds the views. setupQuestion runs once, from
 * onActivityCreated if the page is already visible or else from setUserVisibleHint when it first
 * becomes visible; after that, becoming visible only calls updateViewState. answerState decides
 * what updateViewState shows, and the options and result layouts come from ViewStubs that are each
 * inflated once.
 */
package com.talroza.wireless.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.EditQuestionActivity;
import com.talroza.wireless.activities.MediaPlayerActivity;
import com.talroza.wireless.activities.QuestionSubmitLoadingActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.adapters.GrammarOptionAdapter;
import com.talroza.wireless.adapters.OptionCommonAdapter2;
import com.talroza.wireless.adapters.TopicVideoAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.OptionsT2;
import com.talroza.wireless.beans.OtherUserAnswerInfo;
import com.talroza.wireless.beans.QuestionCorrectInfo;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.beans.WorkOption;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.photocropper.CropHandler;
import com.talroza.wireless.photocropper.CropHelper;
import com.talroza.wireless.photocropper.CropParams;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.AudioPlayHelperWithoutView;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.QuestionSubmitUtil;
import com.talroza.wireless.utils.QuestionSubmitUtil.HttpRequestListener;
import com.talroza.wireless.utils.ReadWordUtil;
import com.talroza.wireless.utils.RecordDialog;
import com.talroza.wireless.utils.RecordDialog.OnRecordCompleteListener;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.TextClick;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AisenTextView;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.BottomScrollView;
import com.talroza.wireless.views.BottomScrollView.OnScrollToBottomListener;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.CollapsibleTextView;
import com.talroza.wireless.views.GridViewExtend;
import com.talroza.wireless.views.ListViewExtend;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for text edits, video grid clicks, crop results, submission
 * responses, finished recordings and scroll-to-bottom events. Every button registered with this
 * arrives in the onClick override below.
 */
public class QuestionGroupFragment extends BaseFragment implements TextWatcher, OnItemClickListener, CropHandler,
		HttpRequestListener, OnRecordCompleteListener, OnScrollToBottomListener {

	/**
	 * These are the only two values answerState takes. STATE_ANSWERED makes updateViewState
	 * inflate and show the result layout, and the value is saved under state_answer so a
	 * re-created page keeps it.
	 */
	private static final int STATE_UNANSWERED = 1;
	private static final int STATE_ANSWERED = 2;
	TextView resubmitButton;
	private TextView commentsText;
	private TextView commentsLabel;
	private TextView correctPercentText;
	private TextView correctPercentLabel;
	private AisenTextView checkpointsText;
	private TextView checkpointsLabel;
	private AisenTextView answersText;
	private TextView answersLabel;
	private TextView translationToggle;
	private AisenTextView listenWordsText;
	private TextView videosLabel;
	private GridViewExtend videoGrid;
	private LinearLayout otherAnswersLayout;
	private TextView otherAnswersHint;
	ProgressBar loadingProgress;
	TextView otherAnswerCount;
	LinearLayout otherAnswersContainer;
	private View answerPanel;
	private View bottomPanel;
	private TextView submitButton;
	private TextView editButton;
	private TextView nextButton;
	private TextView prevButton;
	private ViewStub optionsStub;
	private ViewStub resultStub;
	private View optionsView;
	private View resultView;
	/**
	 * The bean being shown. Answer setters mutate it as the user works, so this same object
	 * carries the answer into the submit calls, into EditQuestionActivity and into the saved
	 * instance state.
	 */
	QuestionInfo question;
	/**
	 * When non-empty, submitAnswer takes the classroom branch first and casts the host to
	 * RealExamDetail, whatever the host's tag is.
	 */
	private String blackboardId;
	private OptionCommonAdapter2 optionAdapter;
	private GrammarOptionAdapter grammarAdapter;
	private List<QuestionVideo> videos;
	private List<OtherUserAnswerInfo> otherAnswers;
	private BottomScrollView scrollView;
	private View rootView;
	View contentView;
	/**
	 * Both are passed to the host's setTitleIndex when the page becomes visible; a pageIndex of 0
	 * keeps the previous button hidden in practice mode.
	 */
	private int pageIndex;
	private int pageGroup;
	private Dialog cropDialog;

	private int answerState = STATE_UNANSWERED; // 1：未作答，2：已作答

	private boolean isOnlyDisplay = false; // 是否仅仅用于查看
	private User targetUser = null; // 被查看答案的用户

	/**
	 * Ids of the options the user picked, in the order they were picked. optionClick fills this
	 * list, or setupQuestion fills it from the question's stored answer, and submitAnswer copies
	 * it back into the question before sending.
	 */
	private List<Integer> userChoicedOptionIds = new ArrayList<Integer>();
	/**
	 * initOptionsView fills both. The letters are built from option positions, so with four
	 * options where the second and fourth are correct the string becomes "B,D".
	 */
	private List<Integer> correctOptionIds = new ArrayList<Integer>();
	private String correctOptionLetters = "";

	/**
	 * viewCreated becomes true once views are found and initialized becomes true once
	 * setupQuestion has run; together they stop setUserVisibleHint from setting the page up twice.
	 */
	private boolean viewCreated = false;
	private boolean initialized = false;
	/**
	 * -1 means any number of options may be picked and 1 means single choice. Subtype 842 sets 2,
	 * which optionClick uses as a cap and validation uses as the required minimum.
	 */
	private int maxChoiceCount = -1;

	private boolean isLastPage = false;

	/**
	 * Set in findViews for practice hosts. In practice mode the next button submits the answer and
	 * the analysis stays hidden until AppConfig.isCompleteAnswer is true.
	 */
	private boolean isPractice = false;

	// options view------------------------------------------------------------------------------------------------------

	private TextView autoScoreHint;
	private AisenTextView contentText;
	private ImageView titlePicView;
	private ListViewExtend optionList;
	EditText answerEdit;
	private TextView wordCountText;
	private View answerContainer;
	private View audioPanel;
	/**
	 * A new instance is created each time the picture dialog opens, and getCropParams hands that
	 * instance to CropHelper.
	 */
	public CropParams mCropParams;
	private TextView recordButton;
	private TextView myAnswerLabel;
	private AudioPlayLayout recordedAudio;
	private ImageView deleteRecordButton;
	private View picturePanel;
	private View imageAddPanel;
	private ImageView userPicView;
	// result view-------------------------------------------------------------------------------------------------------

	private View analysisPanel;
	private TextView correctAnswerLabel;
	private AisenTextView correctAnswerText;
	TextView scoreLabel;
	TextView scoreText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the values come from the fragment arguments. A re-created fragment
		// reads the keys written by onSaveInstanceState instead, including the answer state, so an
		// answered question reopens as answered.
		if (null == savedInstanceState) {
			question = (QuestionInfo) getArguments().get("questionInfo");
			targetUser = (User) getArguments().get("user");
			isOnlyDisplay = getArguments().getBoolean("isOnlyDisplay", false);
			blackboardId = getArguments().getString("blackboardId");
			isLastPage = getArguments().getBoolean("isLastPage", false);
			// Missing arguments default to -1, which differs from 0, so the previous button is
			// then allowed.
			pageIndex = getArguments().getInt("page", -1);
			pageGroup = getArguments().getInt("page_group", -1);
		} else {
			question = (QuestionInfo) savedInstanceState.get("questionInfo");
			isOnlyDisplay = savedInstanceState.getBoolean("isOnlyDisplay", false);
			answerState = savedInstanceState.getInt("state_answer");
			blackboardId = savedInstanceState.getString("blackboardId");
			isLastPage = savedInstanceState.getBoolean("isLastPage", false);
			pageIndex = savedInstanceState.getInt("page");
			pageGroup = savedInstanceState.getInt("page_group");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The inflated root is reused when the view is re-created, which keeps the inflated stubs
		// and any typed answer. findViews still runs each time and re-binds the fields.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_question_group, null, false);
		}
		findViews(rootView);

		viewCreated = true;

		// A reused root may still be attached to its old container. A view can have only one
		// parent, so it is detached before being returned, otherwise adding it again would throw
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
		}
		return rootView;

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Pages that are not visible yet skip setup here; setUserVisibleHint runs it later once
		// viewCreated is true.
		if (getUserVisibleHint()) {
			setupQuestion();
		}
	}

	private void setupQuestion() {

		// The flag is set first, so setUserVisibleHint only refreshes from now on, even when it
		// fires while this method is still running.
		initialized = true;
		// For hosts that are not RealExamDetail, or whose tag is none of 1, 2, 4, 5 and 6, the
		// stored answer marks the question answered. For those five tags the state keeps its
		// default or restored value. For example, a RealExamDetail with tag 3 still derives the
		// state.
		if (!(getActivity() instanceof RealExamDetail) || !(((RealExamDetail) getActivity()).tag == 5 || ((RealExamDetail) getActivity()).tag == 1 || ((RealExamDetail) getActivity()).tag == 2 || ((RealExamDetail) getActivity()).tag == 4 || ((RealExamDetail) getActivity()).tag == 6)) {
			if ((null != question.getUserChoicedOptionId() && question.getUserChoicedOptionId().size() > 0) || !StringUtils.isEmpty(question.getUserInputAnswer())) {
				answerState = 2;
			}
			// Only the first grammar blank is checked, so any filled answer there counts as
			// answered; the check reads get(0) and so needs a non-empty list.
			if (question.getSchotype() == 2 && null != question.getOptionsT2() && !StringUtils.isEmpty(question.getOptionsT2().get(0).getUserChoicedAnswer())) {
				answerState = 2;
			}
			if (!StringUtils.isEmpty(question.getUserRecordAudio())) {
				answerState = 2;
			}
			if (!StringUtils.isEmpty(question.getUserPic())) {
				answerState = 2;
			}

		}

		// The subtype check comes before isMulChoice, so a question of subtype 842 gets the limit
		// of 2 even if it is also marked multiple choice.
		if (question.getSubsBtype2() == 842) {
			maxChoiceCount = 2;
		} else if (question.isMulChoice()) { // 多选题
			maxChoiceCount = -1;
		} else { // 单选题
			maxChoiceCount = 1;
		}
		List<WorkOption> options = question.getOptions();
		initOptionsView(options);
		// Display-only mode always shows the result and hides the answer panel and the bottom
		// buttons, whatever the question's stored answer is.
		if (isOnlyDisplay) {
			answerState = 2;
			answerPanel.setVisibility(View.GONE);
			bottomPanel.setVisibility(View.GONE);
		}
		// The condition on the next line reduces to !isPractice || AppConfig.isCompleteAnswer:
		// grammar blanks are shown as answered everywhere except in unfinished practice.
		if (answerState == 2 && question.getSchotype() == 2) {
			if (!isPractice || (isPractice && AppConfig.isCompleteAnswer))
				grammarAdapter.setAnswered(true);
		} else {
			// Stored ids are copied in option order, and ids that match no current option are
			// dropped. For example, with options 7, 8 and 9 and stored ids [9, 5], the list
			// becomes [9].
			if (answerState == 2 && null != options && options.size() >= 0) {
				for (int i = 0; null != options && i < options.size(); i++) {
					if (null != question.getUserChoicedOptionId() && question.getUserChoicedOptionId().contains(options.get(i).getId())) {
						userChoicedOptionIds.add(options.get(i).getId());
					}
				}
			}
		}

		// updateViewState below runs synchronously, so the posted runnable acts on the content
		// view about 100 ms after the state has already been applied.
		contentView.postDelayed(new HideGroupViewRunnable(this), 100);
		updateViewState();
	}

	private void findViews(View view) {
		contentView = ViewHolder.get(view, R.id.scroll_container);
		optionsStub = ViewHolder.get(view, R.id.stub_options);
		resultStub = ViewHolder.get(view, R.id.stub_result);
		scrollView = ViewHolder.get(view, R.id.scroll_group);
		scrollView.setOnScrollToBottomLintener(this);
		answerPanel = ViewHolder.get(view, R.id.panel_answer);
		bottomPanel = ViewHolder.get(view, R.id.bottom_panel);
		submitButton = ViewHolder.get(view, R.id.tv_answer_submit);
		editButton = ViewHolder.get(view, R.id.tv_answer_edit);
		nextButton = ViewHolder.get(view, R.id.btn_next);
		prevButton = ViewHolder.get(view, R.id.btn_previus);
		resubmitButton = ViewHolder.get(view, R.id.tv_answer_resubmit);

		// Buttons get listeners only when both the question and the host activity exist, because
		// the host type decides the practice mode right below.
		if (null != question && null != getActivity()) {
			submitButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);
			editButton.setOnClickListener(this);
			prevButton.setOnClickListener(this);
			resubmitButton.setOnClickListener(this);

			// Practice covers DoExerciseActivity and RealExamDetail with tag 3. Submit and edit
			// are hidden there, so answers go out through the next button instead.
			if (getActivity() instanceof DoExerciseActivity || (getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).tag == 3)) {// 练习
				isPractice = true;
				if (pageIndex != 0) { // 不是第一页
					prevButton.setVisibility(View.VISIBLE);
				}
				editButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
			}
			// A finished practice that has only one page, both first and last, becomes
			// display-only, so setupQuestion then hides the answer panels.
			if (isPractice && AppConfig.isCompleteAnswer && pageIndex == 0 && isLastPage) {
				isOnlyDisplay = true;
			}
		}

	}

	/**
	 * Set when an empty page or an empty body arrives; after that, scrolling to the bottom stops
	 * asking for more answers.
	 */
	private boolean allAnswersLoaded = false;
	/**
	 * The submit callbacks post messages with what 11111 (score in arg1) or 11112 to this handler,
	 * each delayed by 3000 ms.
	 */
	Handler handler = new GroupScoreHandler(this);

	/**
	 * Incremented before each request, so the first request asks for page 1.
	 */
	int otherAnswersPage = 0;

	/**
	 * An empty body hides the other-answers section and stops paging. A successful non-empty list
	 * is appended. An empty list hides the section on page 1 and shows a "no more data" toast on
	 * later pages. A server failure message is shown only after page 1.
	 */
	void handleAnswerListResponse(String responseInfo) {
		if (StringUtils.isEmpty(responseInfo)) {
			otherAnswersHint.setVisibility(View.GONE);
			otherAnswersLayout.setVisibility(View.GONE);
			allAnswersLoaded = true;
			return;
		}
		LogUtils.d(responseInfo);
		try {
			JSONObject result = new JSONObject(responseInfo);
			if (result.getBoolean("success")) {
				List<OtherUserAnswerInfo> data = JSON.parseArray(result.getString("data"), OtherUserAnswerInfo.class);
				if (null != data && data.size() > 0) {
					this.addOtherAnswers(data);
				} else {
					allAnswersLoaded = true;
					if (otherAnswersPage == 1) {
						otherAnswersHint.setVisibility(View.GONE);
						otherAnswersLayout.setVisibility(View.GONE);
					} else if (otherAnswersPage > 1)
						showToast("没有更多数据");
				}
			} else {
				if (otherAnswersPage > 1) {
					showToast(result.getString("messages"));
				}
			}
		} catch (JSONException e) {
			// A malformed body only hides the loading spinner; allAnswersLoaded stays false, so
			// the next scroll to the bottom asks for the following page.
			e.printStackTrace();
			loadingProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the video grid is handled. The position indexes the videos list that initResultView
		// gave to the adapter, and an empty URL shows a toast instead of opening the player.
		if (parent.getId() == R.id.video_grid) {
			if (!StringUtils.isEmpty(videos.get(position).getUrl())) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("MediaUrl", videos.get(position).getUrl());
				bundle.putSerializable("MediaTitle", videos.get(position).getName());
				openActivity(MediaPlayerActivity.class, bundle);
			} else {
				showToast("无视频链接");
			}
		}
	}

	private void initOptionsView(List<WorkOption> options) {

		// The stub is inflated only once. Later calls just show it again, so the option layout,
		// adapters and correct-letter string are built a single time.
		if (optionsView == null) {
			optionsView = optionsStub.inflate();
			findOptionViews(optionsView);
			// The list's own item clicks are disabled. Selection is kept in userChoicedOptionIds
			// and pushed back to the adapter through clickOption.
			optionList.setEnabled(false);

			// These spoken subtypes replace both the text box and the option list with the record
			// panel.
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
				answerEdit.setVisibility(View.GONE);
				optionList.setVisibility(View.GONE);
				audioPanel.setVisibility(View.VISIBLE);
			} else {
				if (question.getSchotype() == 2) { // 语法题
					answerEdit.setVisibility(View.GONE);
					grammarAdapter = new GrammarOptionAdapter(getActivity(), question.getOptionsT2());
					optionList.setVisibility(View.VISIBLE);
					optionList.setAdapter(grammarAdapter);
					optionList.setSelector(R.drawable.transparent_100p);
				} else if (null != options && options.size() > 0) { // 选择题
					// 65 is the character code of 'A', so option i gets letter A + i. A comma
					// follows each letter, and the trailing one is cut below, so "B,D," becomes
					// "B,D".
					for (int i = 0; i < options.size(); i++) {
						if (options.get(i).getIsAnswer() == 1) {
							correctOptionIds.add(options.get(i).getId());
							correctOptionLetters += (char) (65 + i);
							correctOptionLetters += ",";
						}
					}
					if (!StringUtils.isEmpty(correctOptionLetters) && correctOptionLetters.length() > 1) {
						correctOptionLetters = correctOptionLetters.substring(0, correctOptionLetters.length() - 1);
					}

					answerEdit.setVisibility(View.GONE);
					optionList.setVisibility(View.VISIBLE);
					optionAdapter = new OptionCommonAdapter2(getActivity(), options, this);
					optionList.setAdapter(optionAdapter);
				} else if (question.getBigType() == 11 && (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112)) { // 图片作答
					answerEdit.setVisibility(View.GONE);
					optionList.setVisibility(View.GONE);
					picturePanel.setVisibility(View.VISIBLE);
				} else { // 文本作答
					optionList.setVisibility(View.GONE);
					answerEdit.setVisibility(View.VISIBLE);
					scrollView.setFillViewport(true);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
					answerContainer.setLayoutParams(layoutParams);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
					params.topMargin = TDevice.dpToPixel(15);
					params.bottomMargin = TDevice.dpToPixel(20);
					answerEdit.setLayoutParams(params);
				}

			}
			// Writing subtypes 83 and 93 that carry a positive score show the auto-score hint.
			if (question.getScore() > 0 && (question.getSubsBtype1() == 83 || question.getSubsBtype1() == 93)) {
				autoScoreHint.setVisibility(View.VISIBLE);
			}
			if (question.getSubsBtype1() != 82 && question.getSubsBtype1() != 92 && question.getSubsBtype1() != 61 && question.getSubsBtype1() != 113) { // 非口语
				// For big types 3, 4 and 5 the content goes through setText and is shown whenever
				// reading material exists. For other types it is shown through setContent, and
				// only when both the reading material and the content are non-empty.
				if (question.getBigType() == 3 || question.getBigType() == 4 || question.getBigType() == 5) {
					if (StringUtils.isEmpty(question.getReadingMaterial())) {
						contentText.setVisibility(View.GONE);
					} else {
						contentText.setVisibility(View.VISIBLE);
						contentText.setText(question.getContent());
					}
				} else {
					if (!StringUtils.isEmpty(question.getPosInp()) && !StringUtils.isEmpty(question.getReadingMaterial())) { // 用户输入型问题和段落
						if (!StringUtils.isEmpty(question.getContent())) {
							contentText.setContent(question.getContent());
							contentText.setVisibility(View.VISIBLE);
						} else
							contentText.setVisibility(View.GONE);
					} else if (!StringUtils.isEmpty(question.getReadingMaterial())) {
						if (!StringUtils.isEmpty(question.getContent())) {
							contentText.setContent(question.getContent());
							contentText.setVisibility(View.VISIBLE);
						} else
							contentText.setVisibility(View.GONE);
					} else {
						contentText.setVisibility(View.GONE);
					}
				}
			}
			// A title picture is loaded only when a URL exists; tapping it opens the full-screen
			// viewer from onClick.
			if (!StringUtils.isEmpty(question.getTitlePic())) {
				titlePicView.setVisibility(View.VISIBLE);
				ImageLoaderUtil.loadImg(question.getTitlePic(), titlePicView);
			} else {
				titlePicView.setVisibility(View.GONE);
			}

		} else {
			optionsView.setVisibility(View.VISIBLE);
		}

	}

	private void findOptionViews(View view) {
		autoScoreHint = ViewHolder.get(view, R.id.tv_auto_score);
		// The hint text is HTML so the highlighted phrase renders in the theme color.
		autoScoreHint.setText(Html.fromHtml("示例学堂会对你的作答文本进行<font color='#36b9b9'>智能自动评分</font>"));
		contentText = ViewHolder.get(view, R.id.tv_question_content);
		titlePicView = ViewHolder.get(view, R.id.img_title_pic);
		titlePicView.setOnClickListener(this);
		optionList = ViewHolder.get(view, R.id.lv_options);
		wordCountText = ViewHolder.get(view, R.id.tv_word_count);
		answerEdit = ViewHolder.get(view, R.id.et_answer);
		// The watcher keeps the word count under the text box up to date as the user types.
		answerEdit.addTextChangedListener(this);
		answerContainer = ViewHolder.get(view, R.id.layout_answer);
		optionList.setFocusable(false);
		myAnswerLabel = ViewHolder.get(view, R.id.tv_my_answer);
		audioPanel = ViewHolder.get(view, R.id.panel_record);
		recordButton = ViewHolder.get(view, R.id.tv_record);
		recordButton.setOnClickListener(this);
		recordedAudio = ViewHolder.get(view, R.id.panel_audio);
		recordedAudio.setOnClickListener(this);
		deleteRecordButton = ViewHolder.get(view, R.id.btn_delete_audio);
		deleteRecordButton.setOnClickListener(this);
		// The player and the delete button stay hidden until a recording exists or the question is
		// answered.
		recordedAudio.setVisibility(View.GONE);
		deleteRecordButton.setVisibility(View.GONE);
		picturePanel = ViewHolder.get(view, R.id.panel_picture);
		imageAddPanel = ViewHolder.get(view, R.id.panel_add_image);
		// 添加图片按钮和用户图片都以本类作为点击监听
		ViewHolder.get(view, R.id.img_add_pic, this);
		userPicView = ViewHolder.get(view, R.id.img_user_pic, this);
	}

	/**
	 * Inflates the result stub once. The requests for other users' answers and similar questions
	 * are sent only on that first inflation; later calls just show the layout again.
	 */
	private void initResultView() {
		if (resultView == null) {
			resultView = resultStub.inflate();
			findResultViews(resultView);
			if (!StringUtils.isEmpty(question.getCorrectPercent())) {
				correctPercentText.setText("本题正确率" + question.getCorrectPercent());
			} else {
				correctPercentText.setVisibility(View.GONE);
				correctPercentLabel.setVisibility(View.GONE);
			}

			List<String> wordCheckPointsTag = question.getWordsCheckpointsList();
			List<String> graCheckPointsTag = question.getSentenceCheckpointsList();

			// The two tag lists are joined with ", ", and the word line ends with a newline. For
			// example, words [a, b] and grammar [c] give "单词考点: a, b\n语法考点: c".
			if ((null != wordCheckPointsTag && wordCheckPointsTag.size() != 0) || (null != graCheckPointsTag && graCheckPointsTag.size() != 0)) {

				String graCheckStr = "";
				String wordCheckStr = "";
				for (int i = 0; null != wordCheckPointsTag && i < wordCheckPointsTag.size(); i++) {
					wordCheckStr += (wordCheckPointsTag.get(i) + (i == wordCheckPointsTag.size() - 1 ? "" : ", "));
				}
				for (int i = 0; null != graCheckPointsTag && i < graCheckPointsTag.size(); i++) {
					graCheckStr += (graCheckPointsTag.get(i) + (i == graCheckPointsTag.size() - 1 ? "" : ", "));
				}

				if (!StringUtils.isEmpty(wordCheckStr)) {
					wordCheckStr = "单词考点: " + wordCheckStr;
					wordCheckStr = wordCheckStr + "\n";
				}
				if (!StringUtils.isEmpty(graCheckStr)) {
					graCheckStr = "语法考点: " + graCheckStr;
				}
				checkpointsText.setContent(wordCheckStr + graCheckStr);
			} else {
				checkpointsText.setVisibility(View.GONE);
				checkpointsLabel.setVisibility(View.GONE);
			}

			// The overall comment is made visible only when it has text.
			if (!StringUtils.isEmpty(question.getCommentsWhole())) {
				commentsLabel.setVisibility(View.VISIBLE);
				commentsText.setVisibility(View.VISIBLE);
				commentsText.setText(question.getCommentsWhole());
			}

			if (!StringUtils.isEmpty(question.getAnswers())) {
				answersText.setContent(question.getAnswers());
			} else {
				answersText.setVisibility(View.GONE);
				answersLabel.setVisibility(View.GONE);
			}

			// The toggle reads "原文" (original text) when the question has audio and "译文"
			// (translation) otherwise.
			if (StringUtils.isEmpty(question.getAudio())) {
				translationToggle.setText("译文");
			} else {
				translationToggle.setText("原文");
			}
			// The listening transcript takes priority over the reading translation; if neither
			// exists, both the toggle and the text are hidden.
			if (!StringUtils.isEmpty(question.getListenWords())) {
				listenWordsText.setContent(question.getListenWords());
			} else if (!StringUtils.isEmpty(question.getReadingMaterialTrs())) {
				listenWordsText.setContent(question.getReadingMaterialTrs());
			} else {
				translationToggle.setVisibility(View.GONE);
				listenWordsText.setVisibility(View.GONE);
			}

			videos = question.getVideos();
			if (null == videos || videos.size() == 0) {
				videosLabel.setVisibility(View.GONE);
				videoGrid.setVisibility(View.GONE);
			} else {
				videoGrid.setAdapter(new TopicVideoAdapter(getActivity(), videos));
				videoGrid.setOnItemClickListener(this);
			}

			// Other users' answers are loaded only for spoken subtypes 82, 92, 61, 113 and writing
			// subtypes 83, 93. For every other subtype the section is hidden and nothing is
			// requested.
			if (question.getSubsBtype1() != 82 && question.getSubsBtype1() != 92 && question.getSubsBtype1() != 83 && question.getSubsBtype1() != 93 && question.getSubsBtype1() != 61 && question.getSubsBtype1() != 113) {
				otherAnswersHint.setVisibility(View.GONE);
				otherAnswersLayout.setVisibility(View.GONE);
			} else {
				if (null != myAnswerLabel)
					myAnswerLabel.setText("我的作答");
				// The list starts empty here, because addOtherAnswers uses its size to number the
				// audio tags.
				otherAnswers = new ArrayList<OtherUserAnswerInfo>();
				loadOtherAnswers();
			}
			loadSameQuestions();

		} else {
			resultView.setVisibility(View.VISIBLE);
		}
	}

	private void findResultViews(View view) {
		analysisPanel = ViewHolder.get(view, R.id.panel_analysis);
		correctAnswerLabel = ViewHolder.get(view, R.id.tv_answer_correct_label);
		correctAnswerText = ViewHolder.get(view, R.id.tv_answer_correct);
		scoreLabel = ViewHolder.get(view, R.id.tv_score_label);
		scoreText = ViewHolder.get(view, R.id.tv_score_result);
		commentsLabel = ViewHolder.get(view, R.id.tv_comment_label);
		commentsText = ViewHolder.get(view, R.id.tv_comment);
		correctPercentLabel = ViewHolder.get(view, R.id.tv_label_correct_percent);
		correctPercentText = ViewHolder.get(view, R.id.tv_correct_percent);
		answersLabel = ViewHolder.get(view, R.id.tv_answer_label);
		answersText = ViewHolder.get(view, R.id.tv_answers);
		checkpointsLabel = ViewHolder.get(view, R.id.tv_check_points_label);
		checkpointsText = ViewHolder.get(view, R.id.tv_check_points);
		translationToggle = ViewHolder.get(view, R.id.btn_translation_toggle);
		listenWordsText = ViewHolder.get(view, R.id.tv_listen_words);
		videosLabel = ViewHolder.get(view, R.id.tv_video_label);
		videoGrid = ViewHolder.get(view, R.id.video_grid);
		otherAnswersLayout = ViewHolder.get(view, R.id.panel_other_answers);
		otherAnswersHint = ViewHolder.get(view, R.id.tv_other_answer_title);
		loadingProgress = ViewHolder.get(view, R.id.pb_loading);
		otherAnswerCount = ViewHolder.get(view, R.id.tv_other_answer_num);
		otherAnswersContainer = ViewHolder.get(view, R.id.container_other_answers);
	}

	/**
	 * Each answer becomes an inflated row registered with the theme manager. The last row of each
	 * batch hides its panel_content view.
	 */
	private void addOtherAnswers(List<OtherUserAnswerInfo> datas) {
		for (int i = 0; null != datas && i < datas.size(); i++) {
			final OtherUserAnswerInfo info = datas.get(i);

			View otherAnswerItemView = View.inflate(getActivity(), R.layout.item_other_answer, null);
			ThemeManager.getInstance().addSkinViews(otherAnswerItemView);
			CircleImageView headView = ViewHolder.get(otherAnswerItemView, R.id.iv_other_head);
			TextView aliasText = ViewHolder.get(otherAnswerItemView, R.id.tv_other_alias);
			TextView desc = ViewHolder.get(otherAnswerItemView, R.id.tv_other_desc);
			CollapsibleTextView content = ViewHolder.get(otherAnswerItemView, R.id.tv_other_answer);
			AudioPlayLayout audioPanel = ViewHolder.get(otherAnswerItemView, R.id.panel_other_audio);
			View aliasContainer = ViewHolder.get(otherAnswerItemView, R.id.panel_content);
			if (i == datas.size() - 1) {
				aliasContainer.setVisibility(View.GONE);
			}
			ImageLoaderUtil.loadImg(info.getIcon(), headView, ImageLoaderUtil.IMG_HEAD);
			aliasText.setText(info.getAlias());
			// Writing answers show their text and score. The other subtypes show an audio player
			// instead, with no description or text.
			if (question.getSubsBtype1() == 83 || question.getSubsBtype1() == 93) {
				audioPanel.setVisibility(View.GONE);
				if (!StringUtils.isEmpty(info.getUserInputAnswer())) {
					content.setDesc(info.getUserInputAnswer(), TextView.BufferType.NORMAL);
				}
				desc.setText("得分：" + info.getScore());
			} else {
				desc.setVisibility(View.GONE);
				content.setVisibility(View.GONE);
				audioPanel.setAudioTime(info.getAudioDuration());
				// The tag is computed before the batch is added to otherAnswers at the end of the
				// method, so it equals the answer's overall index. For example, with 10 already
				// loaded, the third row of a new batch gets tag 12, which onClick uses to find its
				// audio.
				audioPanel.setTag(otherAnswers.size() + i);
				audioPanel.setOnClickListener(this);
			}
			otherAnswersLayout.addView(otherAnswerItemView);
		}
		otherAnswers.addAll(datas);
	}

	/**
	 * Re-applies the theme, then lays out one of two states. Unanswered shows the input controls.
	 * Answered shows the inflated result layout, the user's answer and the correct answer, in a
	 * form that depends on the question kind.
	 */
	final void updateViewState() {
		if (getActivity() != null)
			ThemeManager.getInstance().apply(getActivity());
		if (answerState == STATE_UNANSWERED) { // 未作答状态

			if (question.getSubsBtype1() == 83 || question.getSubsBtype1() == 93) { // 写作
				wordCountText.setVisibility(View.VISIBLE);
			}
			editButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			if (null != analysisPanel) {
				analysisPanel.setVisibility(View.GONE);
			}
			// Practice shows next instead of submit. The isLastPage check right after overrides
			// next again: it is hidden on the last page, where unfinished practice shows resubmit
			// instead.
			if (isPractice) {
				nextButton.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.GONE);
			} else {
				nextButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
			}
			if (!isLastPage) {
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.GONE);
				if (isPractice && !AppConfig.isCompleteAnswer) {
					resubmitButton.setVisibility(View.VISIBLE);
				}
			}
		} else { // 已作答状态
			submitButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			if (!isPractice) {
				editButton.setVisibility(View.VISIBLE);
			}
			// The result views are null until this inflation, so it must run before analysisPanel,
			// scoreText or correctAnswerText are used below.
			initResultView();
			// The text box goes back to wrap_content (-2) so the analysis below it stays visible.
			if (answerEdit.getVisibility() == View.VISIBLE) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
				answerContainer.setLayoutParams(layoutParams);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
				params.topMargin = TDevice.dpToPixel(15);
				params.bottomMargin = TDevice.dpToPixel(20);
				answerEdit.setLayoutParams(params);
			}
			// Unfinished practice hides the analysis, so the correct answer is not shown while the
			// set is still open.
			if (isPractice && !AppConfig.isCompleteAnswer) {
				analysisPanel.setVisibility(View.GONE);

			} else {
				analysisPanel.setVisibility(View.VISIBLE);
			}
			if (question.getScore() > 0 && (question.getSubsBtype1() == 83 || question.getSubsBtype1() == 93) && answerEdit.getVisibility() == View.VISIBLE) {
				scoreText.setVisibility(View.VISIBLE);
				scoreLabel.setVisibility(View.VISIBLE);
				// Renders, for example with a score of 10 and a user score of 7, "本题总10分，你获得7分"
				// with both numbers colored.
				String str = "本题总<font color='#36b9b9'>" + question.getScore() + "</font>分，你获得<font color='#ff5a60'>" + question.getUserScore() + "</font>分";
				scoreText.setText(Html.fromHtml(str));
				autoScoreHint.setVisibility(View.VISIBLE);
			} else {
				scoreText.setVisibility(View.GONE);
				scoreLabel.setVisibility(View.GONE);
			}

			// Spoken answers show the user's recording in place of a correct answer. The recording
			// can be deleted only during unfinished practice.
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
				myAnswerLabel.setText("我的作答");
				correctAnswerText.setVisibility(View.GONE);
				correctAnswerLabel.setVisibility(View.GONE);
				recordButton.setVisibility(View.GONE);
				recordedAudio.setVisibility(View.VISIBLE);
				if (isPractice && !AppConfig.isCompleteAnswer) {
					deleteRecordButton.setVisibility(View.VISIBLE);
				} else {
					deleteRecordButton.setVisibility(View.GONE);
				}
				recordedAudio.setAudioTime(question.getUserRecordAudioDuration());
			} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
				ImageLoaderUtil.loadBigImg(question.getUserPic(), userPicView, null);
				if (AppConfig.isCompleteAnswer) {
					imageAddPanel.setVisibility(View.GONE);
				} else {
					imageAddPanel.setVisibility(View.VISIBLE);
				}
				if (StringUtils.isEmpty(question.getCorrectAnswer())) {
					correctAnswerLabel.setVisibility(View.GONE);
					correctAnswerText.setVisibility(View.GONE);
				} else {
					correctAnswerText.setText(question.getCorrectAnswer());
				}
			} else {
				if (question.getSchotype() == 2) { // 语法选择题

					List<OptionsT2> options = question.getOptionsT2();

					// 生成正确答案字符串
					String stp = "";
					// Builds one "tag = answer" line per blank. For example, tags "1" and "2" with
					// answers "a" and "b" give "1 = a\n2 = b".
					for (int i = 0; i < options.size(); i++) {

						stp += options.get(i).getTag();

						stp += " = ";

						stp += options.get(i).getAnswer();

						if (i < options.size() - 1) {
							stp += "\n";
						}

					}
					correctAnswerText.setText(stp);
					if (!isPractice || (isPractice && AppConfig.isCompleteAnswer))
						grammarAdapter.setAnswered(true);
					grammarAdapter.setData(options);
				} else if (null != question.getOptions() && question.getOptions().size() != 0) { // 非语法非口语选择题
					String userChoiced = "";
					List<WorkOption> options = question.getOptions();
					// The user's letters are built the same way as correctOptionLetters, following
					// option order rather than pick order.
					for (int i = 0; i < options.size(); i++) {
						if (userChoicedOptionIds.contains(options.get(i).getId())) {
							userChoiced += (char) (65 + i);
							userChoiced += ",";
						}

					}
					if (!StringUtils.isEmpty(userChoiced) && userChoiced.length() > 1) {
						userChoiced = userChoiced.substring(0, userChoiced.length() - 1);
					}

					// With no selection only the correct letters appear. When viewing another
					// user's answer in display-only mode, that user's alias labels the picks;
					// otherwise they are labeled as the current user's.
					if (userChoicedOptionIds.size() == 0) {
						correctAnswerText.setText("正确答案" + correctOptionLetters);
					} else if (isOnlyDisplay && targetUser != null && (targetUser.getId() != UserAccount.getInstance().getUser().getId())) {
						correctAnswerText.setText("正确答案" + correctOptionLetters + "  " + targetUser.getAlias() + "的答案" + userChoiced);
					} else {
						correctAnswerText.setText("正确答案" + correctOptionLetters + "  " + "我的答案" + userChoiced);
					}
					// Under big types 3 to 5, subtypes 412 and 413 make the option rows show a
					// sound icon.
					if (question.getBigType() == 3 || question.getBigType() == 4 || question.getBigType() == 5) {
						switch (question.getSubsBtype2()) {
						case 412: {
							if (null != optionAdapter) {
								optionAdapter.showSoundIcon();
							}
							break;
						}
						case 413: {
							if (null != optionAdapter) {
								optionAdapter.showSoundIcon();
							}
							break;
						}
						}
					}
					if (null != optionAdapter) {
						// The condition equals isPractice && !AppConfig.isCompleteAnswer.
						// Unfinished practice passes false to clickOption, and every other case
						// passes true, both with the current selection.
						if (isPractice && (!isPractice || !AppConfig.isCompleteAnswer)) {
							optionAdapter.clickOption(false, userChoicedOptionIds);
						} else {
							optionAdapter.clickOption(true, userChoicedOptionIds);
						}
					}

				} else { // 文本作答
					// As above, the second half equals unfinished practice. In that case, or when
					// the question has no comments, the plain answer is shown; otherwise the
					// comment items decorate it.
					if (!question.isHasComment() || (isPractice && (!isPractice || !AppConfig.isCompleteAnswer))) {
						answerEdit.setText(question.getUserInputAnswer());
					} else {
						List<QuestionCorrectInfo> correctInfos = JSON.parseArray(question.getCommentsItems(), QuestionCorrectInfo.class);
						if (null != correctInfos && correctInfos.size() > 0) {
							// The movement method lets the TextClick spans placed over each
							// commented range respond to touches. Each start and end must fall
							// inside the answer text, or setSpan throws IndexOutOfBoundsException.
							answerEdit.setMovementMethod(LinkMovementMethod.getInstance());
							SpannableStringBuilder spanStr = new SpannableStringBuilder(question.getUserInputAnswer());
							for (QuestionCorrectInfo info : correctInfos) {
								spanStr.setSpan(new TextClick(getActivity(), info), info.getStart(), info.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
							answerEdit.setText(spanStr);
						} else {
							answerEdit.setText(question.getUserInputAnswer());
						}
					}
					// The text box is locked once the answer is final. In unfinished practice it
					// stays focusable so the user can revise it.
					if (!isPractice || (isPractice && AppConfig.isCompleteAnswer)) {
						answerEdit.setFocusable(false);
					}

					if (StringUtils.isEmpty(question.getCorrectAnswer())) {
						correctAnswerLabel.setVisibility(View.GONE);
						correctAnswerText.setVisibility(View.GONE);
					} else {
						correctAnswerText.setText(question.getCorrectAnswer());
					}
				}

			}
			if (!isLastPage) {
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.GONE);
				if (isPractice && !AppConfig.isCompleteAnswer) {
					resubmitButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Grammar questions use their own submit path, which reads the blanks from grammarAdapter.
		case R.id.tv_answer_submit: {
			if (question.getSchotype() == 2) {// 语法题提交
				submitGrammarAnswers();
				return;
			}
			submitAnswer();
			break;
		}
		case R.id.tv_answer_edit: {
			umengEvent("a_109");
			// Before editing, the current selection or the typed text is written into the question
			// so EditQuestionActivity receives the latest answer. Empty text leaves the stored
			// answer as it was.
			if (optionList.getVisibility() == View.VISIBLE && userChoicedOptionIds.size() > 0) {
				question.setUserChoicedOptionId(userChoicedOptionIds);
			} else {
				String input = answerEdit.getText().toString();
				if (!StringUtils.isEmpty(input)) {
					question.setAnswer(input);
				}
			}
			Intent intent = new Intent(getActivity(), EditQuestionActivity.class);
			intent.putExtra("QuestionInfo", question);
			getActivity().startActivity(intent);
			break;
		}
		case R.id.btn_next: {
			if (isPractice && !AppConfig.isCompleteAnswer) {
				// In unfinished practice the answer must pass validation. The page is turned
				// before the submission call is made; finished practice only turns the page.
				if (validateAnswer()) {
					((QuestionCommonFragment2) getParentFragment()).nextPage();
					if (question.getSchotype() == 2) {// 提交
						submitGrammarAnswers();
						return;
					}
					submitAnswer();
				}
			} else {
				((QuestionCommonFragment2) getParentFragment()).nextPage();

			}
			break;
		}
		case R.id.btn_previus: {
			((QuestionCommonFragment2) getParentFragment()).lastPage();
			break;
		}
		// Resubmit follows the same grammar or normal path as submit.
		case R.id.tv_answer_resubmit: {
			if (question.getSchotype() == 2) { // 语法题提交
				submitGrammarAnswers();
				return;
			}
			submitAnswer();
			break;
		}
		case R.id.img_user_pic: {
			if (!StringUtils.isEmpty(question.getUserPic())) {
				Intent intent = new Intent(getActivity(), ShowBigImageList.class);
				ArrayList<String> pics = new ArrayList<String>();
				pics.add(question.getUserPic());
				intent.putStringArrayListExtra("PICS", pics);
				startActivity(intent);
			}
			break;
		}
		case R.id.img_title_pic: {
			if (!StringUtils.isEmpty(question.getTitlePic())) {
				Intent intent = new Intent(getActivity(), ShowBigImageList.class);
				ArrayList<String> pics = new ArrayList<String>();
				pics.add(question.getTitlePic());
				intent.putStringArrayListExtra("PICS", pics);
				startActivity(intent);
			}
			break;
		}
		case R.id.tv_record: {
			// Playback is stopped before the record dialog opens; the dialog gets 60 and this
			// fragment as its completion listener.
			AudioPlayHelperWithoutView.getInstence().stop();
			RecordDialog recordDialog = new RecordDialog(getActivity(), 60, this);
			recordDialog.show();
			break;
		}
		case R.id.btn_delete_audio: {
			// Deleting clears the recording and sets the state back to unanswered without calling
			// updateViewState, so the visible controls are toggled here by hand.
			AudioPlayHelper.getInstence().stop();
			question.setUserRecordAudio("");
			question.setUserRecordAudioDuration(0);
			deleteRecordButton.setVisibility(View.GONE);
			recordedAudio.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			answerState = STATE_UNANSWERED;
			break;
		}
		case R.id.panel_audio: {
			if (!StringUtils.isEmpty(question.getUserRecordAudio())) {
				AudioPlayHelper.getInstence().play(recordedAudio, question.getUserRecordAudio(), question.getId());
			}
			break;
		}
		case R.id.img_add_pic: {
			showCropDialog();
			break;
		}
		case R.id.tv_fromphone: {
			// Both picker intents use the params created by showCropDialog and are started on the
			// host activity with request codes 127 and 128. The dialog is closed afterward.
			Intent intent = CropHelper.buildGalleryIntent(mCropParams);
			getActivity().startActivityForResult(intent, 127);
			if (cropDialog != null && cropDialog.isShowing())
				cropDialog.dismiss();
			break;
		}
		case R.id.tv_camera: {
			Intent intent = CropHelper.buildCameraIntent(mCropParams);
			getActivity().startActivityForResult(intent, 128);
			if (cropDialog != null && cropDialog.isShowing())
				cropDialog.dismiss();
			break;
		}
		case R.id.tv_cancle: {
			if (cropDialog != null && cropDialog.isShowing())
				cropDialog.dismiss();
			break;
		}
		case R.id.panel_other_audio: {
			// The tag is the overall index set in addOtherAnswers, so it addresses the whole
			// otherAnswers list and not just the latest batch.
			int index = (int) v.getTag();
			if (!StringUtils.isEmpty(otherAnswers.get(index).getAudio())) {
				AudioPlayHelper.getInstence().play((AudioPlayLayout) v, otherAnswers.get(index).getAudio(), index);
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Runs the same checks as submitAnswer but returns a boolean, for the practice next button.
	 * For text answers a pass also disables the box and stores the text in the question.
	 */
	private boolean validateAnswer() {
		List<WorkOption> options = question.getOptions();
		if (question.getSchotype() == 2) {
			List<Integer> userChooseId = grammarAdapter.getUserChooseId();
			for (int i = 0; i < userChooseId.size(); i++) {
				// The grammar adapter reports -1 for a blank with no choice, and a single -1
				// blocks the whole question.
				if (userChooseId.get(i) == -1) {
					showToast("请全部选择完再提交");
					return false;
				}
			}
		} else {
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
																																						// 说明作答已经录音
				if (StringUtils.isEmpty(question.getUserRecordAudio())) {
					showToast("您还没录入答案");
					return false;
				}
			} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
				if (StringUtils.isEmpty(question.getUserPic())) {
					showToast("您还没添加图片");
					return false;
				}
			} else { // 文本输入和选择题

				if (null != options && options.size() != 0) { // 选择题
					if (userChoicedOptionIds.size() == 0) {
						showToast("您还没有选择答案");
						return false;
					} else if (userChoicedOptionIds.size() < maxChoiceCount) {
						showToast("您必须选择" + maxChoiceCount + "项才能提交答案");
						return false;
					}
				} else { // 文本作答
					String input = answerEdit.getText().toString();
					if (StringUtils.isEmpty(input)) {
						showToast("您还没有输入答案");
						return false;
					} else {
						answerEdit.setEnabled(false);
						question.setUserInputAnswer(input);
					}
				}
			}

		}
		return true;
	}

	/**
	 * Validates the answer, then picks the endpoint by host, checking in this order: a non-empty
	 * blackboardId (classroom), StudyExerciseActivity, RealExamDetail with tag 3,
	 * DoExerciseActivity, and any other activity (exam, sent with type 2). Inside each host,
	 * spoken, picture, choice and text answers go to different call forms.
	 */
	private void submitAnswer() {
		List<WorkOption> options = question.getOptions();

		if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
																																					// 说明作答已经录音
			if (StringUtils.isEmpty(question.getUserRecordAudio())) {
				showToast("您还没录入答案");
				return;
			}
		} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
			if (StringUtils.isEmpty(question.getUserPic())) {
				showToast("您还没添加图片");
				return;
			}
		} else { // 文本输入和选择题

			if (null != options && options.size() != 0) { // 选择题
				if (userChoicedOptionIds.size() == 0) {
					showToast("您还没有选择答案");
					return;
				} else if (userChoicedOptionIds.size() < maxChoiceCount) {
					showToast("您必须选择" + maxChoiceCount + "项才能提交答案");
					return;
				}
			} else { // 文本作答
				String input = answerEdit.getText().toString();
				if (StringUtils.isEmpty(input)) {
					showToast("您还没有输入答案");
					return;
				} else {
					answerEdit.setEnabled(false);
					question.setUserInputAnswer(input);
				}
			}
		}
		// Scored writing questions answered in text open a loading screen while the submission is
		// graded.
		if (question.getScore() > 0 && (question.getSubsBtype1() == 83 || question.getSubsBtype1() == 93) && (null == options || options.size() == 0)) {
			openActivity(QuestionSubmitLoadingActivity.class);
		} // 评分提交中动画

		if (null != getActivity() && !StringUtils.isEmpty(blackboardId)) {// 课堂
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
																																						// 说明作答已经录音
				QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, question.getId(), question.getUserRecordAudio(),
						question.getUserRecordAudioDuration(), this);
			} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
				QuestionSubmitUtil.checkHomeworkImageAnswer(((RealExamDetail) getActivity()).id, question.getId(), question.getUserPic(), this);
			} else {
				if (null != options && options.size() != 0) {
					question.setUserChoicedOptionId(userChoicedOptionIds);
					QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, question.getId(), userChoicedOptionIds, null, this);
				} else {
					String str = answerEdit.getText().toString();
					question.setUserInputAnswer(str);
					QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, question.getId(), null, str, this);

				}
			}
		} else if (null != getActivity() && getActivity() instanceof StudyExerciseActivity) {
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
				// 说明作答已经录音
				String str = question.getUserRecordAudio();
				QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "", question.getId(), str, question.getUserRecordAudioDuration(), question.getVirtualType(), this);
			} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
				QuestionSubmitUtil.checkStudyTaskImageAnswer(((StudyExerciseActivity) getActivity()).getId() + "", question.getId(), question.getUserPic(), this);
			} else {
				if (null != options && options.size() != 0) {
					question.setUserChoicedOptionId(userChoicedOptionIds);
					QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "", question.getId(), userChoicedOptionIds, null, null, this);
				} else {
					String str = answerEdit.getText().toString();
					question.setUserInputAnswer(str);
					QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "", question.getId(), null, str, null, this);

				}
			}
		} else if (null != getActivity() && getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).tag == 3) {// 课堂练习
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
				// 说明作答已经录音
				QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, question.getId(), question.getUserRecordAudio(),
						question.getUserRecordAudioDuration(), this);
			} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
				QuestionSubmitUtil.checkHomeworkImageAnswer(((RealExamDetail) getActivity()).id, question.getId(), question.getUserPic(), this);
			} else {
				if (null != options && options.size() != 0) {
					question.setUserChoicedOptionId(userChoicedOptionIds);
					QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, question.getId(), userChoicedOptionIds, null, this);
				} else {
					String str = answerEdit.getText().toString();
					question.setUserInputAnswer(str);
					QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, question.getId(), null, str, this);

				}
			}

		} else if (null != getActivity() && getActivity() instanceof DoExerciseActivity) {
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
				// 说明作答已经录音
				String str = question.getUserRecordAudio();
				QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, question.getId(), null, null, null, str, question.getUserRecordAudioDuration(), this);
			} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
				QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, question.getId(), question.getUserPic(), this);
			} else {
				if (null != options && options.size() != 0) {
					question.setUserChoicedOptionId(userChoicedOptionIds);
					QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, question.getId(), userChoicedOptionIds, null, null, this);
				} else {
					String str = answerEdit.getText().toString();
					question.setUserInputAnswer(str);
					QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, question.getId(), null, str, null, this);

				}
			}

		} else if (null != getActivity()) { // 考试
			if (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 61 || question.getSubsBtype1() == 113) { // 口语
				// 说明作答已经录音
				String str = question.getUserRecordAudio();
				QuestionSubmitUtil.checkExamAnswer(2, question.getId(), str, question.getUserRecordAudioDuration());
			} else if (question.getSubsBtype1() == 111 || question.getSubsBtype1() == 112) { // 图片作答
				QuestionSubmitUtil.checkExamAnswer(2, question.getId(), question.getUserPic(), this);
			} else {
				if (null != options && options.size() != 0) {
					question.setUserChoicedOptionId(userChoicedOptionIds);
					QuestionSubmitUtil.checkExamAnswer(2, question.getId(), userChoicedOptionIds);
				} else {
					String str = answerEdit.getText().toString();
					question.setUserInputAnswer(str);
					QuestionSubmitUtil.checkExamAnswer(2, question.getId(), str, question.getVirtualType(),this);
				}
			}

		}

		// The state becomes answered as soon as the request is sent, whatever the server later
		// replies.
		answerState = STATE_ANSWERED;

		// Only the scored-writing text case skips the immediate refresh; every other path shows
		// the result layout right away.
		if (!(question.getScore() > 0 && (question.getSubsBtype1() == 83 || question.getSubsBtype1() == 93) && (null == options || options.size() == 0))) {
			updateViewState();
		}

	}

	/**
	 * The crop params are recreated on every call with cropping off and compression on. The dialog
	 * itself is built once, docked to the bottom at full width, and its three buttons report back
	 * to onClick.
	 */
	private void showCropDialog() {
		mCropParams = new CropParams(getActivity());// 初始化图片剪辑组件
		mCropParams.enable = false;
		mCropParams.compress = true;
		if (cropDialog == null) {
			cropDialog = new Dialog(getActivity(), R.style.dialog_bottom);
			final View view = View.inflate(getActivity(), R.layout.dialog_from, null);
			cropDialog.setContentView(view);
			ThemeManager.getInstance().addSkinViews(view);
			Window window = cropDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.bottom_sheet_dialog_anim);
			window.setLayout(-1, -2);
			Button fromPhone = (Button) view.findViewById(R.id.tv_fromphone);
			Button fromCamera = (Button) view.findViewById(R.id.tv_camera);
			Button cancle = (Button) view.findViewById(R.id.tv_cancle);
			fromPhone.setOnClickListener(this);
			fromCamera.setOnClickListener(this);
			cancle.setOnClickListener(this);
		}
		cropDialog.show();
	}

	@Override
	public CropParams getCropParams() {
		return mCropParams;
	}

	/**
	 * CropHelper passes intents back here so they are started from this fragment.
	 */
	@Override
	public void handleIntent(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// CropHelper looks at the result before the base class does; it reports back through
		// onCompressed, onCancel or onFailed.
		CropHelper.handleResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPhotoCropped(Uri uri) {

	}

	@Override
	public void onCompressed(Uri uri) {

		// A missing URI or path is ignored, so the previous picture, if any, stays.
		if (null == uri || null == uri.getPath())
			return;
		ImageLoaderUtil.loadImg(uri.getPath(), userPicView, ImageLoaderUtil.IMG_DEFAULT);
		// The local file path is stored as the user's picture and sent later by submitAnswer;
		// answerState does not change here.
		question.setUserPic(uri.getPath());
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onFailed(String message) {

		LogUtils.w(message);
	}

	/**
	 * Each blank must have a choice. The answer string joins each option id with the chosen id
	 * using "#": ids 5 and 6 with choices 5 and 9 give "5#5#6#9". A blank counts as correct when
	 * its chosen id equals its own id, and the adapter lists must follow the order of
	 * getOptionsT2.
	 */
	private void submitGrammarAnswers() {
		List<Integer> userChoosedId = grammarAdapter.getUserChooseId();
		List<String> userInputAnswers = grammarAdapter.getAnswers();

		for (int i = 0; i < userChoosedId.size(); i++) {
			if (userChoosedId.get(i) == -1) {
				showToast("请全部选择完再提交");
				return;
			}
		}

		List<OptionsT2> options = question.getOptionsT2();

		String str = "";

		for (int i = 0; i < options.size(); i++) {
			OptionsT2 o = options.get(i);
			str += o.getId();
			str += "#";
			str += userChoosedId.get(i);
			if (i < options.size() - 1) {
				str += "#";
			}
			o.setUserChoicedAnswer(userInputAnswers.get(i));
			o.setUserChoicedId(userChoosedId.get(i));
			o.setUserChoicedCorrect(userChoosedId.get(i) == o.getId());
		}

		question.setOptionsT2(options);

		// Study hosts send the grammar string through the study-task call; every other host uses
		// the grammar endpoint.
		if (null != getActivity() && getActivity() instanceof StudyExerciseActivity) {
			QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "", question.getId(), null, null, str, this);
		} else {
			QuestionSubmitUtil.checkGrammarAnswer(question.getId(), str, this);
		}
		answerState = STATE_ANSWERED;

		updateViewState();

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The word count is visible only for writing subtypes, so other text questions skip
		// counting.
		if (wordCountText.getVisibility() == View.VISIBLE) {
			String words = answerEdit.getText().toString();
			wordCountText.setText("已输入" + StringUtils.formatWordCount(words) + "个单词");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("questionInfo", question);
		outState.putBoolean("isOnlyDisplay", isOnlyDisplay);
		outState.putBoolean("isLastPage", isLastPage);
		outState.putInt("state_answer", answerState);
		outState.putString("blackboardId", blackboardId);
		// onCreate does not read this key back; setupQuestion recomputes the limit from the
		// question anyway.
		outState.putInt("canChoicedOptionNum", maxChoiceCount);
		outState.putInt("page", pageIndex);
		outState.putInt("page_group", pageGroup);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// After detaching, the support Fragment's private child manager field is cleared
			// through reflection. A missing field or blocked access is rethrown as a
			// RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private void loadOtherAnswers() {
		// The page counter is raised before sending, so handleAnswerListResponse sees the number
		// of the page that was requested.
		otherAnswersPage++;
		HttpUtil mHttpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("qid", question.getId() + "");
		params.addQueryStringParameter("pageid", otherAnswersPage + "");
		mHttpUtil.send(HttpMethod.GET, AppConfig.URL_USERS_ANSWER_LIST, params, new GroupQuestionLoadListener(this));
	}

	@Override
	public void OnRecordComplete(String filePath, int duration) {
		// The recording replaces the record button with the player and the delete button. The path
		// and duration go into the question, and the answer state stays unchanged until
		// submission.
		recordButton.setVisibility(View.GONE);
		recordedAudio.setVisibility(View.VISIBLE);
		deleteRecordButton.setVisibility(View.VISIBLE);
		recordedAudio.setAudioTime(duration);

		question.setUserRecordAudio(filePath);
		question.setUserRecordAudioDuration(duration);
	}

	@Override
	public void onQuesSubmitSuccess(String resultInfo) {

		// For RealExamDetail, success marks the course work as done and sends any returned score
		// to the handler after 3000 ms. A status of 2 is broadcast, and stored on the host, only
		// when the host's state is not already 2.
		if (null != getActivity() && getActivity() instanceof RealExamDetail) {
			try {
				JSONObject jObj = new JSONObject(resultInfo);
				if (jObj.getBoolean("success")) {
					((RealExamDetail) getActivity()).isDoneCourseWork = true;
					if (jObj.has("score")) {
						int score = jObj.getInt("score");
						Message msg = Message.obtain();
						msg.what = 11111;
						msg.arg1 = score;
						handler.sendMessageDelayed(msg, 3000);
					}
					int state = jObj.getInt("status");
					if (state == 2 && ((RealExamDetail) getActivity()).getCourseTestState() != 2) {// 状态刷新
						Intent intent = new Intent("com.talroza.ielts.update_practice_state");
						intent.putExtra("status", 2);
						getActivity().sendBroadcast(intent);
						((RealExamDetail) getActivity()).setCourseTestState(2);
					}
				} else {
					LogUtils.d(jObj.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (null != getActivity() && getActivity() instanceof StudyExerciseActivity) {
			try {
				JSONObject jObj = new JSONObject(resultInfo);
				if (jObj.getBoolean("success")) {
					// For study hosts, a score sends message 11111 and no score sends 11112, each
					// after 3000 ms. When the plan is reported complete for the first time, the
					// user is told, a broadcast goes out with any non-empty summary, the timer
					// stops, and the method returns before the homework step below.
					int state = jObj.getInt("status");
					if (jObj.has("score")) {
						int score = jObj.getInt("score");
						Message msg = Message.obtain();
						msg.what = 11111;
						msg.arg1 = score;
						handler.sendMessageDelayed(msg, 3000);
					} else {
						handler.sendEmptyMessageDelayed(11112, 3000);
					}
					if (state == 2 && ((StudyExerciseActivity) getActivity()).getTaskOrCourseTestState() != 2) {// 状态刷新
						Toast.makeText(getActivity(), "您的此项计划已经完成", Toast.LENGTH_LONG).show();
						Intent intent = new Intent("com.talroza.ielts.study_task_completed");
						if (jObj.has("summary")) {
							String summary = jObj.getString("summary");
							if (!StringUtils.isEmpty(summary)) {
								intent.putExtra("summary", summary);
							}
						}
						getActivity().sendBroadcast(intent);
						((StudyExerciseActivity) getActivity()).setTaskOrCourseTestState(2);
						((StudyExerciseActivity) getActivity()).stopTimeCounter(); // 结束计时
						return;
					}
				} else {
					LogUtils.d(jObj.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// In practice mode, each successful reply on the last page also hands in the whole
		// exercise.
		if (isPractice) {
			if (isLastPage)
				submitHomework();
		}
	}

	@Override
	public void onQuesSubmitFailure() {
		// The delayed message is posted only while the grading loading screen is in AppManager's
		// activity stack.
		if (AppManager.getAppManager().findActivity(QuestionSubmitLoadingActivity.class))
			handler.sendEmptyMessageDelayed(11112, 3000);

	}


	@Override
	public void onScrollBottomListener(boolean isBottom) {

		// Further pages load only for subtypes 82, 92, 83 and 93, and only after answering and
		// before an empty page. Subtypes 61 and 113 get just the first page from initResultView.
		if (isBottom && answerState == STATE_ANSWERED && !allAnswersLoaded && (question.getSubsBtype1() == 82 || question.getSubsBtype1() == 92 || question.getSubsBtype1() == 83 || question.getSubsBtype1() == 93)) {
			loadingProgress.setVisibility(View.VISIBLE);
			if (!isPractice || (isPractice && AppConfig.isCompleteAnswer)) {
				loadOtherAnswers();
			}
		}
	}

	public void optionClick(int position) {
		// Taps are ignored for grammar questions and for answered ones, except in unfinished
		// practice where the choice can still change.
		if (((!isPractice || AppConfig.isCompleteAnswer) && answerState == STATE_ANSWERED) || question.getSchotype() == 2) {
			return;
		}
		int optionId = question.getOptions().get(position).getId();
		// With no limit a tap toggles the option. The remove call casts to Integer so
		// List.remove(Object) is used, not remove(int index).
		if (maxChoiceCount == -1) {
			if (userChoicedOptionIds.contains(optionId)) {
				userChoicedOptionIds.remove((Integer) optionId);
			} else {
				userChoicedOptionIds.add(optionId);
			}
			optionAdapter.clickOption(false, userChoicedOptionIds);
		} else if (maxChoiceCount == 1) {
			// Single choice replaces the selection; tapping the option that is already chosen
			// keeps it selected.
			if (!userChoicedOptionIds.contains(optionId)) {
				userChoicedOptionIds.clear();
				userChoicedOptionIds.add(optionId);
				optionAdapter.clickOption(false, userChoicedOptionIds);
			}
		} else {
			// With a fixed limit such as 2, picking A, then B, then C shows the limit toast, and
			// tapping A again frees a slot.
			if (userChoicedOptionIds.contains(optionId)) {
				userChoicedOptionIds.remove((Integer) optionId);
				optionAdapter.clickOption(false, userChoicedOptionIds);
			} else {
				if (userChoicedOptionIds.size() < maxChoiceCount) {
					userChoicedOptionIds.add(optionId);
					optionAdapter.clickOption(false, userChoicedOptionIds);
				} else {
					showToast("您只能选择" + maxChoiceCount + "项答案");
				}
			}
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The first visible moment after the view exists runs setupQuestion; later ones only
		// refresh. Hiding the page stops all audio playback and word reading.
		if (isVisibleToUser) {
			if (viewCreated && !initialized) {
				setupQuestion();
			} else if (viewCreated) {
				updateViewState();
			}
			if (null != optionAdapter) {
				optionAdapter.notifyDataSetChanged();
			}
			if (optionList != null && optionList.getVisibility() == View.VISIBLE) {
				optionList.setFocusable(false);
			}
			// Once the RealExamDetail host records every question as done, the next button is
			// shown and relabeled "返回视频" (back to video).
			if (null != getActivity() && getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).quesDidIds.size() == ((RealExamDetail) getActivity()).questionInfos.size()) {
				nextButton.setVisibility(View.VISIBLE);
				nextButton.setText("返回视频");
			}
			if (null != getActivity() && getActivity() instanceof RealExamDetail) {
				((RealExamDetail) getActivity()).setTitleIndex(pageIndex, pageGroup);
			} else if (null != getActivity() && getActivity() instanceof DoExerciseActivity) {
				((DoExerciseActivity) getActivity()).setTitleIndex(pageIndex, pageGroup);
			}
		} else {
			AudioPlayHelperWithoutView.getInstence().stop();
			AudioPlayHelper.getInstence().stop();
			ReadWordUtil.getInstence().stopRead();
		}

	}

	/**
	 * 同类习题
	 */
	private void loadSameQuestions() {
		// Requests up to 30 similar questions for this question id, with the disk cache turned
		// off.
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("pagesize", String.valueOf(30));
		params.addQueryStringParameter("id", question.getId() + "");
		HttpUtil mHttpUtil = new HttpUtil();
		mHttpUtil.cacheOnDisc(false);
		mHttpUtil.send(HttpMethod.GET, AppConfig.URL_QLIBSAME, params, new QuestionGroupLoadListener(this));
	}

	/**
	 * Builds a multipart body for handing in the exercise. RealExamDetail with tag 3 sends its id
	 * as type 1. DoExerciseActivity sends its id as type 1 when set, and its examTestId as type 2
	 * when it is not homework, so both pairs can be present. An error while building parts is
	 * printed, and the POST still goes out with the parts added so far.
	 */
	private void submitHomework() { // 课堂完成作业
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			if (getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).tag == 3 && ((RealExamDetail) getActivity()).id != null) {// 课堂
				multipartEntity.addPart("data_id", new StringBody(((RealExamDetail) getActivity()).id));
				multipartEntity.addPart("type", new StringBody("1"));
			}
			if (getActivity() instanceof DoExerciseActivity) {
				if (((DoExerciseActivity) getActivity()).id != null) {// 课堂练习
					multipartEntity.addPart("data_id", new StringBody(((DoExerciseActivity) getActivity()).id));
					multipartEntity.addPart("type", new StringBody("1"));
				}
				if (!((DoExerciseActivity) getActivity()).isHomework) {// 考试练习
					multipartEntity.addPart("data_id", new StringBody(((DoExerciseActivity) getActivity()).examTestId));
					multipartEntity.addPart("type", new StringBody("2"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		params.setBodyEntity(multipartEntity);
		HttpUtil mHttpUtil = new HttpUtil();
		mHttpUtil.send(HttpMethod.POST, AppConfig.URL_JIAOJUAN, params, new SubmitExerciseListener(this));
	}
}
