/*
 * Shows one question, or a group of sub-questions, inside a horizontally paged exam or exercise
 * screen. It renders the stem in one of three lazily inflated layouts chosen by the question's
 * type codes, and it manages audio for each layout. Control runs from the lifecycle and visibility
 * callbacks to loadGroups, then to showQuestion on each page change, and updateControls refreshes
 * countdowns and locks. The fields mediaPlayer, audioState, the A-B range and the two handlers
 * form a small playback state machine. The click handler, the download callbacks and the lifecycle
 * teardown all read and reset that state.
 */
package com.talroza.wireless.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.FullTextActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.adapters.QuestionGroupPagerAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.android.cache.CacheHelper;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.ConfigManager;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.AudioPlayHelperWithoutView;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.LogUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.ReadWordUtil;
import com.talroza.wireless.utils.TimeCountDownUtil.TimeCountOverListener;
import com.talroza.wireless.views.AisenTextView;
import com.talroza.wireless.views.SeekBarPressure;
import com.talroza.wireless.views.blur.StackBlur;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper.MyOnPagerChangeListener;
import com.talroza.wireless.views.magicindicator.buildins.UIUtil;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// 题目的（使用了新的显示方式）
public class QuestionCommonFragment2 extends BaseFragment implements MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener,
SeekBar.OnSeekBarChangeListener,AudioPlayHelperWithoutView.AudioCompletedListener,TimeCountOverListener,MyOnPagerChangeListener{

	/**
	 * Answer state of the shown question. showQuestion can only raise it to STATE_ANSWERED, and it
	 * is restored from the saved state after re-creation.
	 */
	private static final int STATE_UNANSWERED = 1;
	private static final int STATE_ANSWERED = 2;
	
	/**
	 * The three stubs each hold one stem layout: standard, big-type 3/4/5, and subtype 82/92. Each
	 * stub is inflated at most once, and the inflated root is cached in standardLayout,
	 * bigTypeLayout or listenLayout.
	 */
	private ViewStub normalStub;
	private ViewStub bigTypeStub;
	private ViewStub listenStub;
	
	private LinearLayout picContainer;
	private AisenTextView contentView;
	private TextView titleView;
	private TextView guideView;
	private TextView zhentiView;
	private View zhentiDivider;
	private ImageButton playButton;//播放器播放按钮
	private View audioHolder;
	private TextView toggleOriginalButton;//查看原文按钮
	private View originalContainer;
	private AisenTextView listenWordsView;//原文
	
	//以下属于bigtype为3、4、5的题目的控件
	private TextView titleView2;
	private TextView guideView2;
	private View audioLine;
	private View readingContainer;
	private View audioContainer;
	private ImageView speakerIcon;
	private ProgressBar speakerProgress;
	private AisenTextView readingContent;
	
	private TextView titleView3;
	private TextView guideView3;
	private TextView zhentiView2;
	private View zhentiDivider2;
	private View noPicLayout;
	private View picLayout;
	TextView countdownText;
	AisenTextView blurContent;
	ImageView blurImage;
	ImageView bigImage;
	ImageView lockImage;
	private View audioRow ;//音频提示和播放按钮
	ImageView audioButton;//播放按钮
	private HttpHandler<File> downloadHandler;
	ProgressBar audioLoading;
	
	private View standardLayout;
	private View bigTypeLayout;
	private View listenLayout;
	List<QuestionInfo> groups;
	private ViewPager pager;
	private MagicIndicator indicator;
	private String blackboardId;
	
	/**
	 * Starts as unanswered. updateControls reads it to decide between a running countdown with
	 * locked image or text, and the finished state.
	 */
	private int answerState = STATE_UNANSWERED;
	private boolean isLastPage = false;
	private boolean isOnlyDisplay = false;
	private User user = null;
	
	QuestionInfo questionInfo;
	/** The group shown last by showQuestion. */
	private QuestionInfo shownGroup;
	
	/**
	 * The A-B repeat range is in player milliseconds, and -1 means the point is not set yet.
	 * hasRange becomes true only once both ends are marked. After that uiHandler loops playback
	 * from rangeStart whenever it passes rangeEnd.
	 */
	int rangeStart = -1;
	int rangeEnd = -1;
	boolean hasRange = false;
	boolean autoDownloading = false;
	
	private TextView startTimeView;
	private TextView endTimeView;
	TextView downloadText;
	TextView timeText;
	SeekBar progressBar;
	private SeekBarPressure rangeSeekBar;//音频区间选择的滑块
	
	private View rootLayout;
	private ScrollView scrollContainer;
	View contentRoot;
	View playAudioView;
	/**
	 * Outer page index of this fragment in the host's pager. It is reported back through
	 * setTitleIndex and passed to the group adapter.
	 */
	private int page = -1;
	/**
	 * These two flags gate loadGroups. It needs the views bound (viewCreated), and it must run
	 * only once per fragment (groupsLoaded).
	 */
	private boolean viewCreated = false;
	private boolean groupsLoaded = false;
	/**
	 * URL of the first picture of the current subtype 82/92 question, or "" when it has none. This
	 * value decides whether the lock icon goes on the picture or on the blurred text.
	 */
	String imageUrl = "";
	MediaPlayer mediaPlayer;
	/**
	 * Playback state for the standard layout's player. It is 1 while playing and 2 while paused,
	 * as set by the playButton click. downloadAudio sets it to 4 while a download runs, and the
	 * reset helpers set it to 0.
	 */
	private int audioState;
	
	/**
	 * Group to open first. It is set from the arguments or from setCurrentPage, and loadGroups may
	 * override it with the first unanswered group in exam mode. loadGroups consumes it and sets it
	 * back to -1.
	 */
	private int groupIndex = -1;
	private boolean isExamMode = false;//是否为考试模式
	
	/**
	 * Reads the launch arguments on first creation, or the saved bundle after re-creation. user
	 * and groupIndex are not in the saved bundle, so after a restore user stays null and
	 * groupIndex stays -1.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A null bundle means a fresh creation, so the values come from the fragment arguments.
        if (savedInstanceState == null) {
        	questionInfo = (QuestionInfo) getArguments().get("questionInfo");
        	user = (User) getArguments().get("user");
        	isLastPage = getArguments().getBoolean("isLastPage", false);
        	isOnlyDisplay = getArguments().getBoolean("isOnlyDisplay", false);
        	blackboardId = getArguments().getString("blackboardId");
        	page = getArguments().getInt("page", -1);
         	groupIndex = getArguments().getInt("groupIndex", -1);
        }
        else {
        	questionInfo = (QuestionInfo) savedInstanceState.get("questionInfo");
        	isLastPage = savedInstanceState.getBoolean("isLastPage", false);
        	isOnlyDisplay = savedInstanceState.getBoolean("isOnlyDisplay", false);
        	answerState = savedInstanceState.getInt("state_answer");
        	blackboardId = savedInstanceState.getString("blackboardId");
        	page = savedInstanceState.getInt("page");
        }
    }

	/**
	 * Inflates the root only once and reuses it if the view is requested again. bindViews still
	 * runs each time, so the view fields and the exam-mode flag are refreshed. Setting viewCreated
	 * lets setUserVisibleHint know it may now load the groups.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (rootLayout == null) {
			rootLayout = inflater.inflate(R.layout.activity_useless_2, null);
		}
		bindViews(rootLayout);
		viewCreated = true;
		return rootLayout;
	}
	
	/**
	 * Builds the sub-question pager and picks the group to show first. It needs bindViews to have
	 * run, because pager, scrollContainer and indicator must exist. groupsLoaded is set first so
	 * that a second visibility callback calls updateControls instead of rebuilding the pager.
	 */
	private void loadGroups() {
		groupsLoaded = true;
		groups = questionInfo.getGroups();
		// A question without sub-questions becomes a one-item list holding itself. This keeps
		// every later groups.get(index) valid.
		if (groups == null || groups.size() == 0) {
			groups = new ArrayList<QuestionInfo>();
			groups.add(questionInfo);
		}
		pager.setAdapter(new QuestionGroupPagerAdapter(getChildFragmentManager(), groups, user,
				isOnlyDisplay, blackboardId, isLastPage, page)); 
		// Letting the scroll view fill the viewport and giving the pager MATCH_PARENT gives the
		// pager a real height inside the ScrollView.
		scrollContainer.setFillViewport(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pager.setLayoutParams(lp);
		setupIndicator();
		
		// In unfinished exam mode this jumps to the first unanswered group. It applies only when
		// there is more than one group, because the loop condition fails at once for a single
		// group. A group counts as unanswered when it has no chosen option, no typed answer, no
		// answer in the first schotype-2 option (when that applies), no recorded audio and no
		// picture. For example, with groups answered, answered, empty, groupIndex becomes 2.
		if(isExamMode && !AppConfig.isCompleteAnswer){
			for (int i = 0; (groups.size() > 1 && i < groups.size()); i++) {
				QuestionInfo info = groups.get(i);
				if (info.getUserChoicedOptionId() == null && StringUtils.isEmpty(info.getUserInputAnswer())
						&& ( info.getSchotype() != 2 || info.getOptionsT2() == null || StringUtils.isEmpty(info.getOptionsT2().get(0).getUserChoicedAnswer()) )
						&& StringUtils.isEmpty(info.getUserRecordAudio()) 
						&& StringUtils.isEmpty(info.getUserPic())
						) { // 选项空，非填空、扣字、主观，非语音评测，语音评测答案
					groupIndex = i;
					break;
				}
			}
		}
		
		// The parent question's id is overwritten with the shown group's id. groupIndex is cleared
		// so that a later reload starts from the default again.
		if (groupIndex != -1) {
			pager.setCurrentItem(groupIndex);
			showQuestion(groups.get(groupIndex));
			questionInfo.setId(groups.get(groupIndex).getId());
			groupIndex = -1;
		} else {
			showQuestion(groups.get(0));
			questionInfo.setId(groups.get(0).getId());
		}
		
		// Tells the host activity to enable its group tips and redraw them. Only RealExamDetail
		// and StudyExerciseActivity are handled.
		if (getActivity() != null && getActivity() instanceof RealExamDetail) {
			((RealExamDetail) getActivity()).isShowTipGroups = true;
			((RealExamDetail) getActivity()).hasTipViewMore = true;
			((RealExamDetail) getActivity()).showTipViews();
		} else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
			((StudyExerciseActivity) getActivity()).isShowTipGroups = true;
			((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
			((StudyExerciseActivity) getActivity()).showTipViews();
		}
	}
	
	/**
	 * Binds the pager, indicator and the three stubs. The stubs are inflated later by
	 * showQuestion.
	 */
	private void bindViews(View convertView) {
		
		normalStub = ViewHolder.get(convertView, R.id.viewstub_common_normal);  // 普通类型的题目
		bigTypeStub = ViewHolder.get(convertView, R.id.viewstub_common_bigtype539);//“用什么答案填空”
		listenStub = ViewHolder.get(convertView, R.id.viewstub_listen_bigtype831and92);//视听说
		
		indicator = ViewHolder.get(convertView, R.id.indicator);
		pager = ViewHolder.get(convertView, R.id.viewpager);
		scrollContainer = ViewHolder.get(convertView, R.id.parent);
		contentRoot = ViewHolder.get(convertView, R.id.contentRoot);
		// Exam mode needs the answers to be incomplete and the host to be DoExerciseActivity or
		// RealExamDetail with tag 3. In exam mode, swiping between groups is blocked, while
		// setCurrentItem calls still work.
		if(AppConfig.isCompleteAnswer == false && (getActivity() instanceof DoExerciseActivity ||
				(getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).tag == 3))){
			isExamMode = true;
			//禁止滑动ViewPager
			setViewPagerCantScroll();
		}
	}
	
	/**
	 * Renders one group. The order matters: answerState is updated first, then the layout for the
	 * question's type is shown and filled, then the stem text is set, and then audio is
	 * pre-downloaded and updateControls runs. The stem text step reads views that the layout step
	 * has just bound and set.
	 */
	private void showQuestion(QuestionInfo questionInfo) {
		shownGroup = questionInfo;
		
		// For RealExamDetail with tag 1, 2, 4, 5 or 6, answerState is left as it was.
		if (((getActivity() instanceof RealExamDetail) && ((RealExamDetail) getActivity()).tag == 5)
				|| ((getActivity() instanceof RealExamDetail) && ((RealExamDetail) getActivity()).tag == 1)
				|| ((getActivity() instanceof RealExamDetail) && ((RealExamDetail) getActivity()).tag == 2)
				|| ((getActivity() instanceof RealExamDetail) && ((RealExamDetail) getActivity()).tag == 4)
				|| ((getActivity() instanceof RealExamDetail) && ((RealExamDetail) getActivity()).tag == 6)
				) {
			// 省去判断是否正确
		} 
		// 答过后的答案
		else {
			// 选择题
			if (questionInfo.getUserChoicedOptionId() != null && questionInfo.getUserChoicedOptionId().size() > 0) {
				answerState = STATE_ANSWERED;
			}
			// 填空
			if (!StringUtils.isEmpty(questionInfo.getUserInputAnswer())) {
				answerState = STATE_ANSWERED;
			}
			// 视听说中的连词题型
			if (questionInfo.getSchotype() == 2
					&& questionInfo.getOptionsT2() != null
					&& !StringUtils.isEmpty(questionInfo.getOptionsT2().get(0).getUserChoicedAnswer())) {
				answerState = STATE_ANSWERED;
			}
			// 语音评测类型题
			if (!StringUtils.isEmpty(questionInfo.getUserRecordAudio())) {
				answerState = STATE_ANSWERED;
			}
			// 作文，按整道题判断
			if (!StringUtils.isEmpty(this.questionInfo.getUserPic())) {
				answerState = STATE_ANSWERED;
			}
		}
		
		// 视听说的题型
		if (questionInfo.getSubsBtype1() == 82 || questionInfo.getSubsBtype1() == 92) {
			if(listenLayout==null){
				listenLayout = listenStub.inflate();
				bindListenViews(listenLayout);
			}else
				listenLayout.setVisibility(View.VISIBLE);
			showListenQuestion(questionInfo);
		}else if(questionInfo.getBigType() == 3 || questionInfo.getBigType() ==4 || questionInfo.getBigType() == 5) {
			// bigtype是“用什么答案填空”
			if(bigTypeLayout==null){
				bigTypeLayout = bigTypeStub.inflate();
				bindBigTypeViews(bigTypeLayout);
			}else
				bigTypeLayout.setVisibility(View.VISIBLE);
			showBigTypeQuestion(questionInfo);
		} else {
			// 普通的题目
			if(standardLayout == null){
				standardLayout = normalStub.inflate();
				bindStandardViews(standardLayout);
			}else
				standardLayout.setVisibility(View.VISIBLE);
			showStandardQuestion(questionInfo);
		}
				
		// 题干内容
		if (questionInfo.getSubsBtype1() != 82 && questionInfo.getSubsBtype1() != 92) {
			if (questionInfo.getBigType() != 3 && questionInfo.getBigType() != 4 && questionInfo.getBigType() != 5) {
				contentView.setVisibility(View.VISIBLE);
				// When both posInp and reading material exist, the shorter posInp is shown and the
				// full-text link opens the reading material. Otherwise the reading material wins
				// over the content.
				if (!StringUtils.isEmpty(questionInfo.getPosInp())
						&& !StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
					fullTextLink.setVisibility(View.VISIBLE);
					contentView.setContent(questionInfo.getPosInp());
				} else if (!StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
					contentView.setContent(questionInfo.getReadingMaterial());
				} else if (!StringUtils.isEmpty(questionInfo.getContent())) {
					// A trailing CRLF is trimmed by two characters, so "abc\r\n" becomes "abc".
					if (questionInfo.getContent().endsWith("\r\n")) {
						contentView.setContent(questionInfo.getContent().substring(0,
								questionInfo.getContent().length() - 2));
					} else {
						contentView.setContent(questionInfo.getContent());
					}
				} else {
					contentView.setVisibility(View.GONE);
				}
				// 显示了单词选择的提示
				if (getActivity() != null && getActivity() instanceof RealExamDetail) {
					((RealExamDetail) getActivity()).isShowTipWordCheck = true;
					((RealExamDetail) getActivity()).hasTipViewMore = true;
					((RealExamDetail) getActivity()).showTipViews();
				} else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
					((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
					((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
					((StudyExerciseActivity) getActivity()).showTipViews();
				}
			} else if (StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
				// With no text at all, the reading container is hidden only if showBigTypeQuestion
				// already hid the audio row. The audio controls live inside it.
				if (StringUtils.isEmpty(questionInfo.getContent())) {
					if(audioContainer.getVisibility() == View.GONE){
						readingContainer.setVisibility(View.GONE);
					}
				} else {
					if (questionInfo.getContent().endsWith("\r\n")) {
						readingContent.setContent(questionInfo.getContent().substring(0,
								questionInfo.getContent().length() - 2));
						// 显示了单词选择的提示
						if (getActivity() != null
								&& getActivity() instanceof RealExamDetail) {
							((RealExamDetail) getActivity()).isShowTipWordCheck = true;
							((RealExamDetail) getActivity()).hasTipViewMore = true;
							((RealExamDetail) getActivity()).showTipViews();
						} else if (getActivity() != null
								&& getActivity() instanceof StudyExerciseActivity) {
							((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
							((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
							((StudyExerciseActivity) getActivity()).showTipViews();
						}
					} else {
						readingContent.setContent(questionInfo.getContent());
						// 显示了单词选择的提示
						if (getActivity() != null
								&& getActivity() instanceof RealExamDetail) {
							((RealExamDetail) getActivity()).isShowTipWordCheck = true;
							((RealExamDetail) getActivity()).hasTipViewMore = true;
							((RealExamDetail) getActivity()).showTipViews();
						} else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
							((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
							((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
							((StudyExerciseActivity) getActivity()).showTipViews();
						}
					}
				}
			} else {
				if (questionInfo.getReadingMaterial().endsWith("\r\n")) {
					readingContent.setContent(questionInfo.getReadingMaterial()
							.substring(0,
									questionInfo.getReadingMaterial().length() - 2));
				} else {
					readingContent.setContent(questionInfo.getReadingMaterial());
				}
				// 显示了单词选择的提示
				if (getActivity() != null && getActivity() instanceof RealExamDetail) {
					((RealExamDetail) getActivity()).isShowTipWordCheck = true;
					((RealExamDetail) getActivity()).hasTipViewMore = true;
					((RealExamDetail) getActivity()).showTipViews();
				} else if (getActivity() != null
						&& getActivity() instanceof StudyExerciseActivity) {
					((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
					((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
					((StudyExerciseActivity) getActivity()).showTipViews();
				}
			}
		}
		
		//等布局完成后再调整滚动位置
		contentRoot.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollContainer.scrollTo(0, 0);
			}
		}, 100);
		
		// 检查是否能下载音频
		if(((questionInfo.getSubsBtype1()==82 || questionInfo.getSubsBtype1()==92))) {
			if(!StringUtils.isEmpty(questionInfo.getAudio())) {
				AudioPlayHelperWithoutView.getInstence().preDownAudio(questionInfo.getAudio());
			}
		} else if(questionInfo.getSchotype()!=2 && questionInfo.getBigType()!=3 && questionInfo.getBigType()!=4 && questionInfo.getBigType()!=5){
			//没有音频播放器 处于wifi状态,网络设置为自动下载的
			if (mediaPlayer == null
					&& ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()
					&& PersistentUtil.getGlobalValue("SP_IS_AUTO_DOWN_AUDIO", true)) {
				autoDownloading = true;
				downloadAudio();
			}
		}
		
		updateControls();
	}
	
	//听后选择的倒计时和按钮状态，以及原文按钮的显示
	private void updateControls() {
		// Applies the theme, then sets the countdown, the locks and the play icons for the current
		// answerState. It also shows or hides the original-text button. It runs after each
		// showQuestion and whenever the fragment becomes visible again after loading.
		if (getActivity() != null) {
			ThemeManager.getInstance().apply(getActivity());
		}
		if (answerState == STATE_UNANSWERED) {
			//听后选择
			if(questionInfo.getSubsBtype1()==82 || questionInfo.getSubsBtype1()==92) {
				if(questionInfo.getTimeoutWords() > 0){
					timeoutWords = questionInfo.getTimeoutWords();
					timerHandler.removeMessages(321);
					timerHandler.sendEmptyMessage(321);
					if(!StringUtils.isEmpty(questionInfo.getAudio())){
						audioButton.setImageResource(R.drawable.select_stop_button);
					}
				} else {
					timeoutWords = 0;
					countdownText.setVisibility(View.GONE);
					if(!StringUtils.isEmpty(questionInfo.getAudio())){
						audioButton.setImageResource(R.drawable.play_icon_normal);
					}
				}
				//开始是默认不让点的
				if(!StringUtils.isEmpty(imageUrl)){
					lockImage.setImageResource(R.drawable.question_lock);
					lockImage.setClickable(false);
				}else{
					if(ThemeManager.getInstance().isNightTheme()){
						blurContent.setBackgroundColor(getColor(R.color.blur_bg_night));
					}else{
						blurContent.setBackgroundColor(getColor(R.color.blur_bg));
					}
					blurImage.setImageResource(R.drawable.question_lock);
					blurImage.setClickable(false);
				}
			}else if(questionInfo.getBigType() == 3 || questionInfo.getBigType() == 4 || questionInfo.getBigType() == 5){
				// For subtypes 411 and 432 the reading text stays hidden until the question is
				// answered. Subtype 431 shows the stop icon on the speaker.
				switch (questionInfo.getSubsBtype2()) {
				case 411:
				case 432:
					readingContent.setVisibility(View.GONE);
					break;
				case 431:
					speakerIcon.setImageResource(R.drawable.select_stop_button);
					break;
				default:
					break;
				}
			}
		} else {
			//听后选择
			if(questionInfo.getSubsBtype1()==82 || questionInfo.getSubsBtype1()==92){
				//显示秒表
				if(questionInfo.getTimeoutWords() > 0){
					countdownText.setText("倒计时： 00:00");
				}else{
					countdownText.setVisibility(View.GONE);
				}
				if(questionInfo.getPics() != null && questionInfo.getPics().size() > 0){
					lockImage.setImageResource(R.drawable.question_lock);
					lockImage.setClickable(false);
				}else{
					blurImage.setImageResource(R.drawable.question_lock);
					blurImage.setClickable(false);
				}
				if(!StringUtils.isEmpty(questionInfo.getAudio())){
					audioButton.setImageResource(R.drawable.play_icon_normal);
				}
			}
		}
		
		//考试模式下隐藏查看原文按钮
		if((AppConfig.isCompleteAnswer == false) && isExamMode){
			if(toggleOriginalButton != null){
				toggleOriginalButton.setVisibility(View.GONE);
			}
		}else{
			if(toggleOriginalButton != null){
				toggleOriginalButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 绑定 普通类型 答案页面 的控件id
	 * @param convertView
	 */
	private void bindStandardViews(View convertView) {
		
		// Must run before showStandardQuestion, because it fills every field that the method and
		// the click handler use. The seek bar for the repeat range starts invisible and appears
		// only when a range start is marked.
		titleView = ViewHolder.get(convertView, R.id.common_stem_title);
		guideView = ViewHolder.get(convertView, R.id.common_stem_guide);
		zhentiView = ViewHolder.get(convertView, R.id.zhenti_kaodian);
		zhentiDivider = ViewHolder.get(convertView, R.id.zhenti_divider);
		
		picContainer = ViewHolder.get(convertView, R.id.common_stem_pics);
		fullTextLink = ViewHolder.get(convertView, R.id.common_fulltext_link);
		// Sets the underline flag on the full-text link's paint so that it reads as a link.
		fullTextLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		contentView = ViewHolder.get(convertView, R.id.common_stem_content);
		
		playAudioView = ViewHolder.get(convertView, R.id.playAudioView);
		
		//以下读取音频
		audioLayout = ViewHolder.get(convertView, R.id.audioLayout);
		playingLayout = ViewHolder.get(convertView, R.id.playingLayout);
		startTimeView = ViewHolder.get(convertView, R.id.start_time);
		endTimeView= ViewHolder.get(convertView, R.id.end_time);
		downloadText = ViewHolder.get(convertView, R.id.downloadText);
		timeText = ViewHolder.get(convertView, R.id.time);
		progressBar = ViewHolder.get(convertView, R.id.progressBar1);
		rangeSeekBar = ViewHolder.get(convertView, R.id.rangeSeekBar);
		playButton = ViewHolder.get(convertView, R.id.play_button);
		audioHolder = ViewHolder.get(convertView, R.id.audioHolder);
		toggleOriginalButton = ViewHolder.get(convertView, R.id.toggle_original_button);
		originalContainer = ViewHolder.get(convertView, R.id.original_container);
		listenWordsView = ViewHolder.get(convertView, R.id.listen_original_content);
		
		rangeSeekBar.setVisibility(View.INVISIBLE);
		
		playAudioView.setOnClickListener(this);
		downloadText.setOnClickListener(this);
		playButton.setOnClickListener(this);
		toggleOriginalButton.setOnClickListener(this);
		fullTextLink.setOnClickListener(this);
	}
	/**
	 * Fills the standard layout with pictures, title, guide and the audio area. It returns early
	 * when the host is gone or finishing, or the top-level question is null.
	 */
	private void showStandardQuestion(QuestionInfo questionInfo) {
		if (getActivity() == null || getActivity().isFinishing()	 || this.questionInfo == null) {
			return;
		}
		if (questionInfo.getPics() == null || questionInfo.getPics().size() == 0) {
			picContainer.setVisibility(View.GONE);
		} else {
			picContainer.setVisibility(View.VISIBLE);
			// Pictures are rebuilt from scratch each time, so switching groups does not stack old
			// images.
			picContainer.removeAllViews();
			for (int i = 0; i < questionInfo.getPics().size(); i++) {
				View view = View.inflate(getActivity(), R.layout.item_question_group_pic, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.image);
				final View pbLoading = view.findViewById(R.id.pb_loading);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(questionInfo.getPics().get(i), imageView,
						new SimpleImageLoadingListener() {

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								pbLoading.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								pbLoading.setVisibility(View.GONE);
							}
						});
				// The tag holds the picture's position, and onClick reads it back (id pb_loading)
				// to open the big-image list at that index.
				pbLoading.setTag(Integer.valueOf(i));
				pbLoading.setOnClickListener(this);
				picContainer.addView(view);
			}
		}

		// 填空题没有题干，使用title代替  title和qtype任选其一，先取title
		if (!StringUtils.isEmpty(questionInfo.getTitle())) {
			titleView.setText(questionInfo.getTitle());
		} else if (!StringUtils.isEmpty(questionInfo.getQtype())) {
			titleView.setText(questionInfo.getQtype());
		} else {
			titleView.setVisibility(View.GONE);
		}
		//指导语和类型
		if(!StringUtils.isEmpty(questionInfo.getGuide())){
			guideView.setText(questionInfo.getGuide());
			zhentiView.setVisibility(View.GONE);
			zhentiDivider.setVisibility(View.GONE);
		}else{
			if(!StringUtils.isEmpty(questionInfo.getCategory())){
				guideView.setText(questionInfo.getCategory());
			}else{
				guideView.setVisibility(View.GONE);
			}
			if(!StringUtils.isEmpty(questionInfo.getZhenti())){
				zhentiView.setText(questionInfo.getZhenti());
			}else{
				zhentiView.setVisibility(View.GONE);
				zhentiDivider.setVisibility(View.GONE);
			}
		}
		// 显示音频
		if (mediaPlayer == null) {
			if (StringUtils.isEmpty(questionInfo.getAudio())) {
				audioLayout.setVisibility(View.GONE);
				playAudioView.setVisibility(View.GONE);
				audioHolder.setVisibility(View.GONE);
			} else {
				audioLayout.setVisibility(View.VISIBLE);
				// Cached audio is stored under the cache dir, named by the URL's String.hashCode.
				// A URL with hash 12345 maps to "<dir>/12345", and a negative hash gives a name
				// like "-12345". downloadAudio, playAudio and onClick use the same rule.
				boolean fileExists = new File(AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode()).exists();
				if (fileExists) {
					downloadText.setVisibility(View.GONE);
					playingLayout.setVisibility(View.VISIBLE);
					playAudioView.setVisibility(View.VISIBLE);
					resetAudioUi();
				} else {
					downloadText.setVisibility(View.VISIBLE);
					playingLayout.setVisibility(View.GONE);
					playAudioView.setVisibility(View.INVISIBLE);
				}
				//原文
				if(!StringUtils.isEmpty(questionInfo.getListenWords())){
					listenWordsView.setText(questionInfo.getListenWords());
				}else{
					listenWordsView.setText("暂无原文");
				}
				
				//显示了音频重听的提示
				if (getActivity() != null && getActivity() instanceof RealExamDetail) {
					((RealExamDetail) getActivity()).isShowTipAudioRepeat = true;
					((RealExamDetail) getActivity()).hasTipViewMore = true;
					((RealExamDetail) getActivity()).showTipViews();
				} else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
					((StudyExerciseActivity) getActivity()).isShowTipAudioRepeat = true;
					((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
					((StudyExerciseActivity) getActivity()).showTipViews();
				}
			}
			progressBar.setOnSeekBarChangeListener(this);
		}
	}
	
	/**
	 * Clears the A-B repeat range. It hides the range bar, turns off looping and greys the start
	 * and end labels.
	 */
	private void resetRange() {
		rangeSeekBar.setVisibility(View.INVISIBLE);
		hasRange = false;
		rangeStart = -1;
		rangeEnd = -1;
		startTimeView.setTextColor(getResources().getColor(R.color.gray));
		endTimeView.setTextColor(getResources().getColor(R.color.gray));
	}
	
	private TextView fullTextLink;
	private View audioLayout;
	View playingLayout;
	
	/**
	 * Binds the big-type 3/4/5 layout. Both the speaker icon and its loading spinner route clicks
	 * to onClick.
	 */
	private void bindBigTypeViews(View convertView) {
		
		titleView2 = ViewHolder.get(convertView, R.id.big5_stem_title);
		guideView2 = ViewHolder.get(convertView, R.id.big5_stem_guide);
		audioLine = ViewHolder.get(convertView, R.id.audio_line);
		readingContainer = ViewHolder.get(convertView, R.id.big5_reading_container);
		audioContainer = ViewHolder.get(convertView, R.id.big5_audio_container);
		speakerIcon = ViewHolder.get(convertView, R.id.speaker_icon);
		speakerProgress = ViewHolder.get(convertView, R.id.speaker_loading);
		readingContent = ViewHolder.get(convertView, R.id.reading_content);
		
		speakerIcon.setOnClickListener(this);
		speakerProgress.setOnClickListener(this);
	}
	/**
	 * Shows the audio row when there is audio or when the sub-subtype is 411, 414, 421 or 432.
	 * Without audio, a speaker tap reads the text aloud instead.
	 */
	private void showBigTypeQuestion(QuestionInfo questionInfo) {
		//所有包含音频的都显示
		if((!StringUtils.isEmpty(questionInfo.getAudio()))  ||
				questionInfo.getSubsBtype2() == 411 || questionInfo.getSubsBtype2() == 414 || 
				questionInfo.getSubsBtype2() == 421 || questionInfo.getSubsBtype2() == 432){
			audioLine.setVisibility(View.VISIBLE);
			audioContainer.setVisibility(View.VISIBLE);
		}else{
			audioContainer.setVisibility(View.GONE);
			audioLine.setVisibility(View.GONE);
		}
		
		// 有title用title，没有就按题型显示
		if (!StringUtils.isEmpty(questionInfo.getTitle())) {
			titleView2.setVisibility(View.VISIBLE);
			titleView2.setText(questionInfo.getTitle());
		} else {
			titleView2.setVisibility(View.VISIBLE);
			switch (questionInfo.getSubsBtype1()) {
			case 31:
				titleView2.setText("词汇翻译");
				break;
			case 32:
				titleView2.setText("形近词辨析");
				break;
			case 33:
				titleView2.setText("近义词匹配");
				break;
			case 34:
				titleView2.setText("选词填空");
				break;
			case 41:
				titleView2.setText("发音&语音现象");
				break;
			case 42:
				titleView2.setText("单词、词组听写");
				break;
			case 43:
				titleView2.setText("句子听力训练");
				break;
			case 51:
				titleView2.setText("阅读逻辑");
				break;
			default:
				titleView2.setVisibility(View.GONE);
				break;
			}
		}
		//指导语和类型
		if(!StringUtils.isEmpty(questionInfo.getGuide())){
			guideView2.setVisibility(View.VISIBLE);
			guideView2.setText(questionInfo.getGuide());
		}else{
			guideView2.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Asks before downloading over a network other than Wi-Fi. Only the positive button starts
	 * downloadAudio, and cancelling or dismissing does nothing.
	 */
	private void showDownloadDialog(){
		new AlertDialog.Builder(getActivity())
		.setTitle("提示")
		.setMessage("您使用的是非wifi环境，下载音频会耗费您的流量。确认下载吗？")
		.setCancelable(true)
		.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadAudio();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
	}
	
	/**
	 * Binds the subtype 82/92 layout: picture and no-picture variants, countdown, blur, lock, and
	 * the audio row with its own button and spinner.
	 */
	private void bindListenViews(View convertView) {
		titleView3 = ViewHolder.get(convertView, R.id.listen_stem_title);
		guideView3 = ViewHolder.get(convertView, R.id.listen_stem_guide);
		
		zhentiView2 = ViewHolder.get(convertView, R.id.zhenti_kaodian2);
		zhentiDivider2 = ViewHolder.get(convertView, R.id.zhenti_divider2);
		
		noPicLayout = ViewHolder.get(convertView, R.id.listen_nopic_layout);
		picLayout = ViewHolder.get(convertView, R.id.listen_pic_layout);
		countdownText = ViewHolder.get(convertView, R.id.countdown_picview);
		blurContent = ViewHolder.get(convertView, R.id.blur_content);
		blurImage = ViewHolder.get(convertView, R.id.blur_image);
		bigImage = ViewHolder.get(convertView, R.id.big_image);
		lockImage = ViewHolder.get(convertView, R.id.lock_image);
		audioRow = ViewHolder.get(convertView, R.id.audio_row);
		
		audioButton = ViewHolder.get(convertView, R.id.audio_button);
		audioLoading = ViewHolder.get(convertView, R.id.audio_loading);
		
		audioButton.setOnClickListener(this);
		audioLoading.setOnClickListener(this);
		bigImage.setOnClickListener(this);
	}
	/**
	 * Progress ticker for the standard player. While playing, it updates the bar and the mm:ss
	 * label, reschedules itself every 100 ms, and stops rescheduling once playback is paused or
	 * stopped.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				int progress = mediaPlayer.getCurrentPosition();
				progressBar.setProgress(progress);

				// The position in milliseconds is formatted through its minute and second fields,
				// so 75000 ms shows as 01:15.
				Time cal = new Time("GTM+8");
				cal.set(progress);
				String min = cal.format("%M:%S");
				timeText.setText(String.valueOf(min));

				// 选择了区间并且播放到区间末尾时，从区间开头重新播放
				if (hasRange && progress >= rangeEnd) {
					mediaPlayer.seekTo(rangeStart);
				}
				uiHandler.sendEmptyMessageDelayed(0, 100);
			}
		}
	};
	/**
	 * Seconds left on the countdown before the 82/92 audio may be played. The audioButton click
	 * refuses playback while it is above zero and the question is unanswered.
	 */
	int timeoutWords = 0;
	/**
	 * Countdown driven by message 321. Each message takes one second off, shows the rest, and
	 * schedules the next message in 1000 ms. At zero the text is hidden. Starting from 30, the
	 * first message shows "倒计时： 00:29".
	 */
	@SuppressLint("HandlerLeak")
	Handler timerHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(timeoutWords>0){
				timeoutWords--;
				Time cal = new Time("GTM+8");
				cal.set(timeoutWords * 1000);
				String min = cal.format("%M:%S");
				countdownText.setText("倒计时： " + min);
				timerHandler.sendEmptyMessageDelayed(321, 1000);
			}else{
				countdownText.setVisibility(View.GONE);
			}
		};
	};
	/**
	 * Fills the 82/92 layout. It picks the first picture, or blurred text when there is no
	 * picture, and hides the audio row when there is no audio. It also sets imageUrl, which
	 * updateControls and onAudioComplete use to decide what to lock.
	 */
	private void showListenQuestion(QuestionInfo info) {
		// 填空题没有题干，使用title代替  title和qtype任选其一，先取title
		if (!StringUtils.isEmpty(info.getTitle())) {
			titleView3.setText(info.getTitle());
		} else if (!StringUtils.isEmpty(info.getQtype())) {
			titleView3.setText(info.getQtype());
		} else {
			titleView3.setVisibility(View.GONE);
		}
		//指导语和类型
		if(!StringUtils.isEmpty(info.getGuide())){
			guideView3.setText(info.getGuide());
			zhentiView2.setVisibility(View.GONE);
			zhentiDivider2.setVisibility(View.GONE);
		}else{
			if(!StringUtils.isEmpty(info.getCategory())){
				guideView3.setText(info.getCategory());
			}else{
				guideView3.setVisibility(View.GONE);
			}
			if(!StringUtils.isEmpty(info.getZhenti())){
				zhentiView2.setText(info.getZhenti());
			}else{
				zhentiView2.setVisibility(View.GONE);
				zhentiDivider2.setVisibility(View.GONE);
			}
		}
		//倒计时
		countdownText.setText("倒计时：00:00");
		// 下面的textview作为imageView的背景模糊图
		if(!StringUtils.isEmpty(info.getReadingMaterial())){
			blurContent.setContent(info.getReadingMaterial());
		}else{
			blurContent.setContent(info.getContent());
		}
		// 看看是否有图片资源，有就显示
		ArrayList<String> pics = info.getPics();
		if(pics != null && pics.size() > 0){
			imageUrl = pics.get(0);
		} else {
			imageUrl = "";
		}
		if (!StringUtils.isEmpty(imageUrl)) {
			picLayout.setVisibility(View.VISIBLE); 
			noPicLayout.setVisibility(View.GONE);
			//加载imageview
			ImageLoaderUtil.loadBigImg(imageUrl, bigImage, null);
		} else {
			picLayout.setVisibility(View.GONE);
			noPicLayout.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(info.getReadingMaterial())){
				blurContent.setContent(info.getReadingMaterial());
			}else if (!StringUtils.isEmpty( info.getContent())) {
				blurContent.setContent(info.getContent());
			} else {//几乎不可能啊
				blurContent.setVisibility(View.GONE);
				audioButton.setImageResource(R.drawable.play_icon_normal);
			}
		}
		// The audio row is only ever hidden here, never shown again.
		if (StringUtils.isEmpty(info.getAudio())) {
			audioRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Downloads the shown group's audio into the hash-named cache file, or reveals the play area
	 * at once if the file already exists. Any earlier download is cancelled first, so only one
	 * handler is live and the last request wins.
	 */
	final void downloadAudio() {
		QuestionInfo questionInfo = shownInfo();
		if (!StringUtils.isEmpty(questionInfo.getAudio())) {
			boolean fileExists = new File(AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode()).exists();
			// 文件已存在则直接显示播放区域
			if (fileExists) {
				downloadText.setVisibility(View.GONE);
				playingLayout.setVisibility(View.VISIBLE);
				playAudioView.setVisibility(View.VISIBLE);
			} else {
				//取消掉前一次的请求
				if(downloadHandler != null){
					downloadHandler.cancel();
					downloadHandler = null;
				}
				downloadText.setText("下载中...");
				// audioState becomes 4 during the download, which keeps the play button's idle
				// branch from acting. Both callbacks set it back to 0.
				audioState = 4;
				String url = questionInfo.getAudio();
				downloadHandler = new HttpUtils().download(questionInfo
						.getAudio(), AppConfig.AUDIO_CACHE_DIR + "/"
						+ url.hashCode(), true, true, new RequestCallBack<File>() {

					@Override
					public void onSuccess(ResponseInfo<File> arg0) {
						// The views are updated only if the host is still alive, but the state
						// reset runs either way.
						if(getActivity() != null && !getActivity().isFinishing()){
							downloadText.setVisibility(View.GONE);
							playingLayout.setVisibility(View.VISIBLE);
							playAudioView.setVisibility(View.VISIBLE);
							resetAudioUi();
						}
						audioState = 0;
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// downloadText is null when the standard layout was never bound, and then
						// the failure is ignored.
						if (downloadText == null) {
							return;
						}
						resetAudioState();
						downloadText.setText("下载");
						showToast("下载失败，请检查网络");
					}

				});
			}
		}
	}

	/**
	 * Puts the standard player UI back to idle. It clears the range, stops the ticker, sets the
	 * time to 00:00 and progress to 0, and shows the play icon.
	 */
	private void resetAudioUi() {
		resetRange();
		uiHandler.removeMessages(0);
		Time cal = new Time("GTM+8");
		cal.set(0);
		String min = cal.format("%M:%S");
		timeText.setText(String.valueOf(min));
		progressBar.setProgress(0);
		playButton.setImageResource(R.drawable.play_icon);
	}
	private void resetAudioState(){
		audioState = 0;
		resetAudioUi();
	}
	/**
	 * Returns the group last passed to showQuestion, or the top-level question before the first
	 * showQuestion.
	 */
	private QuestionInfo shownInfo() {
		return shownGroup != null ? shownGroup : questionInfo;
	}
	/**
	 * Starts playback of the shown group's cached audio. A paused player is resumed. Otherwise a
	 * new player is built from the cache file and prepared synchronously. Both bars get the
	 * duration in milliseconds as their maximum, and the ticker is started.
	 */
	final void playAudio() {
		QuestionInfo questionInfo = shownInfo();
		//音频还没下载就点击了播放，或者getActivty为null
		if (playButton == null || questionInfo == null || StringUtils.isEmpty(questionInfo.getAudio())
				|| getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		playButton.setImageResource(R.drawable.pause_icon);
		audioState = 1;
		String filePath = AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode();
		
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			uiHandler.sendEmptyMessage(0);
		} 
		else if ((mediaPlayer == null || !mediaPlayer.isPlaying()) && filePath != null) {
			try {
				if (new File(filePath).exists()) {
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					Uri uri = Uri.fromFile(new File(filePath));
					mediaPlayer.setDataSource(
							ConfigManager.getInstance().getContext(), uri);
					mediaPlayer.prepare();
					mediaPlayer.setOnCompletionListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.start();
					progressBar.setMax(mediaPlayer.getDuration());
					rangeSeekBar.setMaxValue(mediaPlayer.getDuration());
					uiHandler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				// 播放失败时删掉缓存的音频文件
				LogUtil.loge("audio exception = " + e.toString());
				CacheHelper.instance.removeFile(questionInfo.getAudio());
				releasePlayer();
			} 
		} 
	}
	
	/**
	 * Used when playback completes. It resets the UI and state, pauses if still playing, and
	 * releases the player. Clearing mediaPlayer means the next playAudio builds a new player from
	 * the start.
	 */
	private void stopPlayback() {
		resetAudioState();
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			uiHandler.removeMessages(0);
		}
	}
	/**
	 * Same teardown as stopPlayback but without pausing first. It is used after errors, where the
	 * player may not be usable.
	 */
	private void releasePlayer() {
		resetAudioState();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			uiHandler.removeMessages(0);
			mediaPlayer = null;
		}
	}

	
	/**
	 * Builds the numbered group tabs, one per group with a 1-based label, so group 0 shows "1".
	 * Adjust mode spreads the tabs across the width. Binding with this fragment as the listener
	 * routes page changes to onPageSelected, and from there to showQuestion.
	 */
	private void setupIndicator() {

		indicator.setBackgroundColor(Color.LTGRAY);

		CommonNavigator commonNavigator = new CommonNavigator(getActivity());
		commonNavigator.setAdjustMode(true);
		commonNavigator.setSetMargin(false);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return groups == null ? 0 : groups.size();
			}

			@Override
			public IPagerTitleView getTitleView(final int index) {
				ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(getActivity());
				simplePagerTitleView.setNormalColor(Color.YELLOW);
				simplePagerTitleView.setSelectedColor(Color.GREEN);
				simplePagerTitleView.setText((index + 1) + "");
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a tab jumps without animation. This works in exam mode too,
						// because only touch swipes are blocked.
						pager.setCurrentItem(index, false);
					}
				});
				return simplePagerTitleView;
			}
			
			@Override
			public IPagerTitleView getTitleView2(int index) {
				return null;
			}

			@Override
			public float getTitleWeight(int index) {
				return 1;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.GREEN);
                return indicator;
			}
		});
		
		indicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(indicator, pager, QuestionCommonFragment2.this);
	}

	
	/**
	 * Steps back one group, and only at the first group asks the host to go to the previous outer
	 * page. Only RealExamDetail and DoExerciseActivity are asked.
	 */
	public void lastPage() {
		if (pager.getCurrentItem() > 0){
			pager.setCurrentItem(pager.getCurrentItem() - 1, true);
		} else {
			
			if(getActivity() instanceof RealExamDetail){
				((RealExamDetail)getActivity()).lastPage();
			}else if(getActivity() instanceof DoExerciseActivity){
				((DoExerciseActivity)getActivity()).lastPage();
			}
		}
	}
	
	/**
	 * Steps forward one group, and after the last group hands over to the host's nextPage. For
	 * example, with 3 groups on item 2, the host is asked.
	 */
	public void nextPage() {
		if (pager.getCurrentItem() < groups.size() - 1) {
			pager.setCurrentItem(pager.getCurrentItem() + 1, true);
		} else {
			if(getActivity() instanceof RealExamDetail){
				((RealExamDetail)getActivity()).nextPage();
			}else if(getActivity() instanceof StudyExerciseActivity){
				((StudyExerciseActivity)getActivity()).nextPage();
			}else if(getActivity() instanceof DoExerciseActivity){
				((DoExerciseActivity)getActivity()).nextPage();
			}
		}
	}

	/**
	 * Called when the shared audio helper finishes. For sub-subtype 832 of the top-level question
	 * it locks the picture when imageUrl is set, and otherwise the blurred text.
	 */
	@Override
	public void onAudioComplete() {
		if(questionInfo.getSubsBtype2()==832){//听后选择
			//有图锁图片，无图锁文字
			if(!StringUtils.isEmpty(imageUrl)){
				lockImage.setImageResource(R.drawable.question_lock);
				lockImage.setClickable(false);
			}else{
				blurImage.setImageResource(R.drawable.question_lock);
				blurImage.setClickable(false);
			}
		}
	}

	/**
	 * Natural end of standard playback. The player is fully released, and the UI returns to idle.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		stopPlayback();
	}

	
	/**
	 * Dispatches taps for every bound layout by comparing the tapped view with the stored fields.
	 * Clicks from views not yet bound cannot match, because those fields are still null.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.pb_loading) { // 查看大图
			int index = (Integer) view.getTag();
			Intent intent = new Intent(getActivity(), ShowBigImageList.class);
			intent.putExtra("INDEX", index);
			intent.putStringArrayListExtra("PICS", shownInfo().getPics());
			startActivity(intent);
		} else if (view == playAudioView) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				if (rangeStart < 0) {
					rangeStart = mediaPlayer.getCurrentPosition();
					startTimeView.setTextColor(getResources().getColor(R.color.main_color_orange));
					rangeSeekBar.setVisibility(View.VISIBLE);
					rangeSeekBar.setHideRightThumb(true);
					rangeSeekBar.setProgressLow(rangeStart * 100 / mediaPlayer.getDuration());
				} else if (rangeEnd < 0) {
					rangeEnd = mediaPlayer.getCurrentPosition();
					endTimeView.setTextColor(getResources().getColor(R.color.main_color_orange));
					rangeSeekBar.setHideRightThumb(false);
					rangeSeekBar.setProgressHigh(rangeEnd * 100 / mediaPlayer.getDuration());
					hasRange = true;
				} else {
					resetRange();
				}
			}
		} else if (view == downloadText) {
			// If the audio is already cached, playback starts at once. Otherwise Wi-Fi downloads
			// directly and any other network asks first.
			if (new File(AppConfig.AUDIO_CACHE_DIR + "/" + shownInfo().getAudio().hashCode()).exists()) {
				downloadText.setVisibility(View.GONE);
				playingLayout.setVisibility(View.VISIBLE);
				playAudioView.setVisibility(View.VISIBLE);
				resetAudioUi();
				playAudio();
			} else {
				ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean isWifiConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
				if (isWifiConnected) {
					downloadAudio();
				} else {
					showDownloadDialog();
				}
			}
		}
		//播放按钮
		else if (view == playButton) {
			// audioState 1 pauses, 2 resumes, and any other value starts from the cache file. The
			// idle case only acts if the file exists.
			if (audioState == 1) { // 正在播放时暂停
				if (mediaPlayer != null) {
					mediaPlayer.pause();
					uiHandler.removeMessages(0);
					playButton.setImageResource(R.drawable.play_icon);
					audioState = 2;
				}
			} else if (audioState == 2) {
				if (mediaPlayer != null) {
					mediaPlayer.start();
					uiHandler.sendEmptyMessage(0);
					playButton.setImageResource(R.drawable.pause_icon);
					audioState = 1;
				}
			} else {
				boolean fileExists = new File(AppConfig.AUDIO_CACHE_DIR + "/" + shownInfo().getAudio().hashCode()).exists();
				if (fileExists) {
					playAudio();
				}
			}
		} else if (view == toggleOriginalButton) {
			if (originalContainer.getVisibility() == View.GONE) {
				originalContainer.setVisibility(View.VISIBLE);
				toggleOriginalButton.setText("收起原文");
			} else {
				originalContainer.setVisibility(View.GONE);
				toggleOriginalButton.setText("查看原文");
			}
		} 
		//查看全文
		else if (view == fullTextLink) {
			// This reads the top-level question's reading material, not the shown group's.
			Bundle bundle = new Bundle();
			bundle.putString("fulltext", questionInfo.getReadingMaterial());
			openActivity(FullTextActivity.class, bundle);
		} else if (view == speakerIcon) { // 播放音频
			QuestionInfo questionInfo = shownInfo();
			if (!StringUtils.isEmpty(questionInfo.getAudio())) {
				// For sub-subtype 431 the audio stays locked until the question is answered. When
				// there is no audio, the reading material, or else the content, is read aloud.
				if(questionInfo.getSubsBtype2() == 431 && answerState == STATE_UNANSWERED){//选词填空，并且未作答时
					showToast("请先作答");
					return;
				}
				AudioPlayHelperWithoutView.getInstence().play(questionInfo.getAudio(), speakerProgress, speakerIcon);
			} else {
				//没有音频时朗读文字
				if(StringUtils.isEmpty(questionInfo.getReadingMaterial())){
					ReadWordUtil.getInstence().readWord(questionInfo.getContent());
				}else{
					ReadWordUtil.getInstence().readWord(questionInfo.getReadingMaterial());
				}
			}
		} else if (view == audioButton) { // 播放音频按钮，考虑到倒计时的问题
			QuestionInfo questionInfo = shownInfo();
			if (!StringUtils.isEmpty(questionInfo.getAudio())) {
				// The 82/92 audio waits for the countdown unless the question is already answered.
				if (timeoutWords > 0 && answerState == STATE_UNANSWERED) {
					showToast("请等待倒计时结束");
				} else {
					AudioPlayHelperWithoutView.getInstence().play(questionInfo.getAudio(), audioLoading, audioButton);
				}
			}
		} else if (view == bigImage) {
			if (!StringUtils.isEmpty(imageUrl)) {
				Bundle bundle = new Bundle();
				ArrayList<String> pics = new ArrayList<String>();
				pics.add(imageUrl);
				bundle.putSerializable("PICS", pics);
				openActivity(ShowBigImageList.class, bundle);
			}
		} else if (view == audioLoading) {
			showToast("正在加载音频哦，不要着急");
		} else if (view.getId() == R.id.pb_audio_down) {
			showToast("正在加载音频哦，不要着急");
		}
	}
	
	/**
	 * Page changes from swipes, tab taps or setCurrentItem all re-render through showQuestion.
	 */
	@Override
	public void onPageSelected(int position) {
		showQuestion(groups.get(position));
	}

	/**
	 * Called when the countdown ends. It renders blurContent into its drawing cache, blurs it and
	 * shows it in blurImage, and makes the image tappable. If no drawing cache is produced,
	 * nothing changes.
	 */
	@Override
	public void onTimeOver() {
		//执行blur操作
		blurContent.setDrawingCacheEnabled(true);
		blurContent.buildDrawingCache();
		Bitmap drawingCache = blurContent.getDrawingCache();
		if(drawingCache != null){
			Bitmap bitmap = StackBlur.blurRenderScript(getActivity(), drawingCache, 15, false);
			blurImage.setImageBitmap(bitmap);
			blurImage.setClickable(true);
			blurImage.setOnClickListener(this);
		}
	}

	/**
	 * Stores the index so that a later loadGroups opens that group, and moves the pager now. It
	 * has no effect before the view exists.
	 */
	public void setCurrentPage(int index) {
		if (pager != null) {
			this.groupIndex = index;
			pager.setCurrentItem(index);
		}
	}

	/**
	 * Visibility drives loading and cleanup. When shown, the groups load on the first visible pass
	 * after the view exists, and later passes only refresh the controls. The host gets the outer
	 * page and the group index. When hidden, all audio, speech and the countdown stop, so nothing
	 * keeps playing on an off-screen page.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// If the hint arrives before onCreateView, nothing loads here, and onActivityCreated
			// loads the groups instead.
			if (viewCreated && !groupsLoaded) {
				loadGroups();
			} else if (viewCreated) {
				updateControls();
			}
			
			if (getActivity() != null && getActivity() instanceof RealExamDetail && pager != null) {
				((RealExamDetail) getActivity()).setTitleIndex(page, pager.getCurrentItem());
			}else if (getActivity() != null && getActivity() instanceof DoExerciseActivity && pager != null){
				((DoExerciseActivity) getActivity()).setTitleIndex(page, pager.getCurrentItem());
			}
		} else {
			//离开时，关闭播放的音频等
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
				mediaPlayer.release();
				mediaPlayer = null;
				// resetAudioUi also removes the pending ticker messages for the released player.
				resetAudioUi();
				audioState = 0;
			}
			AudioPlayHelperWithoutView.getInstence().stop();
			AudioPlayHelper.getInstence().stop();
			ReadWordUtil.getInstence().stopRead();
			
			//timerReset
			timerHandler.removeMessages(321);
		}
	}
	
	/**
	 * Saves what onCreate reads back in its restore branch, including answerState under
	 * "state_answer".
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("questionInfo", questionInfo);
		outState.putBoolean("isLastPage", isLastPage);
		outState.putBoolean("isOnlyDisplay", isOnlyDisplay);
		outState.putInt("state_answer", answerState);
		outState.putString("blackboardId", blackboardId);
		outState.putInt("page", page);
	}

	/**
	 * Stops every audio source and the countdown, then releases the standard player and clears its
	 * UI, before the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		AudioPlayHelperWithoutView.getInstence().stop();
		AudioPlayHelper.getInstence().stop();
		ReadWordUtil.getInstence().stopRead();
		
		//timerReset
		timerHandler.removeMessages(321);
		
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			uiHandler.removeMessages(0);
			mediaPlayer.release();
			mediaPlayer = null;
			resetAudioUi();
			audioState = 0;
		}
		super.onDestroy();
	}
	
	/**
	 * Passes every activity result on to each non-null child fragment. Those are the group pages
	 * held by the pager's adapter.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
	
	/**
	 * Loads the groups when the fragment is already visible at this point. This covers the case
	 * where setUserVisibleHint ran before the view existed.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getUserVisibleHint()) {
			loadGroups();
		}
	}
	
	/**
	 * Uses reflection to clear the support Fragment's private child manager field. A later attach
	 * then does not reuse the old child manager. If the field is missing or not accessible, a
	 * RuntimeException is thrown.
	 */
	@Override
    public void onDetach() {
        super.onDetach();
        
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
	
	/**
	 * Only a drag by the user during playback seeks. Progress set by the ticker arrives with
	 * fromUser false and is ignored.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Releases the player on error. Returning false makes MediaPlayer also call onCompletion,
	 * whose stopPlayback then finds no player and only resets the UI again.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		releasePlayer();
		return false;
	}
	
	
	/**
	 * Returning false lets touches reach the pager, so swiping between groups works again.
	 */
	public void setViewPagerCanScroll(){
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}
	//touch 事件不往下面传
	public void setViewPagerCantScroll(){
		// Returning true consumes every touch on the pager, so swipes cannot change the group. Tab
		// taps and setCurrentItem still can.
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
}
