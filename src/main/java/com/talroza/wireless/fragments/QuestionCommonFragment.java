/*
 * Shows one question on a pager page and takes an answer for it. Which header section is inflated
 * from its ViewStub depends on the question's type codes. The answer can be chosen options, typed
 * text, a recording, a photo or grammar choices; it is sent through QuestionSubmitUtil, and the
 * page then switches to an answered view with the correct answer, the analysis and other users'
 * answers. showQuestion builds the sections once, on the first visible call after the view exists,
 * and ends by calling refreshAnswerState. refreshAnswerState turns answerState (1 unanswered, 2
 * answered), review mode and AppConfig.isCompleteAnswer into button and result visibility. The
 * host activity type picks the submit endpoint, the tip flags and page navigation, and a local
 * MediaPlayer with A-B repeat plays question audio from a cache file named by the URL's hashCode.
 */
package com.talroza.wireless.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.EditQuestionActivity;
import com.talroza.wireless.activities.FullTextActivity;
import com.talroza.wireless.activities.MediaPlayerActivity;
import com.talroza.wireless.activities.QuestionSubmitLoadingActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.adapters.GrammarOptionAdapter;
import com.talroza.wireless.adapters.OptionCommonAdapter;
import com.talroza.wireless.adapters.TopicVideoAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.android.cache.CacheHelper;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.OptionsT2;
import com.talroza.wireless.beans.OtherUserAnswerInfo;
import com.talroza.wireless.beans.QuestionCorrectInfo;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.beans.WorkOption;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.ConfigManager;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.photocropper.CropHandler;
import com.talroza.wireless.photocropper.CropHelper;
import com.talroza.wireless.photocropper.CropParams;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.AudioPlayHelperWithoutView;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.LogUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.QuestionSubmitUtil;
import com.talroza.wireless.utils.ReadWordUtil;
import com.talroza.wireless.utils.RecordDialog;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.TextClick;
import com.talroza.wireless.utils.TimeCountDownUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AisenTextView;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.BottomScrollView;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.CollapsibleTextView;
import com.talroza.wireless.views.GridViewExtend;
import com.talroza.wireless.views.ListViewExtend;
import com.talroza.wireless.views.SeekBarPressure;
import com.talroza.wireless.views.blur.StackBlur;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for media player completion and errors, answer text changes,
 * video grid clicks, seek bar drags, photo cropping, recording completion, submit results,
 * countdown end and scrolling to the bottom. Every one of these callbacks reads and writes the
 * same fields, so the order in which they fire matters.
 */
public class QuestionCommonFragment extends BaseFragment implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, TextWatcher, AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener, CropHandler, AudioPlayHelperWithoutView.AudioCompletedListener,
        QuestionSubmitUtil.HttpRequestListener, RecordDialog.OnRecordCompleteListener,
        TimeCountDownUtil.TimeCountOverListener, BottomScrollView.OnScrollToBottomListener {
    private static final int STATE_UNANSWERED = 1;
    private static final int STATE_ANSWERED = 2;
    // 评分延时消息
    private final static int SCORE_DELAY_MSG = 11111;
    /**
     * SCORE_DELAY_MSG carries the server score in arg1. SCORE_DELAY_DEFAULT_MSG carries no score
     * and is sent when the server response has no score, or when a submit fails while
     * QuestionSubmitLoadingActivity is open. Both are posted with a 3000 ms delay to
     * delayedHandler.
     */
    private final static int SCORE_DELAY_DEFAULT_MSG = 11112;
    /**
     * Message code for audioProgressHandler. It is sent when playback starts or resumes and
     * removed on pause, release and reset, so progress updates stop when the player stops.
     */
    private final static int PLAY_PROGRESS_MSG = 0;
    /**
     * Page size sent as "pagesize" for each request for other users' answers.
     */
    private final static int LOAD_ALL_COUNT = 20;

    /**
     * Comes from the "questionInfo" argument or the saved state. The user's answer (options, text,
     * recording path, photo path, grammar choices) is written into it, and onSaveInstanceState
     * writes it back out.
     */
    QuestionInfo questionInfo;
    /**
     * Read only from the arguments and not saved in onSaveInstanceState, so it is null after a
     * restore. In display-only mode, when its id differs from the logged-in user's id, the chosen
     * options are labelled with its alias.
     */
    private User otherUser = null;
    /**
     * When true, the next button is hidden, and in review mode before the paper is handed in the
     * resubmit button is shown. In review mode, a successful submit on this page also hands in the
     * paper.
     */
    boolean isLastPage = false;
    /**
     * Forces answerState to 2 in showQuestion and hides both navigation areas. initRootViews can
     * set it when a handed-in review has a single page.
     */
    boolean isOnlyDisplay = false;
    /** 作答状态：1 未作答，2 已作答 **/
    private int answerState = 1;
    /** 用户选中的选项 **/
    private List<Integer> selectedOptionIds = new ArrayList<>();
    /** 正确选项 **/
    private List<Integer> correctOptionIds = new ArrayList<>();
    /** 正确答案 **/
    private String correctAnswerTextValue = "";
    /**
     * Set to true only when showQuestion starts an automatic wifi download.
     */
    boolean autoDownloading = false;
    boolean answerSubmitted = true;
    /**
     * viewCreated is set in onCreateView and initialized is set in showQuestion.
     * setUserVisibleHint checks both so that showQuestion runs at most once and later visits only
     * call refreshAnswerState.
     */
    private boolean viewCreated = false;
    private boolean initialized = false;
    /**
     * When non-empty, submitAnswer takes the course-practice route with the RealExamDetail id
     * before any other host check.
     */
    private String blackboardId;
    /**
     * -1 means any number of options may be chosen, 1 means exactly one (a tap replaces the
     * choice), and any other value is both a cap and a minimum. showQuestion sets 2 for subsBtype2
     * 842. The value is saved and restored with the instance state.
     */
    private int maxChoiceCount = -1;
    /**
     * URL of the first picture of a reading-section question. An empty value means the text
     * material is shown, and the blurred cover is used instead of the image cover.
     */
    String readingPicUrl = "";
    /**
     * Kept so that a recreated view hierarchy returns the same inflated tree and the inflated
     * sections keep their bindings.
     */
    private View rootView = null;
    // 是否为需要逐题作答后统一交卷的模式
    boolean isReviewMode = false;
    /**
     * Read from the "page" argument (default -1). 0 keeps the previous button hidden in review
     * mode, and the value is passed to the host's setTitleIndex.
     */
    int pageIndex;
    /** 其他人作答记录 **/
    private List<OtherUserAnswerInfo> otherAnswers;
    /** 跟这道题类似的视频列表 **/
    private List<QuestionVideo> videos;
    /**
     * Built on the first showPhotoDialog call and reused after that.
     */
    private Dialog photoDialog;

    /**
     * Null until the photo dialog is first built. It is returned to CropHelper through
     * getCropParams, with cropping off and compression on.
     */
    public CropParams mCropParams;

    /**
     * Each stub is inflated at most once. The matching section field is non-null afterwards, and
     * showQuestion then only makes that section visible again.
     */
    private ViewStub basicStub;
    private ViewStub vocabStub;
    private ViewStub optionStub;
    private ViewStub analysisStub;
    private ViewStub readingStub;

    private View basicSection;
    private View vocabSection;
    private View readingSection;
    private View optionSection;
    private View analysisSection;
    /**
     * Bound to the loading overlay. HideLoadingViewRunnable is posted on it 100 ms after
     * showQuestion finishes building.
     */
    View rootContainer;
    /**
     * Set to fill the viewport when a free-text answer is shown. Its scroll-to-bottom callback
     * loads the next page of other users' answers.
     */
    BottomScrollView scrollView;

    // basicSection start
    private TextView titleText;
    private TextView categoryLabel;
    private TextView zhentiLabel;
    private View guideDivider;
    private LinearLayout picContainer;
    private TextView fullTextLink;
    private AisenTextView passageView;
    /**
     * Tapping this area while audio plays sets the A point, then the B point, then clears both.
     */
    View audioPlayerArea;
    private View audioPlayRow;
    View audioPlayingView;
    private TextView loopStartLabel;
    private TextView loopEndLabel;
    /**
     * Shown while the cached audio file is missing. It turns into "下载中..." during a download, and
     * tapping it plays or downloads the audio.
     */
    TextView downloadLabel;
    TextView audioTimeText;
    SeekBar audioSeekBar;
    /**
     * Shows the A-B range as percentages of the track duration. It stays invisible until an A
     * point is set.
     */
    private SeekBarPressure loopSeekBar;
    private ImageButton audioPlayButton;
    private View audioSectionView;
    /**
     * Toggles originalTextLayout. refreshAnswerState hides it in review mode before the paper is
     * handed in, except for subsBtype1 113.
     */
    private TextView viewOriginalButton;
    private View originalTextLayout;
    private AisenTextView listenWordsView;
    // basicSection end

    // vocabSection start
    private TextView typeTitleText;
    private TextView guideTextView;
    private View wordAudioArea;
    private View contentDivider;
    private View contentArea;
    /**
     * Plays the question audio through AudioPlayHelperWithoutView, or, when there is no audio,
     * reads the material or content with ReadWordUtil.
     */
    private ImageView readAloudButton;
    private ProgressBar readAloudProgress;
    private AisenTextView contentView;
    // vocabSection end

    // readingSection start
    private TextView qtypeText;
    private TextView readingGuideText;
    private TextView readingZhentiText;
    private View readingZhentiLayout;
    private View imageEmptyLayout;
    private View imageLayout;
    TextView countdownText;
    AisenTextView readingMaterialView;
    /**
     * Gets a blurred snapshot of readingMaterialView in onTimeOver and becomes clickable after
     * that.
     */
    ImageView blurImageView;
    ImageView bigImageView;
    ImageView imagePlayButton;
    private View readingAudioLayout;
    ImageView audioButton;
    ProgressBar audioProgress;
    // readingSection end

    // optionSection start
    private TextView scoreHintText;
    private AisenTextView explanationView;
    private ImageView titlePicView;
    private ListViewExtend optionListView;
    /**
     * Its text watcher updates the word count. It is disabled once a typed answer passes
     * validation, and set not focusable once the result may be shown.
     */
    EditText answerEditText;
    /**
     * Made visible only for subsBtype1 83 and 93 while the question is unanswered.
     * afterTextChanged updates it only while it is visible.
     */
    private TextView wordCountText;
    private View answerContainer;
    private View recordContainer;
    private TextView recordHintText;
    private AudioPlayLayout recordAudioLayout;
    private TextView myAnswerLabel;
    private ImageView recordDeleteButton;
    private View imageAnswerContainer;
    private View imageAnswerMask;
    private ImageView userPicView;
    /**
     * Only one of optionAdapter and grammarAdapter is created: the grammar adapter when schotype
     * is 2, the option adapter for a non-empty option list.
     */
    private OptionCommonAdapter optionAdapter;
    private GrammarOptionAdapter grammarAdapter;
    // optionSection end

    // analysisSection start
    View answerResultLayout;
    private TextView correctAnswerLabel;
    private AisenTextView correctAnswerView;
    TextView scoreLabel;
    TextView scoreText;
    private TextView commentLabel;
    private TextView commentText;
    private TextView correctPercentLabel;
    private TextView correctPercentText;
    private TextView answersLabel;
    private AisenTextView answersView;
    private TextView checkpointsLabel;
    private AisenTextView checkpointsView;
    private TextView originalLabel;
    private AisenTextView translationView;
    private TextView videosLabel;
    private GridViewExtend videoGridView;
    /**
     * Each loaded page of other users' answers is appended here as item views. Nothing is removed,
     * so positions keep growing across pages.
     */
    private LinearLayout otherAnswersLayout;
    private TextView otherAnswersHint;
    ProgressBar otherAnswersLoading;
    TextView otherAnswersTitle;
    LinearLayout otherAnswersContainer;
    // analysisSection end

    private View prevPageArea;
    private View nextPageArea;
    private TextView submitButton;
    private TextView editButton;
    private TextView nextButton;
    private TextView lastButton;
    TextView resubmitButton;

    // 播放器状态
    private int audioState;
    MediaPlayer mediaPlayer;
    // AB复读的起止位置
    int loopStartPos = -1;
    /**
     * -1 means the point is not set. Set points are millisecond positions from getCurrentPosition.
     * loopSet becomes true only after both points are set.
     */
    int loopEndPos = -1;
    boolean loopSet = false;

    /**
     * Gets the delayed score messages. It is built with this fragment as its target, like the two
     * handlers below.
     */
    Handler delayedHandler = new ScoreHandler(this);
    @SuppressLint("HandlerLeak")
    Handler audioProgressHandler = new PlayProgressHandler(this);
    // 倒计时
    int countdownSeconds = 0;
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new CountdownHandler(this);

    /**
     * Incremented before each request, so the first request asks for page 1.
     * handleOtherAnswerResponse uses 1 versus greater than 1 to choose between hiding the section
     * and showing a toast.
     */
    int otherAnswersPage = 0;
    /**
     * Set once the server returns an empty page or an empty result. It stops
     * onScrollBottomListener from loading more.
     */
    private boolean otherAnswersEnd = false;

    /**
     * 初始化显示问题
     */
    private void showQuestion() {
        // Called from onActivityCreated or setUserVisibleHint, and returns when the host is gone
        // or finishing. It marks itself initialized, works out answerState and maxChoiceCount,
        // inflates the section that fits the type codes plus the option and analysis sections, and
        // ends with refreshAnswerState.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        initialized = true;
        // The && chain binds before ||. The earlier answer is restored for any host other than
        // RealExamDetail, and for RealExamDetail only when tag is not 1, 2, 4, 5 or 6. In those
        // five tags the page always opens unanswered, even if records exist.
        if (!(getActivity() instanceof RealExamDetail)
                || ((RealExamDetail) getActivity()).tag != 5
                && ((RealExamDetail) getActivity()).tag != 1
                && ((RealExamDetail) getActivity()).tag != 2
                && ((RealExamDetail) getActivity()).tag != 4
                && ((RealExamDetail) getActivity()).tag != 6) {
            // 已有作答记录时直接进入已作答状态
            if ((questionInfo.getUserChoicedOptionId() != null && questionInfo.getUserChoicedOptionId().size() > 0) || !StringUtils.isEmpty(questionInfo.getUserInputAnswer())) {
                answerState = 2;
            }
            // A grammar question counts as answered when the first OptionsT2 entry holds a user
            // choice. Only index 0 is checked.
            if (questionInfo.getSchotype() == 2) {
                if (questionInfo.getOptionsT2() != null && !StringUtils.isEmpty(questionInfo.getOptionsT2().get(0).getUserChoicedAnswer())) {
                    answerState = 2;
                }
            }
            // A saved recording path or photo path also restores the answered state, so any kind
            // of earlier answer is enough to enter state 2.
            if (!StringUtils.isEmpty(questionInfo.getUserRecordAudio())) {
                answerState = 2;
            }
            if (!StringUtils.isEmpty(questionInfo.getUserPic())) {
                answerState = 2;
            }
        }
        // For example, subsBtype2 842 gives 2, so validation demands exactly two picks. A
        // multi-choice flag gives -1, which means no limit, and anything else gives 1.
        if (questionInfo.getSubsBtype2() == 842) {
            maxChoiceCount = 2;
        } else if (questionInfo.isMulChoice()) {
            maxChoiceCount = -1;
        } else {
            maxChoiceCount = 1;
        }
        // subsBtype1 82, 92 and 61 use the reading header. Later checks also key the recording
        // answer, the countdown and other users' answers on these codes.
        if (questionInfo.getSubsBtype1() == 82
                || questionInfo.getSubsBtype1() == 92
                || questionInfo.getSubsBtype1() == 61) {
            if (readingSection == null) {
                // The header fields are filled only on this first inflate. Returning to the page
                // just makes the existing section visible again.
                readingSection = readingStub.inflate();
                initReadingViews(readingSection);
                if (!StringUtils.isEmpty(questionInfo.getQtype())) {
                    qtypeText.setText(questionInfo.getQtype());
                } else {
                    qtypeText.setVisibility(View.GONE);
                }
                // A guide replaces the category and zhenti line. Without a guide, the category and
                // zhenti are shown one by one when present, and the zhenti divider is hidden along
                // with an empty zhenti.
                if (!StringUtils.isEmpty(questionInfo.getGuide())) {
                    readingGuideText.setText(questionInfo.getGuide());
                    readingZhentiText.setVisibility(View.GONE);
                    readingZhentiLayout.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isEmpty(questionInfo.getCategory())) {
                        readingGuideText.setText(questionInfo.getCategory());
                    } else {
                        readingGuideText.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(questionInfo.getZhenti())) {
                        readingZhentiText.setText(questionInfo.getZhenti());
                    } else {
                        readingZhentiText.setVisibility(View.GONE);
                        readingZhentiLayout.setVisibility(View.GONE);
                    }
                }
                countdownText.setText("倒计时：00:00");
                // Reading material wins over content. If the question has pictures, only the first
                // becomes readingPicUrl, and the other branches rely on that value to tell the
                // image layout from the text layout.
                if (!StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
                    readingMaterialView.setContent(questionInfo.getReadingMaterial());
                } else {
                    readingMaterialView.setContent(questionInfo.getContent());
                }
                ArrayList<String> pics = questionInfo.getPics();
                if (pics != null && pics.size() > 0) {
                    readingPicUrl = pics.get(0);
                }
                if (!StringUtils.isEmpty(readingPicUrl)) {
                    imageLayout.setVisibility(View.VISIBLE);
                    imageEmptyLayout.setVisibility(View.GONE);
                    ImageLoaderUtil.loadBigImg(readingPicUrl, bigImageView, null);
                } else {
                    imageLayout.setVisibility(View.GONE);
                    imageEmptyLayout.setVisibility(View.VISIBLE);
                    // Without a picture the text is set again by the same material-then-content
                    // rule. When both are empty the text view is hidden and the audio icon
                    // resource is switched.
                    if (!StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
                        readingMaterialView.setContent(questionInfo.getReadingMaterial());
                    } else if (!StringUtils.isEmpty(questionInfo.getContent())) {
                        readingMaterialView.setContent(questionInfo.getContent());
                    } else {
                        readingMaterialView.setVisibility(View.GONE);
                        audioButton.setImageResource(2130837529);
                    }
                }
                // With no audio URL the whole reading audio row is hidden, so audioButton is never
                // tapped for such questions.
                if (StringUtils.isEmpty(questionInfo.getAudio())) {
                    readingAudioLayout.setVisibility(View.GONE);
                }
            } else {
                readingSection.setVisibility(View.VISIBLE);
            }
            // Only subsBtype1 61 inside StudyExerciseActivity hides the host's error check and
            // shows the title. typeTitleText here is the copy bound by initReadingViews.
            if (questionInfo.getSubsBtype1() == 61) {
                if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
                    ((StudyExerciseActivity) getActivity()).hideErrorCheck();
                    if (!StringUtils.isEmpty(questionInfo.getTitle())) {
                        typeTitleText.setVisibility(View.VISIBLE);
                        typeTitleText.setText(questionInfo.getTitle());
                    }
                }
            }
        } else if (questionInfo.getVirtualType() == 1 || questionInfo.getBigType() == 3 || questionInfo.getBigType() == 4 || questionInfo.getBigType() == 5) {
            // Used for virtualType 1 and for bigType 3, 4 and 5 when the reading branch did not
            // match. It shows a type title, the guide and an optional sound and content row.
            if (vocabSection == null) {
                vocabSection = vocabStub.inflate();
                initVocabViews(vocabSection);
                // With no audio, the content and sound rows are hidden unless subsBtype2 is 411,
                // 414, 421 or 432. Those codes keep the rows visible even without an audio URL.
                if (StringUtils.isEmpty(questionInfo.getAudio())
                        && questionInfo.getSubsBtype2() != 411
                        && questionInfo.getSubsBtype2() != 414
                        && questionInfo.getSubsBtype2() != 421
                        && questionInfo.getSubsBtype2() != 432) {
                    contentArea.setVisibility(View.GONE);
                    wordAudioArea.setVisibility(View.GONE);
                } else {
                    wordAudioArea.setVisibility(View.VISIBLE);
                    contentArea.setVisibility(View.VISIBLE);
                }
                /** 设置标题 */
                if (!StringUtils.isEmpty(questionInfo.getTitle())) {
                    typeTitleText.setVisibility(View.VISIBLE);
                    typeTitleText.setText(questionInfo.getTitle());
                } else {
                    // Without a server title, a fixed label is chosen from subsBtype1. An unknown
                    // code hides the title, for example 35 hides it while 31 shows the vocabulary
                    // translation label.
                    typeTitleText.setVisibility(View.VISIBLE);
                    switch (questionInfo.getSubsBtype1()) {
                        case 31:
                            typeTitleText.setText("词汇翻译");
                            break;
                        case 32:
                            typeTitleText.setText("形近词辨析");
                            break;
                        case 33:
                            typeTitleText.setText("近义词匹配");
                            break;
                        case 34:
                            typeTitleText.setText("选词填空");
                            break;
                        case 41:
                            typeTitleText.setText("发音&语音现象");
                            break;
                        case 42:
                            typeTitleText.setText("单词、词组听写");
                            break;
                        case 43:
                            typeTitleText.setText("句子听力训练");
                            break;
                        case 51:
                            typeTitleText.setText("阅读逻辑");
                            break;
                        default:
                            typeTitleText.setVisibility(View.GONE);
                            break;
                    }
                }
                /** 设置辅导内容 **/
                if (!StringUtils.isEmpty(questionInfo.getGuide())) {
                    guideTextView.setVisibility(View.VISIBLE);
                    guideTextView.setText(questionInfo.getGuide());
                } else {
                    guideTextView.setVisibility(View.GONE);
                }
                /** 设置题目内容 **/
                if (questionInfo.getVirtualType() == 1) {
                    contentView.setContent(questionInfo.getContent());
                    contentArea.setVisibility(View.GONE);
                    wordAudioArea.setVisibility(View.GONE);
                }
                // These codes set the content and make the content row visible whatever the audio
                // check decided.
                if (questionInfo.getSubsBtype1() == 82
                        || questionInfo.getSubsBtype1() == 92
                        || questionInfo.getSubsBtype1() == 61
                        || questionInfo.getSubsBtype1() == 113) {
                    contentView.setContent(questionInfo.getContent());
                    contentArea.setVisibility(View.VISIBLE);
                }
            } else {
                vocabSection.setVisibility(View.VISIBLE);
            }
        } else {
            // The default header is used for all remaining questions. It holds the title, the
            // guide, the pictures and the full local audio player with A-B repeat.
            if (basicSection == null) {
                basicSection = basicStub.inflate();
                initBasicViews(basicSection);
                // One thumbnail is inflated per picture. The overlay view's tag holds the picture
                // index, which onClick passes as "INDEX" so the viewer opens at the tapped
                // picture.
                if (questionInfo.getPics() != null && questionInfo.getPics().size() != 0) {
                    for (int i = 0; i < questionInfo.getPics().size(); i++) {
                        View v = View.inflate(getActivity(), 2130903190, null);
                        ImageView img = (ImageView) v.findViewById(R.id.img_pic);
                        View v2 = v.findViewById(R.id.view_aboveimg);
                        v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().displayImage(questionInfo.getPics().get(i), img, new QuestionImageLoadListener(this, v2));
                        v2.setTag(i);
                        v2.setOnClickListener(this);
                        picContainer.addView(v);
                    }
                } else {
                    picContainer.setVisibility(View.GONE);
                }
                /** 设置标题 */
                if (!StringUtils.isEmpty(questionInfo.getTitle())) {
                    titleText.setText(questionInfo.getTitle());
                } else if (!StringUtils.isEmpty(questionInfo.getQtype())) {
                    titleText.setText(questionInfo.getQtype());
                } else {
                    titleText.setVisibility(View.GONE);
                }
                /** 设置辅导内容 **/
                if (!StringUtils.isEmpty(questionInfo.getGuide())) {
                    categoryLabel.setText(questionInfo.getGuide());
                    zhentiLabel.setVisibility(View.GONE);
                    guideDivider.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isEmpty(questionInfo.getCategory())) {
                        categoryLabel.setText(questionInfo.getCategory());
                    } else {
                        categoryLabel.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(questionInfo.getZhenti())) {
                        zhentiLabel.setText(questionInfo.getZhenti());
                    } else {
                        zhentiLabel.setVisibility(View.GONE);
                        guideDivider.setVisibility(View.GONE);
                    }
                }
                /** 设置音频 */
                if (StringUtils.isEmpty(questionInfo.getAudio())) {
                    audioPlayRow.setVisibility(View.GONE);
                    audioPlayerArea.setVisibility(View.GONE);
                    audioSectionView.setVisibility(View.GONE);
                } else {
                    audioPlayRow.setVisibility(View.VISIBLE);
                    // The cache path is AUDIO_CACHE_DIR + "/" + the URL's hashCode. downloadAudio,
                    // playAudio and the onClick handlers build the same path, so all of them must
                    // keep the same formula.
                    String pathName1 = AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode();
                    File localFile1 = new File(pathName1);
                    if (localFile1.exists()) {
                        downloadLabel.setVisibility(View.GONE);
                        audioPlayingView.setVisibility(View.VISIBLE);
                        audioPlayerArea.setVisibility(View.VISIBLE);
                        resetAudioUi();
                    } else {
                        // If the file is missing the download label is shown. The player area is
                        // made INVISIBLE rather than GONE, so it keeps its space until the
                        // download finishes.
                        downloadLabel.setVisibility(View.VISIBLE);
                        audioPlayingView.setVisibility(View.GONE);
                        audioPlayerArea.setVisibility(View.INVISIBLE);
                    }
                    if (!StringUtils.isEmpty(questionInfo.getListenWords())) {
                        listenWordsView.setText(questionInfo.getListenWords());
                    } else {
                        listenWordsView.setText("暂无原文");
                    }
                    // The host is told that an audio repeat tip exists and is asked to show its
                    // tips. The same flag pattern repeats below for the option tip and the
                    // word-check tip.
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
                // The seek listener is attached even when there is no audio. onProgressChanged
                // ignores changes unless the player exists and is playing.
                audioSeekBar.setOnSeekBarChangeListener(this);
            } else {
                basicSection.setVisibility(View.VISIBLE);
            }
        }
        List<WorkOption> options = questionInfo.getOptions();
        // The option section is also inflated once. Everything that depends on option data, such
        // as correctAnswerTextValue, is computed only on that first pass, so its appended string
        // is never built twice.
        if (optionSection == null) {
            optionSection = optionStub.inflate();
            initOptionViews(optionSection);
            // The list view is disabled. Option taps are expected to reach optionClick through the
            // adapter, which is built with this fragment.
            optionListView.setEnabled(false);
            // Recording question types hide both the text box and the option list and show the
            // record button instead.
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                answerEditText.setVisibility(View.GONE);
                optionListView.setVisibility(View.GONE);
                recordContainer.setVisibility(View.VISIBLE);
            } else if (questionInfo.getSchotype() == 2) {
                answerEditText.setVisibility(View.GONE);
                grammarAdapter = new GrammarOptionAdapter(getActivity(), questionInfo.getOptionsT2());
                optionListView.setVisibility(View.VISIBLE);
                optionListView.setAdapter(grammarAdapter);
                optionListView.setSelector(2130838477);
            } else if (options != null && options.size() > 0) {
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getIsAnswer() == 1) {
                        correctOptionIds.add(options.get(i).getId());
                        correctAnswerTextValue += (char) (65 + i);
                        correctAnswerTextValue += ",";
                    }
                }
                // Drops the trailing comma. The length check keeps a single leftover character,
                // though every non-empty build ends in a letter plus a comma.
                if (!StringUtils.isEmpty(correctAnswerTextValue) && correctAnswerTextValue.length() > 1) {
                    correctAnswerTextValue = correctAnswerTextValue.substring(0, correctAnswerTextValue.length() - 1);
                }
                answerEditText.setVisibility(View.GONE);
                optionListView.setVisibility(View.VISIBLE);
                optionAdapter = new OptionCommonAdapter(getActivity(), options, this);
                optionListView.setAdapter(optionAdapter);
                if (getActivity() != null && getActivity() instanceof RealExamDetail) {
                    ((RealExamDetail) getActivity()).isShowTipOption = true;
                    ((RealExamDetail) getActivity()).hasTipViewMore = true;
                    ((RealExamDetail) getActivity()).showTipViews();
                } else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
                    ((StudyExerciseActivity) getActivity()).isShowTipOption = true;
                    ((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
                    ((StudyExerciseActivity) getActivity()).showTipViews();
                }
            } else {
                // bigType 11 with subsBtype1 111 or 112 takes a photo answer. Any other question
                // without options takes free text. The text box then fills the viewport with 15 dp
                // top and 20 dp bottom margins, until refreshAnswerState shrinks it after
                // answering.
                if (questionInfo.getBigType() == 11
                        && (questionInfo.getSubsBtype1() == 111 || questionInfo.getSubsBtype1() == 112)) {
                    answerEditText.setVisibility(View.GONE);
                    optionListView.setVisibility(View.GONE);
                    imageAnswerContainer.setVisibility(View.VISIBLE);
                } else {
                    optionListView.setVisibility(View.GONE);
                    answerEditText.setVisibility(View.VISIBLE);
                    scrollView.setFillViewport(true);
                    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    answerContainer.setLayoutParams(rootParams);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.topMargin = TDevice.dpToPixel(15);
                    params.bottomMargin = TDevice.dpToPixel(20);
                    answerEditText.setLayoutParams(params);
                }
            }
            // The automatic scoring hint is shown only for scored questions of subsBtype1 83 or
            // 93.
            if (questionInfo.getScore() > 0) {
                if (questionInfo.getSubsBtype1() == 83
                        || questionInfo.getSubsBtype1() == 93) {
                    scoreHintText.setVisibility(View.VISIBLE);
                }
            }
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                // 口语题不在这里显示题目内容
            } else if (questionInfo.getBigType() == 3
                    || questionInfo.getBigType() == 4
                    || questionInfo.getBigType() == 5) {
                // Without reading material, the content goes into contentView and one trailing
                // "\r\n" is cut off. For example, "word\r\n" becomes "word". Empty content hides
                // the divider only if the content row is already gone.
                if (StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
                    explanationView.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(questionInfo.getContent())) {
                        if (contentArea.getVisibility() == View.GONE) {
                            contentDivider.setVisibility(View.GONE);
                        }
                    } else if (questionInfo.getContent().endsWith("\r\n")) {
                        contentView.setContent(questionInfo.getContent().substring(0, questionInfo.getContent().length() - 2));
                        if (getActivity() != null && getActivity() instanceof RealExamDetail) {
                            ((RealExamDetail) getActivity()).isShowTipWordCheck = true;
                            ((RealExamDetail) getActivity()).hasTipViewMore = true;
                            ((RealExamDetail) getActivity()).showTipViews();
                        } else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
                            ((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
                            ((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
                            ((StudyExerciseActivity) getActivity()).showTipViews();
                        }
                    } else {
                        contentView.setContent(questionInfo.getContent());
                        if (getActivity() != null && getActivity() instanceof RealExamDetail) {
                            ((RealExamDetail) getActivity()).isShowTipWordCheck = true;
                            ((RealExamDetail) getActivity()).hasTipViewMore = true;
                            ((RealExamDetail) getActivity()).showTipViews();
                        } else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
                            ((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
                            ((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
                            ((StudyExerciseActivity) getActivity()).showTipViews();
                        }
                    }
                } else {
                    // With reading material, the material goes into contentView (also cut of a
                    // trailing "\r\n") and the content goes into explanationView as plain text.
                    explanationView.setVisibility(View.VISIBLE);
                    if (questionInfo.getReadingMaterial().endsWith("\r\n")) {
                        contentView.setContent(questionInfo.getReadingMaterial().substring(0, questionInfo.getReadingMaterial().length() - 2));
                    } else {
                        contentView.setContent(questionInfo.getReadingMaterial());
                    }
                    explanationView.setText(questionInfo.getContent());
                    if (getActivity() != null && getActivity() instanceof RealExamDetail) {
                        ((RealExamDetail) getActivity()).isShowTipWordCheck = true;
                        ((RealExamDetail) getActivity()).hasTipViewMore = true;
                        ((RealExamDetail) getActivity()).showTipViews();
                    } else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
                        ((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
                        ((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
                        ((StudyExerciseActivity) getActivity()).showTipViews();
                    }
                }
            } else if (questionInfo.getVirtualType() == 0) {
                // When both an excerpt (posInp) and full material exist, the excerpt is shown with
                // an underlined link. The link opens FullTextActivity with the full material.
                if (!StringUtils.isEmpty(questionInfo.getPosInp()) && !StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
                    fullTextLink.setVisibility(View.VISIBLE);
                    passageView.setContent(questionInfo.getPosInp());
                    if (!StringUtils.isEmpty(questionInfo.getContent())) {
                        explanationView.setVisibility(View.VISIBLE);
                        explanationView.setContent(questionInfo.getContent());
                    } else {
                        explanationView.setVisibility(View.GONE);
                    }
                } else {
                    // Otherwise the material goes into the passage view. With no material either,
                    // the content is shown in explanationView, cut of a trailing "\r\n".
                    if (!StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
                        passageView.setContent(questionInfo.getReadingMaterial());
                        if (!StringUtils.isEmpty(questionInfo.getContent())) {
                            explanationView.setVisibility(View.VISIBLE);
                            explanationView.setContent(questionInfo.getContent());
                        } else {
                            explanationView.setVisibility(View.GONE);
                        }
                    } else {
                        passageView.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(questionInfo.getContent())) {
                            if (questionInfo.getContent().endsWith("\r\n")) {
                                explanationView.setContent(questionInfo.getContent().substring(0, questionInfo.getContent().length() - 2));
                            } else {
                                explanationView.setContent(questionInfo.getContent());
                            }
                        } else {
                            explanationView.setVisibility(View.GONE);
                        }
                    }
                }
                // A title picture is loaded into titlePicView. Tapping it opens the big image
                // viewer.
                if (!StringUtils.isEmpty(questionInfo.getTitlePic())) {
                    titlePicView.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadImg(questionInfo.getTitlePic(), titlePicView);
                } else {
                    titlePicView.setVisibility(View.GONE);
                }
                if (getActivity() != null && getActivity() instanceof RealExamDetail) {
                    ((RealExamDetail) getActivity()).isShowTipWordCheck = true;
                    ((RealExamDetail) getActivity()).hasTipViewMore = true;
                    ((RealExamDetail) getActivity()).showTipViews();
                } else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
                    ((StudyExerciseActivity) getActivity()).isShowTipWordCheck = true;
                    ((StudyExerciseActivity) getActivity()).hasTipViewMore = true;
                    ((StudyExerciseActivity) getActivity()).showTipViews();
                }
            }
        } else {
            optionSection.setVisibility(View.VISIBLE);
        }
        // The analysis section is filled once, with the correct rate, checkpoints, comment,
        // analysis, original text or translation, videos and other users' answers, and it also
        // starts the related-question request.
        if (analysisSection == null) {
            analysisSection = analysisStub.inflate();
            initAnalysisViews(analysisSection);
            if (!StringUtils.isEmpty(questionInfo.getCorrectPercent())) {
                correctPercentText.setText("本题正确率" + questionInfo.getCorrectPercent());
            } else {
                correctPercentText.setVisibility(View.GONE);
                correctPercentLabel.setVisibility(View.GONE);
            }
            List<String> wordsCheckpointsList = questionInfo.getWordsCheckpointsList();
            List<String> sentenceCheckpointsList = questionInfo.getSentenceCheckpointsList();
            // The word and sentence checkpoint lists are each joined with ", ". For example, words
            // ["a","b"] and sentences ["c"] give "单词考点: a, b\n语法考点: c". The section is hidden only
            // when both lists are null or empty.
            if ((wordsCheckpointsList == null || wordsCheckpointsList.size() == 0)
                    && (sentenceCheckpointsList == null || sentenceCheckpointsList.size() == 0)) {
                checkpointsView.setVisibility(View.GONE);
                checkpointsLabel.setVisibility(View.GONE);
            } else {
                String wordsStr = "";
                String sentenceStr = "";
                for (int i = 0; wordsCheckpointsList != null && i < wordsCheckpointsList.size(); i++) {
                    wordsStr = wordsStr + wordsCheckpointsList.get(i) + (i == wordsCheckpointsList.size() - 1 ? "" : ", ");
                }
                for (int i = 0; sentenceCheckpointsList != null && i < sentenceCheckpointsList.size(); i++) {
                    sentenceStr = sentenceStr + sentenceCheckpointsList.get(i) + (i == sentenceCheckpointsList.size() - 1 ? "" : ", ");
                }
                if (!StringUtils.isEmpty(wordsStr)) {
                    wordsStr = "单词考点: " + wordsStr + "\n";
                }
                if (!StringUtils.isEmpty(sentenceStr)) {
                    sentenceStr = "语法考点: " + sentenceStr;
                }
                checkpointsView.setContent(wordsStr + sentenceStr);
            }
            if (!StringUtils.isEmpty(questionInfo.getCommentsWhole())) {
                commentLabel.setVisibility(View.VISIBLE);
                commentText.setVisibility(View.VISIBLE);
                commentText.setText(questionInfo.getCommentsWhole());
            }
            if (!StringUtils.isEmpty(questionInfo.getAnswers())) {
                answersView.setContent(questionInfo.getAnswers());
            } else {
                answersView.setVisibility(View.GONE);
                answersLabel.setVisibility(View.GONE);
            }
            // The label reads 原文 when the question has audio and 译文 otherwise. Listening words win
            // over the material translation, and when neither exists both the label and the text
            // are hidden.
            if (StringUtils.isEmpty(questionInfo.getAudio())) {
                originalLabel.setText("译文");
            } else {
                originalLabel.setText("原文");
            }
            if (!StringUtils.isEmpty(questionInfo.getListenWords())) {
                translationView.setContent(questionInfo.getListenWords());
            } else if (!StringUtils.isEmpty(questionInfo.getReadingMaterialTrs())) {
                translationView.setContent(questionInfo.getReadingMaterialTrs());
            } else {
                originalLabel.setVisibility(View.GONE);
                translationView.setVisibility(View.GONE);
            }
            videos = questionInfo.getVideos();
            if (videos != null && videos.size() != 0) {
                TopicVideoAdapter adapter = new TopicVideoAdapter(getActivity(), videos);
                videoGridView.setAdapter(adapter);
                videoGridView.setOnItemClickListener(this);
            } else {
                videosLabel.setVisibility(View.GONE);
                videoGridView.setVisibility(View.GONE);
            }
            // Other users' answers are only offered for these five subsBtype1 codes. The list is
            // created before the first load, because addOtherAnswers uses its size to build the
            // click tags.
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 83
                    || questionInfo.getSubsBtype1() == 93) {
                otherAnswersLayout.setVisibility(View.VISIBLE);
                otherAnswers = new ArrayList<>();
                loadOtherAnswers();
            } else {
                otherAnswersHint.setVisibility(View.GONE);
                otherAnswersLayout.setVisibility(View.GONE);
            }
            // 加载相关题目
            loadSameQuestions();
        } else {
            analysisSection.setVisibility(View.VISIBLE);
        }
        // Display-only mode overrides the answered state worked out above and removes page
        // navigation.
        if (isOnlyDisplay) {
            answerState = 2;
            prevPageArea.setVisibility(View.GONE);
            nextPageArea.setVisibility(View.GONE);
        }
        // 恢复已选中的答案
        if (answerState == 2 && questionInfo.getSchotype() == 2) {
            // The grammar adapter is marked answered unless the review is still open. A review
            // that is not handed in keeps the choices editable.
            if (!isReviewMode || (isReviewMode && AppConfig.isCompleteAnswer)) {
                grammarAdapter.setAnswered(true);
            }
        } else if (answerState == 2 && options != null && options.size() >= 0) {
            // The selection is rebuilt from the saved user option ids, keeping only ids that still
            // exist in the option list, in option order. Ids that are not in the list are dropped.
            for (int i = 0; options != null && i < options.size(); i++) {
                if (questionInfo.getUserChoicedOptionId() != null && questionInfo.getUserChoicedOptionId().contains(options.get(i).getId())) {
                    selectedOptionIds.add(options.get(i).getId());
                }
            }
        }
        // The loading overlay is hidden 100 ms after building, on the root container's message
        // queue.
        rootContainer.postDelayed(new HideLoadingViewRunnable(this), 100);

        if (questionInfo.getSubsBtype1() == 82
                || questionInfo.getSubsBtype1() == 92
                || questionInfo.getSubsBtype1() == 61
                || questionInfo.getSubsBtype1() == 113) {
            // Recording-type questions pre-download their audio through the shared helper instead
            // of the local player.
            if (!StringUtils.isEmpty(questionInfo.getAudio())) {
                AudioPlayHelperWithoutView.getInstence().preDownAudio(questionInfo.getAudio());
            }
        } else if (questionInfo.getSchotype() != 2 && questionInfo.getBigType() != 3
                && questionInfo.getBigType() != 4
                && questionInfo.getBigType() != 5) {
            // wifi 环境下按设置自动下载音频
            ConnectivityManager cm = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The automatic download runs only for non-grammar questions outside bigType 3, 4 and
            // 5. It also needs a connected wifi network and the SP_IS_AUTO_DOWN_AUDIO setting,
            // which defaults to true.
            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            boolean isWifiAvailable = ni.isConnected();
            if (isWifiAvailable && PersistentUtil.getGlobalValue("SP_IS_AUTO_DOWN_AUDIO", true)) {
                autoDownloading = true;
                downloadAudio();
            }
        }
        // Runs on every showQuestion, so the buttons and the result block match answerState before
        // the user sees the page.
        refreshAnswerState();
    }

    /**
     * 初始化页面公共控件
     */
    private void initRootViews(View view) {
        // Binds the stubs, the scroll view and the navigation buttons. It runs on every
        // onCreateView, even when rootView is reused.
        basicStub = (ViewStub) ViewHolder.get(view, R.id.stub_head1);
        vocabStub = (ViewStub) ViewHolder.get(view, R.id.stub_head2);
        readingStub = (ViewStub) ViewHolder.get(view, R.id.stub_head3);
        optionStub = (ViewStub) ViewHolder.get(view, R.id.stub_option);
        analysisStub = (ViewStub) ViewHolder.get(view, R.id.stub_analysis);
        scrollView = (BottomScrollView) ViewHolder.get(view, R.id.sv_bottom);
        rootContainer = ViewHolder.get(view, R.id.ll_loading);
        prevPageArea = ViewHolder.get(view, R.id.ll_check_answer);
        nextPageArea = ViewHolder.get(view, R.id.line_divider);
        submitButton = (TextView) ViewHolder.get(view, R.id.tv_check);
        editButton = (TextView) ViewHolder.get(view, R.id.tv_quiz);
        nextButton = (TextView) ViewHolder.get(view, R.id.tv_next_question);
        lastButton = (TextView) ViewHolder.get(view, R.id.tv_last_question);
        resubmitButton = (TextView) ViewHolder.get(view, R.id.tv_jiaojuan);
        // Listeners and review mode are set only when a question and a host exist. Without them
        // the buttons stay inert.
        if (questionInfo != null && getActivity() != null) {
            submitButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            lastButton.setOnClickListener(this);
            resubmitButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            scrollView.setOnScrollToBottomLintener(this);
            // Review mode, where answers are submitted page by page and the paper is handed in at
            // the end, applies to DoExerciseActivity and to RealExamDetail with tag 3. It shows
            // the previous button on any page except index 0, and hides the edit and submit
            // buttons.
            if (getActivity() instanceof DoExerciseActivity
                    || getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).tag == 3) {
                isReviewMode = true;
                if (pageIndex != 0) {
                    lastButton.setVisibility(View.VISIBLE);
                }
                editButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }
            // A handed-in review on page 0 that is also the last page becomes display-only.
            if (isReviewMode && AppConfig.isCompleteAnswer && pageIndex == 0 && isLastPage) {
                isOnlyDisplay = true;
            }
        }
    }

    /**
     * 处理其他用户作答列表的返回结果
     */
    void handleOtherAnswerResponse(String result) {
        // An empty response hides the whole section and stops further loading.
        if (StringUtils.isEmpty(result)) {
            otherAnswersHint.setVisibility(View.GONE);
            otherAnswersLayout.setVisibility(View.GONE);
            otherAnswersEnd = true;
        } else {
            LogUtils.d(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // On success the "data" array is parsed into OtherUserAnswerInfo rows. A non-empty
                // page is appended.
                if (jsonObject.getBoolean("success")) {
                    List<OtherUserAnswerInfo> list = JSON.parseArray(jsonObject.getString("data"), OtherUserAnswerInfo.class);
                    if (list != null && list.size() > 0) {
                        addOtherAnswers(list);
                    } else {
                        // An empty page stops paging. On page 1 the section is hidden because
                        // nobody has answered; on later pages a "no more data" toast is shown.
                        otherAnswersEnd = true;
                        if (otherAnswersPage == 1) {
                            otherAnswersHint.setVisibility(View.GONE);
                            otherAnswersLayout.setVisibility(View.GONE);
                        } else if (otherAnswersPage > 1) {
                            showToast("没有更多数据");
                        }
                    }
                } else if (otherAnswersPage > 1) {
                    showToast(jsonObject.getString("messages"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                otherAnswersLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加其他用户的作答
     */
    private void addOtherAnswers(List<OtherUserAnswerInfo> list) {
        // Returns without adding rows when the host is gone. In that case the list is not
        // appended, so otherAnswers stays in step with the views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        for (int i = 0; list != null && i < list.size(); i++) {
            OtherUserAnswerInfo info = list.get(i);
            View itemView = View.inflate(getActivity(), 2130903182, null);
            ThemeManager.getInstance().addSkinViews(itemView);
            CircleImageView headView = (CircleImageView) ViewHolder.get(itemView, R.id.iv_other_users_icon);
            TextView nameText = (TextView) ViewHolder.get(itemView, R.id.tv_other_users_name);
            TextView itemScoreText = (TextView) ViewHolder.get(itemView, R.id.tv_other_users_score);
            CollapsibleTextView answerText = (CollapsibleTextView) ViewHolder.get(itemView, R.id.tv_other_users_answer);
            AudioPlayLayout audioLayout = (AudioPlayLayout) ViewHolder.get(itemView, R.id.audioPlayLayout_other_answer);
            View divider = ViewHolder.get(itemView, R.id.line_below);
            // The divider is hidden on the last row of each page, including rows that will later
            // be followed by another page.
            if (i == list.size() - 1) {
                divider.setVisibility(View.GONE);
            }
            // The avatar and name come from the nested user when present, otherwise from the row's
            // own icon and alias fields.
            if (info.getUser() != null) {
                ImageLoaderUtil.loadImg(info.getUser().getIcon(), headView, ImageLoaderUtil.IMG_HEAD);
                nameText.setText(info.getUser().getAlias());
            } else {
                ImageLoaderUtil.loadImg(info.getIcon(), headView, ImageLoaderUtil.IMG_HEAD);
                nameText.setText(info.getAlias());
            }
            // Questions other than subsBtype1 83 and 93 show a playable recording with its
            // duration and hide the score and the text.
            if (questionInfo.getSubsBtype1() != 83 && questionInfo.getSubsBtype1() != 93) {
                itemScoreText.setVisibility(View.GONE);
                answerText.setVisibility(View.GONE);
                audioLayout.setAudioTime(info.getAudioDuration());
                // tag 为该作答在 otherAnswers 中的位置
                audioLayout.setTag(otherAnswers.size() + i);
                audioLayout.setOnClickListener(this);
            } else {
                audioLayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(info.getUserInputAnswer())) {
                    answerText.setDesc(info.getUserInputAnswer(), TextView.BufferType.NORMAL);
                }
                itemScoreText.setText("得分：" + info.getScore());
            }
            otherAnswersLayout.addView(itemView);
        }
        otherAnswers.addAll(list);
    }

    /**
     * 根据作答状态刷新界面
     */
    final void refreshAnswerState() {
        // The theme is applied again on each refresh, so views made visible here pick up the
        // current skin.
        if (getActivity() != null) {
            ThemeManager.getInstance().apply(getActivity());
        }
        // Unanswered: the word count is shown for 83 and 93, and the edit button and result block
        // are hidden. Review mode shows next instead of submit.
        if (answerState == 1) {
            if (questionInfo.getSubsBtype1() == 83 || questionInfo.getSubsBtype1() == 93) {
                wordCountText.setVisibility(View.VISIBLE);
            }
            editButton.setVisibility(View.GONE);
            answerResultLayout.setVisibility(View.GONE);
            if (isReviewMode) {
                nextButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }
            // The last page always hides next. For example, a review on its last page before
            // hand-in shows the resubmit button and neither next nor submit.
            if (!isLastPage) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
                if (isReviewMode && !AppConfig.isCompleteAnswer) {
                    resubmitButton.setVisibility(View.VISIBLE);
                }
            }
            // For bigType 3, 4 and 5 other than 82 and 92: subsBtype2 411 and 432 hide the content
            // until answered, and 431 switches the read-aloud icon. The answered branch reverses
            // both.
            if (questionInfo.getSubsBtype1() != 82 && questionInfo.getSubsBtype1() != 92) {
                if (questionInfo.getBigType() == 3 || questionInfo.getBigType() == 4 || questionInfo.getBigType() == 5) {
                    switch (questionInfo.getSubsBtype2()) {
                        case 411:
                        case 432:
                            contentView.setVisibility(View.GONE);
                            break;
                        case 431:
                            readAloudButton.setImageResource(2130837526);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // A positive timeoutWords starts the countdown by sending 321 to countdownHandler.
                // onDestroy and page hiding remove 321 to stop it, so the same code must be used
                // there.
                if (questionInfo.getTimeoutWords() > 0) {
                    countdownSeconds = questionInfo.getTimeoutWords();
                    countdownHandler.sendEmptyMessage(321);
                    if (!StringUtils.isEmpty(questionInfo.getAudio())) {
                        audioButton.setImageResource(2130837526);
                    }
                } else {
                    countdownSeconds = 0;
                    countdownText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(questionInfo.getAudio())) {
                        audioButton.setImageResource(2130837529);
                    }
                }
                // Before answering, the cover over the image or over the text gets the same
                // resource and is made unclickable. The text background follows the night theme.
                if (!StringUtils.isEmpty(readingPicUrl)) {
                    imagePlayButton.setImageResource(2130838477);
                    imagePlayButton.setClickable(false);
                } else {
                    if (ThemeManager.getInstance().isNightTheme()) {
                        readingMaterialView.setBackgroundColor(getColor(R.color.bg1_night));
                    } else {
                        readingMaterialView.setBackgroundColor(getColor(R.color.bg1));
                    }
                    blurImageView.setImageResource(2130838477);
                    blurImageView.setClickable(false);
                }
            }
        } else {
            // The text box goes back to wrap content with 15 dp left and 20 dp bottom margins, so
            // the result block below becomes reachable.
            if (answerEditText.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                answerContainer.setLayoutParams(rootParams);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = TDevice.dpToPixel(15);
                params.bottomMargin = TDevice.dpToPixel(20);
                answerEditText.setLayoutParams(params);
            }
            submitButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            // Editing is offered only outside review mode. The result block stays hidden in a
            // review until it is handed in.
            if (!isReviewMode) {
                editButton.setVisibility(View.VISIBLE);
            }
            if (isReviewMode && !AppConfig.isCompleteAnswer) {
                answerResultLayout.setVisibility(View.GONE);
            } else {
                answerResultLayout.setVisibility(View.VISIBLE);
            }
            // Score lines are shown for scored 83 and 93 text answers. For example, score 10 with
            // userScore 7 renders "本题总10分，你获得7分", with the two numbers coloured by the font tags.
            if (questionInfo.getScore() > 0 && (questionInfo.getSubsBtype1() == 83 || questionInfo.getSubsBtype1() == 93)
                    && answerEditText.getVisibility() == View.VISIBLE) {
                scoreText.setVisibility(View.VISIBLE);
                scoreLabel.setVisibility(View.VISIBLE);
                String scoreHtml = "本题总<font color='#36b9b9'>" + questionInfo.getScore()
                        + "</font>分，你获得<font color='#ff5a60'>" + questionInfo.getUserScore()
                        + "</font>分";
                scoreText.setText(Html.fromHtml(scoreHtml));
                scoreHintText.setVisibility(View.VISIBLE);
            } else {
                scoreText.setVisibility(View.GONE);
                scoreLabel.setVisibility(View.GONE);
            }
            // Recorded answers hide the correct-answer rows and show the user's recording with its
            // duration. Delete is offered only while a review is not handed in.
            if (questionInfo.getSubsBtype1() == 61 || questionInfo.getSubsBtype1() == 113) {
                myAnswerLabel.setText("我的作答");
                correctAnswerView.setVisibility(View.GONE);
                correctAnswerLabel.setVisibility(View.GONE);
                recordHintText.setVisibility(View.GONE);
                recordAudioLayout.setVisibility(View.VISIBLE);
                if (isReviewMode && !AppConfig.isCompleteAnswer) {
                    recordDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    recordDeleteButton.setVisibility(View.GONE);
                }
                recordAudioLayout.setAudioTime(questionInfo.getUserRecordAudioDuration());
            } else if (questionInfo.getSubsBtype1() == 82 || questionInfo.getSubsBtype1() == 92) {
                myAnswerLabel.setText("我的作答");
                // For 82 and 92 the countdown text is frozen at zero and the covers are made
                // unclickable, so the material cannot be hidden again after answering.
                if (questionInfo.getTimeoutWords() > 0) {
                    countdownText.setText("倒计时： 00:00");
                } else {
                    countdownText.setVisibility(View.GONE);
                }
                if (questionInfo.getPics() != null && questionInfo.getPics().size() > 0) {
                    imagePlayButton.setImageResource(2130838477);
                    imagePlayButton.setClickable(false);
                } else {
                    blurImageView.setImageResource(2130838477);
                    blurImageView.setClickable(false);
                }
                if (!StringUtils.isEmpty(questionInfo.getAudio())) {
                    audioButton.setImageResource(2130837529);
                }
                correctAnswerView.setVisibility(View.GONE);
                correctAnswerLabel.setVisibility(View.GONE);
                recordHintText.setVisibility(View.GONE);
                recordAudioLayout.setVisibility(View.VISIBLE);
                if (isReviewMode && !AppConfig.isCompleteAnswer) {
                    recordDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    recordDeleteButton.setVisibility(View.GONE);
                }
                recordAudioLayout.setAudioTime(questionInfo.getUserRecordAudioDuration());
            } else if (questionInfo.getSubsBtype1() == 111 || questionInfo.getSubsBtype1() == 112) {
                // The user's photo is loaded. Its mask stays visible until the paper is handed in,
                // and an empty correct answer hides that row.
                ImageLoaderUtil.loadBigImg(questionInfo.getUserPic(), userPicView, null);
                if (AppConfig.isCompleteAnswer) {
                    imageAnswerMask.setVisibility(View.GONE);
                } else {
                    imageAnswerMask.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(questionInfo.getCorrectAnswer())) {
                    correctAnswerLabel.setVisibility(View.GONE);
                    correctAnswerView.setVisibility(View.GONE);
                } else {
                    correctAnswerView.setText(questionInfo.getCorrectAnswer());
                }
            } else if (questionInfo.getSchotype() == 2) {
                // The grammar key is shown one option per line as "tag = answer". For example, two
                // options give "a = x\nb = y".
                List<OptionsT2> optionsT2 = questionInfo.getOptionsT2();
                String grammarAnswer = "";
                for (int i = 0; i < optionsT2.size(); i++) {
                    grammarAnswer += optionsT2.get(i).getTag();
                    grammarAnswer += " = ";
                    grammarAnswer += optionsT2.get(i).getAnswer();
                    if (i < optionsT2.size() - 1) {
                        grammarAnswer += "\n";
                    }
                }
                correctAnswerView.setText(grammarAnswer);
                if (!isReviewMode || (isReviewMode && AppConfig.isCompleteAnswer)) {
                    grammarAdapter.setAnswered(true);
                }
                grammarAdapter.setData(optionsT2);
            } else if (questionInfo.getOptions() != null && questionInfo.getOptions().size() != 0) {
                // The user's choices become letters by option index, the same way as the correct
                // letters. For example, selections at indexes 1 and 3 give "B,D".
                String userAnswer = "";
                List<WorkOption> options = questionInfo.getOptions();
                for (int i = 0; i < options.size(); i++) {
                    if (selectedOptionIds.contains(options.get(i).getId())) {
                        userAnswer += (char) (65 + i);
                        userAnswer += ",";
                    }
                }
                if (!StringUtils.isEmpty(userAnswer) && userAnswer.length() > 1) {
                    userAnswer = userAnswer.substring(0, userAnswer.length() - 1);
                }
                // With nothing chosen only the correct letters are shown. In display-only mode
                // with another user's answers, that user's alias labels the picks.
                if (selectedOptionIds.size() == 0) {
                    correctAnswerView.setText("正确答案" + correctAnswerTextValue);
                } else if (isOnlyDisplay && otherUser != null && otherUser.getId() != UserAccount.getInstance().getUser().getId()) {
                    correctAnswerView.setText("正确答案" + correctAnswerTextValue + "  " + otherUser.getAlias() + "的答案" + userAnswer);
                } else {
                    correctAnswerView.setText("正确答案" + correctAnswerTextValue + "  我的答案" + userAnswer);
                }
                if (questionInfo.getBigType() == 3 || questionInfo.getBigType() == 4 || questionInfo.getBigType() == 5) {
                    switch (questionInfo.getSubsBtype2()) {
                        case 411:
                        case 432:
                            contentView.setVisibility(View.VISIBLE);
                            break;
                        case 412:
                        case 413:
                            if (optionAdapter != null) {
                                optionAdapter.showSoundIcon();
                            }
                            break;
                        case 431:
                            readAloudButton.setImageResource(2130837529);
                            break;
                        default:
                            break;
                    }
                }
                if (optionAdapter != null) {
                    // The condition reduces to isReviewMode && !AppConfig.isCompleteAnswer. That
                    // case passes false to clickOption, and every other case passes true.
                    if (isReviewMode && (!isReviewMode || !AppConfig.isCompleteAnswer)) {
                        optionAdapter.clickOption(false, selectedOptionIds);
                    } else {
                        optionAdapter.clickOption(true, selectedOptionIds);
                    }
                }
            } else {
                // Teacher comments are shown only outside an open review. Each QuestionCorrectInfo
                // becomes a TextClick span over [start, end) of the answer text.
                // LinkMovementMethod makes the spans tappable, and offsets past the text length
                // make setSpan throw.
                if (questionInfo.isHasComment() && (!isReviewMode || (isReviewMode && AppConfig.isCompleteAnswer))) {
                    List<QuestionCorrectInfo> corrections = JSON.parseArray(questionInfo.getCommentsItems(), QuestionCorrectInfo.class);
                    if (corrections != null && corrections.size() > 0) {
                        answerEditText.setMovementMethod(LinkMovementMethod.getInstance());
                        SpannableStringBuilder builder = new SpannableStringBuilder(questionInfo.getUserInputAnswer());
                        for (QuestionCorrectInfo info : corrections) {
                            builder.setSpan(new TextClick(getActivity(), info), info.getStart(), info.getEnd(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        answerEditText.setText(builder);
                    } else {
                        answerEditText.setText(questionInfo.getUserInputAnswer());
                    }
                } else {
                    answerEditText.setText(questionInfo.getUserInputAnswer());
                }
                // The text box stops taking focus once the result may be shown. In an open review
                // it stays editable.
                if (!isReviewMode || (isReviewMode && AppConfig.isCompleteAnswer)) {
                    answerEditText.setFocusable(false);
                }
                if (StringUtils.isEmpty(questionInfo.getCorrectAnswer())) {
                    correctAnswerLabel.setVisibility(View.GONE);
                    correctAnswerView.setVisibility(View.GONE);
                } else {
                    correctAnswerView.setText(questionInfo.getCorrectAnswer());
                }
            }
            // Next and resubmit follow the same last-page rule as the unanswered branch, because
            // the answered branch has just made next visible.
            if (!isLastPage) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
                if (isReviewMode && !AppConfig.isCompleteAnswer) {
                    resubmitButton.setVisibility(View.VISIBLE);
                }
            }
            // Scrolls to the result once, on the next pre-draw, only for a real answer rather than
            // display-only mode.
            if (!isOnlyDisplay && answerState == 2) {
                answerResultLayout.getViewTreeObserver().addOnPreDrawListener(new ScrollToViewOnPreDraw(this));
            }
        }
        // viewOriginalButton is null unless the basic header was inflated. In an open review it is
        // hidden for every code except 113.
        if (isReviewMode && !AppConfig.isCompleteAnswer) {
            if (viewOriginalButton != null && questionInfo.getSubsBtype1() != 113) {
                viewOriginalButton.setVisibility(View.GONE);
            }
        } else if (viewOriginalButton != null) {
            viewOriginalButton.setVisibility(View.VISIBLE);
        }
    }

    private void initBasicViews(View view) {
        // Binds the basic header. The full-text link is underlined, and the A-B bar stays
        // invisible until a start point is set.
        titleText = (TextView) ViewHolder.get(view, R.id.tv_question_checkpoint);
        categoryLabel = (TextView) ViewHolder.get(view, R.id.tv_question_category);
        zhentiLabel = (TextView) ViewHolder.get(view, R.id.tv_question_zhenti);
        guideDivider = ViewHolder.get(view, R.id.line_head);
        picContainer = (LinearLayout) ViewHolder.get(view, R.id.ll_question_pics);
        fullTextLink = (TextView) ViewHolder.get(view, R.id.tv_duanluo_quanwen);
        fullTextLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        passageView = (AisenTextView) ViewHolder.get(view, R.id.tv_question_content);
        audioPlayerArea = ViewHolder.get(view, R.id.ll_audio_repeat);
        audioPlayRow = ViewHolder.get(view, R.id.ll_audio_area);
        audioPlayingView = ViewHolder.get(view, R.id.ll_audio_player);
        loopStartLabel = (TextView) ViewHolder.get(view, R.id.tv_repeat_a);
        loopEndLabel = (TextView) ViewHolder.get(view, R.id.tv_repeat_b);
        downloadLabel = (TextView) ViewHolder.get(view, R.id.tv_down_audio);
        audioTimeText = (TextView) ViewHolder.get(view, R.id.tv_audio_time);
        audioSeekBar = (SeekBar) ViewHolder.get(view, R.id.sb_audio_schedule);
        loopSeekBar = (SeekBarPressure) ViewHolder.get(view, R.id.sb_repeat_point);
        audioPlayButton = (ImageButton) ViewHolder.get(view, R.id.btn_audio_player);
        audioSectionView = ViewHolder.get(view, R.id.ll_check_yw);
        viewOriginalButton = (TextView) ViewHolder.get(view, R.id.tv_check_yw);
        originalTextLayout = ViewHolder.get(view, R.id.ll_yw_area);
        listenWordsView = (AisenTextView) ViewHolder.get(view, R.id.tv_yw);
        loopSeekBar.setVisibility(View.INVISIBLE);
        audioPlayerArea.setOnClickListener(this);
        downloadLabel.setOnClickListener(this);
        audioPlayButton.setOnClickListener(this);
        viewOriginalButton.setOnClickListener(this);
        fullTextLink.setOnClickListener(this);
    }

    private void initVocabViews(View view) {
        // Binds the vocabulary header. The read-aloud button and its progress bar both route to
        // onClick.
        typeTitleText = (TextView) ViewHolder.get(view, R.id.tv_title_new);
        guideTextView = (TextView) ViewHolder.get(view, R.id.tv_title_add_new);
        wordAudioArea = ViewHolder.get(view, R.id.view_null_1);
        contentDivider = ViewHolder.get(view, R.id.ll_content_new);
        contentArea = ViewHolder.get(view, R.id.rl_sound_icon_new);
        readAloudButton = (ImageView) ViewHolder.get(view, R.id.iv_sound_new);
        readAloudProgress = (ProgressBar) ViewHolder.get(view, R.id.pb_audio_down_new);
        contentView = (AisenTextView) ViewHolder.get(view, R.id.tv_question_content_new);
        readAloudButton.setOnClickListener(this);
        readAloudProgress.setOnClickListener(this);
    }

    /**
     * 验证答案
     **/
    private boolean validateAnswer() {
        // Returns whether the user may leave the page. Next-page in an open review calls it before
        // submitAnswer or submitGrammarAnswer. In review mode an already answered page passes
        // without any check.
        boolean isSubmitted = false;
        if (isReviewMode && answerState == 2) {
            isSubmitted = true;  // 已经提交了
        } else {
            // A grammar question needs every blank chosen, and -1 marks an empty blank. For
            // example, choices [3, -1] fail with a toast.
            if (questionInfo.getSchotype() == 2) {   //  处理语法题
                List<Integer> userChooseId = grammarAdapter.getUserChooseId();
                for (int i = 0; i < userChooseId.size(); i++) {
                    if (userChooseId.get(i) == -1) {
                        showToast("请全部选择完再提交");
                        return isSubmitted;
                    }
                }
                isSubmitted = true;
                return isSubmitted;
            }
            List<WorkOption> options = questionInfo.getOptions();
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                if (StringUtils.isEmpty(questionInfo.getUserRecordAudio())) {
                    showToast("您还没录入答案");
                    return isSubmitted;
                }
            } else if (questionInfo.getSubsBtype1() == 111
                    || questionInfo.getSubsBtype1() == 112) {
                if (StringUtils.isEmpty(questionInfo.getUserPic())) {
                    showToast("您还没添加图片");
                    return isSubmitted;
                }
            } else if (options == null || options.size() == 0) {
                // A typed answer is stored on questionInfo and the box is disabled as soon as it
                // passes. This happens during validation, before any request is sent.
                String userAnswer = answerEditText.getText().toString();
                if (StringUtils.isEmpty(userAnswer)) {
                    showToast("您还没有输入答案");
                    return isSubmitted;
                }
                answerEditText.setEnabled(false);
                questionInfo.setUserInputAnswer(userAnswer);
            } else {
                // With maxChoiceCount -1 or 1, any single pick passes the size check. With 2, one
                // pick fails with "您必须选择2项才能提交答案".
                if (selectedOptionIds.size() == 0) {
                    showToast("您还没有选择答案");
                    return isSubmitted;
                } else if (selectedOptionIds.size() < maxChoiceCount) {
                    showToast("您必须选择" + maxChoiceCount + "项才能提交答案");
                    return isSubmitted;
                }
            }
            isSubmitted = true;
        }
        return isSubmitted;
    }

    /**
     * 提交答案
     */
    private void submitAnswer() {
        // Validates again because the submit and resubmit buttons call this directly. It then
        // picks a submit route from blackboardId and the host type, marks the page answered at
        // once, and refreshes unless a scored text answer is waiting for its score.
        List<WorkOption> options = questionInfo.getOptions();
        if (questionInfo.getSubsBtype1() == 82
                || questionInfo.getSubsBtype1() == 92
                || questionInfo.getSubsBtype1() == 61
                || questionInfo.getSubsBtype1() == 113) {
            if (StringUtils.isEmpty(questionInfo.getUserRecordAudio())) {
                showToast("您还没录入答案");
                return;
            }
        } else if (questionInfo.getSubsBtype1() == 111
                || questionInfo.getSubsBtype1() == 112) {
            if (StringUtils.isEmpty(questionInfo.getUserPic())) {
                showToast("您还没添加图片");
                return;
            }
        } else if (options == null || options.size() == 0) {
            String userAnswer = answerEditText.getText().toString();
            if (StringUtils.isEmpty(userAnswer)) {
                showToast("您还没有输入答案");
                return;
            }
            answerEditText.setEnabled(false);
            questionInfo.setUserInputAnswer(userAnswer);
        } else {
            if (selectedOptionIds.size() == 0) {
                showToast("您还没有选择答案");
                return;
            } else if (selectedOptionIds.size() < maxChoiceCount) {
                showToast("您必须选择" + maxChoiceCount + "项才能提交答案");
                return;
            }
        }
        // A scored 83 or 93 text answer opens the loading screen while the server scores it. The
        // same case returns before refreshAnswerState at the end.
        if (questionInfo.getScore() > 0 && (questionInfo.getSubsBtype1() == 83
                || questionInfo.getSubsBtype1() == 93)
                && (options == null || options.size() == 0)) {
            openActivity(QuestionSubmitLoadingActivity.class);
        }
        // Route order matters. A non-empty blackboardId wins first, then StudyExerciseActivity,
        // then RealExamDetail with tag 3, then DoExerciseActivity, then any other host. Each route
        // sends a recording, a photo, typed text or the option ids depending on the type codes.
        if (getActivity() != null && !StringUtils.isEmpty(blackboardId)) {
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                // Recordings send the local file path and its duration. Photos send the local path
                // set by onCompressed.
                QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(), questionInfo.getUserRecordAudio(), questionInfo.getUserRecordAudioDuration(), this);
            } else if (questionInfo.getSubsBtype1() == 111
                    || questionInfo.getSubsBtype1() == 112) {
                QuestionSubmitUtil.checkHomeworkImageAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(), questionInfo.getUserPic(), this);
            } else {
                if (options == null || options.size() == 0) {
                    String userAnswer = answerEditText.getText().toString();
                    questionInfo.setUserInputAnswer(userAnswer);
                    QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(), null, userAnswer, this);
                } else {
                    // Option ids are written to questionInfo first, so a saved instance state and
                    // the edit screen see the submitted selection.
                    questionInfo.setUserChoicedOptionId(selectedOptionIds);
                    QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(),
                            selectedOptionIds, null, this);
                }
            }
        } else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "", questionInfo.getId(), questionInfo.getUserRecordAudio(), questionInfo.getUserRecordAudioDuration(), questionInfo.getVirtualType(), this);
            } else if (questionInfo.getSubsBtype1() == 111
                    || questionInfo.getSubsBtype1() == 112) {
                QuestionSubmitUtil.checkStudyTaskImageAnswer(((StudyExerciseActivity) getActivity()).getId() + "", questionInfo.getId(), questionInfo.getUserPic(), this);
            } else {
                if (options == null || options.size() == 0) {
                    String userAnswer = answerEditText.getText().toString();
                    questionInfo.setUserInputAnswer(userAnswer);
                    QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "", questionInfo.getId(), null, userAnswer, null, this);
                } else {
                    questionInfo.setUserChoicedOptionId(selectedOptionIds);
                    QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "", questionInfo.getId(),
                            selectedOptionIds, null, null, this);
                }
            }
        } else if (getActivity() != null && getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).tag == 3) {
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(), questionInfo.getUserRecordAudio(), questionInfo.getUserRecordAudioDuration(), this);
            } else if (questionInfo.getSubsBtype1() == 111
                    || questionInfo.getSubsBtype1() == 112) {
                QuestionSubmitUtil.checkHomeworkImageAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(), questionInfo.getUserPic(), this);
            } else {
                if (options == null || options.size() == 0) {
                    String userAnswer = answerEditText.getText().toString();
                    questionInfo.setUserInputAnswer(userAnswer);
                    QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(), null, userAnswer, this);
                } else {
                    questionInfo.setUserChoicedOptionId(selectedOptionIds);
                    QuestionSubmitUtil.checkCoursePracticeAnswer(((RealExamDetail) getActivity()).id, questionInfo.getId(),
                            selectedOptionIds, null, this);
                }
            }
        } else if (getActivity() != null && getActivity() instanceof DoExerciseActivity) {
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, questionInfo.getId(), null, null, null, questionInfo.getUserRecordAudio(), questionInfo.getUserRecordAudioDuration(), this);
            } else if (questionInfo.getSubsBtype1() == 111
                    || questionInfo.getSubsBtype1() == 112) {
                QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, questionInfo.getId(), questionInfo.getUserPic(), this);
            } else {
                if (options == null || options.size() == 0) {
                    String userAnswer = answerEditText.getText().toString();
                    questionInfo.setUserInputAnswer(userAnswer);
                    QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, questionInfo.getId(), null, userAnswer, null, this);
                } else {
                    questionInfo.setUserChoicedOptionId(selectedOptionIds);
                    QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId, questionInfo.getId(),
                            selectedOptionIds, null, null, this);
                }
            }
        } else if (getActivity() != null) {
            if (questionInfo.getSubsBtype1() == 82
                    || questionInfo.getSubsBtype1() == 92
                    || questionInfo.getSubsBtype1() == 61
                    || questionInfo.getSubsBtype1() == 113) {
                QuestionSubmitUtil.checkExamAnswer(2, questionInfo.getId(), questionInfo.getUserRecordAudio(), questionInfo.getUserRecordAudioDuration());
            } else if (questionInfo.getSubsBtype1() == 111
                    || questionInfo.getSubsBtype1() == 112) {
                QuestionSubmitUtil.checkExamAnswer(2, questionInfo.getId(), questionInfo.getUserPic(), this);
            } else {
                if (options == null || options.size() == 0) {
                    String userAnswer = answerEditText.getText().toString();
                    questionInfo.setUserInputAnswer(userAnswer);
                    QuestionSubmitUtil.checkExamAnswer(2, questionInfo.getId(), userAnswer, questionInfo.getVirtualType(), this);
                } else {
                    questionInfo.setUserChoicedOptionId(selectedOptionIds);
                    QuestionSubmitUtil.checkExamAnswer(2, questionInfo.getId(), selectedOptionIds);
                }
            }
        }
        // The page becomes answered without waiting for the server. Network results arrive later
        // through onQuesSubmitSuccess or onQuesSubmitFailure.
        answerState = 2;
        answerSubmitted = true;
        if (questionInfo.getScore() > 0 &&
                (questionInfo.getSubsBtype1() == 83
                        || questionInfo.getSubsBtype1() == 93)) {
            if (options == null || options.size() == 0) {
                return;
            }
        }
        refreshAnswerState();
    }

    private void initReadingViews(View view) {
        // Binds the reading header. typeTitleText is bound to this layout's view of the same id,
        // replacing any earlier binding.
        typeTitleText = (TextView) ViewHolder.get(view, R.id.tv_title_new);
        qtypeText = (TextView) ViewHolder.get(view, R.id.tv_question_checkpoint_ky);
        readingGuideText = (TextView) ViewHolder.get(view, R.id.tv_question_category_ky);
        readingZhentiText = (TextView) ViewHolder.get(view, R.id.tv_question_zhenti_ky);
        readingZhentiLayout = ViewHolder.get(view, R.id.line_head_ky);
        imageEmptyLayout = ViewHolder.get(view, R.id.rl_question_content);
        imageLayout = ViewHolder.get(view, R.id.rl_question_image_ky);
        countdownText = (TextView) ViewHolder.get(view, R.id.tv_task_count_down_ky);
        readingMaterialView = (AisenTextView) ViewHolder.get(view, R.id.tv_question_content_ky);
        blurImageView = (ImageView) ViewHolder.get(view, R.id.iv_text_cover_ky);
        bigImageView = (ImageView) ViewHolder.get(view, R.id.iv_question_image_ky);
        imagePlayButton = (ImageView) ViewHolder.get(view, R.id.iv_image_cover_ky);
        readingAudioLayout = ViewHolder.get(view, R.id.rl_sound_icon_ky);
        audioButton = (ImageView) ViewHolder.get(view, R.id.iv_sound_ky);
        audioProgress = (ProgressBar) ViewHolder.get(view, R.id.pb_audio_down_ky);
        audioButton.setOnClickListener(this);
        audioProgress.setOnClickListener(this);
        bigImageView.setOnClickListener(this);
    }

    /**
     * 语法题提交答案
     */
    private void submitGrammarAnswer() {
        // Builds a flat "optionId#choiceId" list joined by "#". For example, ids 5 and 6 with
        // choices 5 and 9 give "5#5#6#9". A choice counts as correct when it equals the option's
        // own id. The adapter's lists must match optionsT2 by index.
        List<Integer> userChooseId = grammarAdapter.getUserChooseId();
        List<String> answers = grammarAdapter.getAnswers();
        for (int i = 0; i < userChooseId.size(); i++) {
            if (userChooseId.get(i) == -1) {
                showToast("请全部选择完再提交");
                return;
            }
        }

        String grammarReq = "";
        List<OptionsT2> optionsT2 = questionInfo.getOptionsT2();
        for (int i = 0; i < optionsT2.size(); i++) {
            OptionsT2 option = optionsT2.get(i);
            grammarReq += option.getId();
            grammarReq += "#";
            grammarReq += userChooseId.get(i);
            if (i < optionsT2.size() - 1) {
                grammarReq += "#";
            }

            option.setUserChoicedAnswer(answers.get(i));
            option.setUserChoicedId(userChooseId.get(i));
            option.setUserChoicedCorrect(userChooseId.get(i) == option.getId());
        }
        questionInfo.setOptionsT2(optionsT2);

        // StudyExerciseActivity and DoExerciseActivity send the grammar string through their own
        // routes. Every other host uses checkGrammarAnswer.
        if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
            QuestionSubmitUtil.checkStudyTaskAnswer(((StudyExerciseActivity) getActivity()).getId() + "",
                    questionInfo.getId(), null, null, grammarReq, this);
        } else if (getActivity() != null && getActivity() instanceof DoExerciseActivity) {
            QuestionSubmitUtil.checkH5QuestionH5Answer(((DoExerciseActivity) getActivity()).id, ((DoExerciseActivity) getActivity()).examTestId,
                    questionInfo.getId(), null, null, grammarReq, this);
        } else {
            QuestionSubmitUtil.checkGrammarAnswer(questionInfo.getId(), grammarReq, this);
        }

        answerState = 2; // 显示答案
        answerSubmitted = true;

        refreshAnswerState();
    }

    private void initAnalysisViews(View view) {
        // Binds the analysis views. Their contents are filled in showQuestion and
        // refreshAnswerState.
        answerResultLayout = ViewHolder.get(view, R.id.ll_analysis_area);
        correctAnswerLabel = (TextView) ViewHolder.get(view, R.id.tv_answer_tag);
        correctAnswerView = (AisenTextView) ViewHolder.get(view, R.id.tv_answer);
        scoreLabel = (TextView) ViewHolder.get(view, R.id.tv_score_tag);
        scoreText = (TextView) ViewHolder.get(view, R.id.tv_score);
        commentLabel = (TextView) ViewHolder.get(view, R.id.tv_pingyu_tag);
        commentText = (TextView) ViewHolder.get(view, R.id.tv_pingyu);
        correctPercentLabel = (TextView) ViewHolder.get(view, R.id.tv_statistics_tag);
        correctPercentText = (TextView) ViewHolder.get(view, R.id.tv_statistics);
        answersLabel = (TextView) ViewHolder.get(view, R.id.tv_analysis_tag);
        answersView = (AisenTextView) ViewHolder.get(view, R.id.tv_analysis);
        checkpointsLabel = (TextView) ViewHolder.get(view, R.id.tv_point_tag);
        checkpointsView = (AisenTextView) ViewHolder.get(view, R.id.tv_point);
        originalLabel = (TextView) ViewHolder.get(view, R.id.tv_translation_tag);
        translationView = (AisenTextView) ViewHolder.get(view, R.id.tv_translation);
        videosLabel = (TextView) ViewHolder.get(view, R.id.tv_video_tag);
        videoGridView = (GridViewExtend) ViewHolder.get(view, R.id.gv_videos);
        otherAnswersLayout = (LinearLayout) ViewHolder.get(view, R.id.ll_other_answers);
        otherAnswersHint = (TextView) ViewHolder.get(view, R.id.tv_others_answer_tag);
        otherAnswersLoading = (ProgressBar) ViewHolder.get(view, R.id.pb_load_answers);
        otherAnswersTitle = (TextView) ViewHolder.get(view, R.id.tv_other_questions);
        otherAnswersContainer = (LinearLayout) ViewHolder.get(view, R.id.lv_other_questions);
    }

    /**
     * 重置AB复读状态
     */
    private void resetAudioProgress() {
        // Hides the A-B bar, clears both points to -1 and sets the two labels back to the normal
        // text colour.
        loopSeekBar.setVisibility(View.INVISIBLE);
        loopSet = false;
        loopStartPos = -1;
        loopEndPos = -1;
        loopStartLabel.setTextColor(getResources().getColor(R.color.text2));
        loopEndLabel.setTextColor(getResources().getColor(R.color.text2));
    }

    /**
     * 初始化选项区域
     */
    private void initOptionViews(View view) {
        scoreHintText = (TextView) ViewHolder.get(view, R.id.tv_get_score_tip);
        // The score hint text is set once at bind time. Its visibility is decided later from the
        // score and type codes.
        scoreHintText.setText(Html.fromHtml("学习宝会对你的作答文本进行<font color='#36b9b9'>智能自动评分</font>"));
        explanationView = (AisenTextView) ViewHolder.get(view, R.id.tv_small_title);
        titlePicView = (ImageView) ViewHolder.get(view, R.id.img_question);
        titlePicView.setOnClickListener(this);
        optionListView = (ListViewExtend) ViewHolder.get(view, R.id.lv_options);
        wordCountText = (TextView) ViewHolder.get(view, R.id.tv_word_count);
        answerEditText = (EditText) ViewHolder.get(view, R.id.et_input_answer);
        answerEditText.addTextChangedListener(this);
        answerContainer = ViewHolder.get(view, R.id.view_option_contanier);
        optionListView.setFocusable(false);
        recordContainer = ViewHolder.get(view, R.id.ll_answer_record);
        recordHintText = (TextView) ViewHolder.get(view, R.id.tv_answer_record);
        recordHintText.setOnClickListener(this);
        myAnswerLabel = (TextView) ViewHolder.get(view, R.id.tv_audio_tag);
        recordAudioLayout = (AudioPlayLayout) ViewHolder.get(view, R.id.audioPlayLayout);
        recordAudioLayout.setOnClickListener(this);
        recordDeleteButton = (ImageView) ViewHolder.get(view, R.id.iv_audio_delete);
        recordDeleteButton.setOnClickListener(this);
        // The recording row and the delete button start hidden, and appear after a recording
        // completes or when an answered recording is shown.
        recordAudioLayout.setVisibility(View.GONE);
        recordDeleteButton.setVisibility(View.GONE);
        imageAnswerContainer = ViewHolder.get(view, R.id.ll_take_photo);
        imageAnswerMask = ViewHolder.get(view, R.id.ll_takePhotoTitle);
        ViewHolder.get(view, R.id.btn_takePhoto, this);
        userPicView = (ImageView) ViewHolder.get(view, R.id.img_photo, this);
    }

    private void showNonWifiDialog() {
        // Shown when the audio is missing and wifi is off. The confirm listener is built with this
        // fragment and the cancel listener only closes the dialog.
        new AlertDialog.Builder(this.getActivity()).setTitle("提示").setMessage("您使用的是非wifi环境，下载音频会耗费您的流量。确认下载吗？")
                .setCancelable(true).setPositiveButton("下载", new ConfirmDialogListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this)).create().show();
    }

    /**
     * 下载音频
     */
    final void downloadAudio() {
        // Does nothing for an empty audio URL. Otherwise it sets state 4 and downloads to the same
        // hashCode path that playAudio reads, with DownloadCallback built on this fragment.
        if (!StringUtils.isEmpty(questionInfo.getAudio())) {
            downloadLabel.setText("下载中...");
            audioState = 4;
            final String audio = questionInfo.getAudio();
            HttpUtils httputils = new HttpUtils();
            httputils.download(questionInfo.getAudio(), AppConfig.AUDIO_CACHE_DIR + "/" + audio.hashCode(), true,
                    true, new DownloadCallback(this));
        }
    }

    /**
     * 重置播放，有关UI状态的也要重设
     */
    private void resetAudioUi() {
        // Clears the A-B points, stops progress messages, shows a zeroed "%M:%S" time, sets the
        // seek bar to 0 and shows the idle play icon. The player itself is left as it is.
        resetAudioProgress();
        audioProgressHandler.removeMessages(PLAY_PROGRESS_MSG);
        Time time = new Time("GTM+8");
        time.set(0);
        String s = time.format("%M:%S");
        audioTimeText.setText(String.valueOf(s));
        audioSeekBar.setProgress(0);
        audioPlayButton.setImageResource(2130837520);
    }

    /**
     * 重置播放器，会将播放器状态重置为初始化
     */
    private void resetPlayback() {
        // Resets the UI and sets audioState to 0, so the next play tap starts from the cached
        // file.
        audioState = 0;
        resetAudioUi();
    }

    /**
     * 播放本地音频
     */
    final void playAudio() {
        // Returns without change when the button, question, audio URL or host is missing. The
        // playing icon and state 1 are set before the file check.
        if (audioPlayButton == null || questionInfo == null || StringUtils.isEmpty(questionInfo.getAudio()) || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        audioPlayButton.setImageResource(2130837519);
        audioState = 1;
        String localPath = AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode();
        // 暂停中则继续播放，否则重新播放
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            try {
                if (localPath != null && new File(localPath).exists()) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepare() runs on the calling thread. The seek bar max is set to the
                    // duration in milliseconds, so seek bar progress and seekTo values are also in
                    // milliseconds.
                    mediaPlayer.setDataSource(ConfigManager.getInstance().getContext(), Uri.fromFile(new File(localPath)));
                    mediaPlayer.prepare();
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    mediaPlayer.start();
                    audioSeekBar.setMax(mediaPlayer.getDuration());
                    loopSeekBar.setMaxValue(mediaPlayer.getDuration());
                    audioProgressHandler.sendEmptyMessage(PLAY_PROGRESS_MSG);
                }
            } catch (Exception e) {
                // Any playback setup error removes the cached entry for this URL through
                // CacheHelper and releases the player, which resets the UI to idle.
                LogUtil.loge("audio exception = " + e.toString());
                CacheHelper.instance.removeFile(questionInfo.getAudio());
                releasePlayer();
            }
        } else {
            mediaPlayer.start();
            audioProgressHandler.sendEmptyMessage(PLAY_PROGRESS_MSG);
        }
    }

    /**
     * 停止播放暂停msg，释放播放资源
     */
    private void stopAndRelease() {
        // Used when playback completes. It resets the state and UI first, then pauses if needed,
        // releases the player, nulls it and drops pending progress messages.
        resetPlayback();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            audioProgressHandler.removeMessages(PLAY_PROGRESS_MSG);
        }
    }

    /**
     * 播放出错时释放播放器
     */
    private void releasePlayer() {
        // Used on player errors. It releases without pausing, since the player may be in an error
        // state.
        resetPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            audioProgressHandler.removeMessages(PLAY_PROGRESS_MSG);
            mediaPlayer = null;
        }
    }

    /**
     * 加载其他用户的答案
     */
    private void loadOtherAnswers() {
        // The page counter goes up before the request. For example, the first call asks for page 1
        // with pagesize 20.
        otherAnswersPage++;
        HttpUtil httpUtil = new HttpUtil();
        BkzRequestParams params = new BkzRequestParams();
        params.addQueryStringParameter("qid", questionInfo.getId() + "");
        params.addQueryStringParameter("pageid", otherAnswersPage + "");
        params.addQueryStringParameter("pagesize", LOAD_ALL_COUNT + "");
        String url;
        // subsBtype1 61 uses a separate endpoint and adds the question id as "id" plus
        // "virtual_type". The other codes use the standard list endpoint.
        if (questionInfo.getSubsBtype1() == 61) {
            url = AppConfig.URL_USERS_ANSWER_LIST_CD;
            params.addQueryStringParameter("id", questionInfo.getId() + "");
            params.addQueryStringParameter("virtual_type", questionInfo.getVirtualType() + "");
        } else {
            params.addQueryStringParameter("qid", questionInfo.getId() + "");
            url = AppConfig.URL_USERS_ANSWER_LIST;
        }
        httpUtil.send(HttpMethod.GET, url, params, new OtherAnswersLoadListener(this));
    }

    /**
     * 交卷
     */
    private void submitPaper() {
        // Hands in the whole paper as a multipart POST. RealExamDetail with tag 3 and homework in
        // DoExerciseActivity send their id with type 1, and a DoExerciseActivity test sends
        // examTestId with type 2.
        BkzRequestParams params = new BkzRequestParams();
        MultipartEntity entity = new MultipartEntity();
        try {
            if (getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).tag == 3) {
                if (((RealExamDetail) getActivity()).id != null) {
                    entity.addPart("data_id", new StringBody(((RealExamDetail) getActivity()).id));
                    entity.addPart("type", new StringBody("1"));
                }
            }
            if (getActivity() instanceof DoExerciseActivity) {
                if ((((DoExerciseActivity) getActivity()).id != null) && ((DoExerciseActivity) getActivity()).isHomework) {
                    entity.addPart("data_id", new StringBody(((DoExerciseActivity) getActivity()).id));
                    entity.addPart("type", new StringBody("1"));
                }
            }
            if (getActivity() instanceof DoExerciseActivity) {
                if (!(((DoExerciseActivity) getActivity()).isHomework)) {
                    entity.addPart("data_id", new StringBody(((DoExerciseActivity) getActivity()).examTestId));
                    entity.addPart("type", new StringBody("2"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setBodyEntity(entity);
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.send(HttpMethod.POST,
                AppConfig.URL_JIAOJUAN, params,
                new PaperSubmitListener(this));
    }

    private void showPhotoDialog() {
        // The crop params and the bottom sheet are built on first use, with full width and
        // wrap-content height. The camera, gallery and cancel buttons are handled in onClick.
        if (photoDialog == null) {

            mCropParams = new CropParams(getActivity());
            mCropParams.enable = false;
            mCropParams.compress = true;

            photoDialog = new Dialog(getActivity(), R.style.MyDialog);
            View view = View.inflate(getActivity(), 2130903230, null);
            photoDialog.setContentView(view);
            ThemeManager.getInstance().addSkinViews(view);
            Window dialogWindow = photoDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialg_anim_style);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            Button btn_take_photo = (Button) view.findViewById(R.id.btn_camera);
            Button btn_pick_photo = (Button) view.findViewById(R.id.btn_phone_photo);
            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

            btn_take_photo.setOnClickListener(this);
            btn_pick_photo.setOnClickListener(this);
            btn_cancel.setOnClickListener(this);
        }
        photoDialog.show();
    }

    /**
     * 加载相关题目
     */
    private void loadSameQuestions() {
        // Asks for up to 30 related questions for this id, without disk caching.
        // OnlineQuestionLoadListener receives the result.
        BkzRequestParams params = new BkzRequestParams();
        params.addQueryStringParameter("pagesize", String.valueOf(30));
        params.addQueryStringParameter("id", questionInfo.getId() + "");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.cacheOnDisc(false);
        httpUtil.send(HttpMethod.GET, AppConfig.URL_QLIBSAME, params,
                new OnlineQuestionLoadListener(this));
    }

    @Override
    public void OnRecordComplete(String path, int time) {
        // Stores the recording path and duration on questionInfo, which validation and submit
        // check. answerState is not changed here.
        recordHintText.setVisibility(View.GONE);
        recordAudioLayout.setVisibility(View.VISIBLE);
        recordDeleteButton.setVisibility(View.VISIBLE);
        recordAudioLayout.setAudioTime(time);
        questionInfo.setUserRecordAudio(path);
        questionInfo.setUserRecordAudioDuration(time);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The word count is refreshed only while its view is visible, that is for 83 and 93 before
        // answering.
        if (wordCountText.getVisibility() == View.VISIBLE) {
            String word = answerEditText.getText().toString();
            wordCountText.setText("已输入" + StringUtils.formatWordCount(word) + "个单词");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public CropParams getCropParams() {
        // Null until showPhotoDialog has built it.
        return mCropParams;
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Lets CropHelper start its intents from this fragment, so the results come back to
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a page visible at creation builds here. Pages created off screen build later in
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            showQuestion();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CropHelper handles the camera and gallery results and reports through onCompressed.
        CropHelper.handleResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAudioComplete() {
        // For subsBtype2 832, when the shared helper finishes playing, the image cover or text
        // cover is made unclickable.
        if (questionInfo.getSubsBtype2() == 832) {
            if (!StringUtils.isEmpty(readingPicUrl)) {
                imagePlayButton.setImageResource(2130838477);
                imagePlayButton.setClickable(false);
            } else {
                blurImageView.setImageResource(2130838477);
                blurImageView.setClickable(false);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, then the view id selects the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_takePhoto:
                // 添加图片
                showPhotoDialog();
                break;
            case R.id.img_photo:
                // 查看大图
                if (!StringUtils.isEmpty(questionInfo.getUserPic())) {
                    Intent i = new Intent(getActivity(), ShowBigImageList.class);

                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(questionInfo.getUserPic());
                    i.putStringArrayListExtra("PICS", pics);
                    startActivity(i);
                }
                break;
            case R.id.ll_audio_repeat:
                // 播放中依次设置AB复读的起点、终点，再次点击取消
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    if (loopStartPos < 0) {
                        loopStartPos = mediaPlayer.getCurrentPosition();
                        loopStartLabel.setTextColor(getResources().getColor(R.color.green_main));
                        loopSeekBar.setVisibility(View.VISIBLE);
                        loopSeekBar.setHideRightThumb(true);
                        loopSeekBar.setProgressLow(loopStartPos * 100 / mediaPlayer.getDuration());
                    } else if (loopEndPos < 0) {
                        loopEndPos = mediaPlayer.getCurrentPosition();
                        loopEndLabel.setTextColor(getResources().getColor(R.color.green_main));
                        loopSeekBar.setHideRightThumb(false);
                        loopSeekBar.setProgressHigh(loopEndPos * 100 / mediaPlayer.getDuration());
                        loopSet = true;
                    } else {
                        resetAudioProgress();
                    }
                }
                break;
            // When the file is already cached, the player is shown and playback starts. Otherwise
            // wifi downloads right away and any other network asks for confirmation first.
            case R.id.tv_down_audio: {
                File file1 = new File(AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode());
                if (file1.exists()) {
                    downloadLabel.setVisibility(View.GONE);
                    audioPlayingView.setVisibility(View.VISIBLE);
                    audioPlayerArea.setVisibility(View.VISIBLE);
                    resetAudioUi();
                    playAudio();
                } else {
                    ConnectivityManager cm = (ConnectivityManager) getActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    boolean isWifiAvailable = ni.isConnected();
                    if (isWifiAvailable) {
                        downloadAudio();
                    } else {
                        showNonWifiDialog();
                    }
                }
                break;
            }
            // With audio, subsBtype2 431 refuses to play before the question is answered. Without
            // audio, ReadWordUtil reads the material, or the content when there is no material.
            case R.id.iv_sound_new:
                if (!StringUtils.isEmpty(questionInfo.getAudio())) {
                    if (questionInfo.getSubsBtype2() == 431) {
                        if (answerState == 1) {
                            showToast("请先作答");
                            return;
                        }
                    }
                    AudioPlayHelperWithoutView.getInstence().play(questionInfo.getAudio(), readAloudProgress, readAloudButton);
                } else {
                    if (StringUtils.isEmpty(questionInfo.getReadingMaterial())) {
                        ReadWordUtil.getInstence().readWord(questionInfo.getContent());
                    } else {
                        ReadWordUtil.getInstence().readWord(questionInfo.getReadingMaterial());
                    }
                }
                break;
            case R.id.btn_audio_player:
                // 播放中则暂停，暂停中则继续，否则从头播放
                if (audioState == 1) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        audioProgressHandler.removeMessages(PLAY_PROGRESS_MSG);
                        audioPlayButton.setImageResource(2130837520);
                        audioState = 2;
                    }
                } else if (audioState == 2) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        audioProgressHandler.sendEmptyMessage(PLAY_PROGRESS_MSG);
                        audioPlayButton.setImageResource(2130837519);
                        audioState = 1;
                    }
                } else {
                    // In idle or downloading state, playback starts only if the cached file
                    // exists.
                    String pathName = AppConfig.AUDIO_CACHE_DIR + "/" + questionInfo.getAudio().hashCode();
                    File localFile = new File(pathName);
                    if (localFile.exists()) { // 存在才允许播放
                        playAudio();
                    }
                }
                break;
            case R.id.tv_check_yw:
                // Toggles the original-text block and swaps the button label between collapse and
                // view.
                if (originalTextLayout.getVisibility() == View.GONE) {
                    originalTextLayout.setVisibility(View.VISIBLE);
                    viewOriginalButton.setText("收起原文");
                } else {
                    originalTextLayout.setVisibility(View.GONE);
                    viewOriginalButton.setText("查看原文");
                }
                break;
            case R.id.iv_sound_ky:
                // Reading audio is blocked only while a countdown is running and the question is
                // unanswered. After answering or with no countdown it plays through the shared
                // helper.
                if (!StringUtils.isEmpty(questionInfo.getAudio())) {
                    if (countdownSeconds > 0 && answerState == 1) {
                        showToast("请等待倒计时结束");
                    } else {
                        AudioPlayHelperWithoutView.getInstence().play(questionInfo.getAudio(), audioProgress, audioButton);
                    }
                }
                break;
            case R.id.pb_audio_down_ky:
                showToast("正在加载音频哦，不要着急");
                break;
            case R.id.pb_audio_down:
                showToast("正在加载音频哦，不要着急");
                break;
            case R.id.iv_question_image_ky:
                if (!StringUtils.isEmpty(readingPicUrl)) {
                    Bundle data = new Bundle();
                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(readingPicUrl);
                    data.putSerializable("PICS", pics);
                    openActivity(ShowBigImageList.class, data);
                }
                break;
            case R.id.tv_answer_record:
                AudioPlayHelperWithoutView.getInstence().stop();
                // Stops any audio from AudioPlayHelperWithoutView before opening the record
                // dialog. OnRecordComplete receives the result.
                RecordDialog recordDialog = new RecordDialog(getActivity(), 60, this);
                recordDialog.show();
                break;
            case R.id.audioPlayLayout:
                if (!StringUtils.isEmpty(questionInfo.getUserRecordAudio())) {
                    AudioPlayHelper.getInstence().play(((AudioPlayLayout) v), questionInfo.getUserRecordAudio(), questionInfo.getId());
                }
                break;
            case R.id.audioPlayLayout_other_answer: {
                // The tag is the row's index in otherAnswers, set in addOtherAnswers. Rows without
                // audio do nothing.
                int position = (Integer) v.getTag();
                if (!StringUtils.isEmpty(otherAnswers.get(position).getAudio())) {
                    AudioPlayHelper.getInstence().play((AudioPlayLayout) v, otherAnswers.get(position).getAudio(), position);
                }
                break;
            }
            case R.id.iv_audio_delete:
                // Deleting the recording clears the path and duration and sets answerState back to
                // 1. Validation then rejects submission until a new recording exists.
                AudioPlayHelper.getInstence().stop();
                questionInfo.setUserRecordAudio("");
                questionInfo.setUserRecordAudioDuration(0);
                recordDeleteButton.setVisibility(View.GONE);
                recordAudioLayout.setVisibility(View.GONE);
                recordHintText.setVisibility(View.VISIBLE);
                answerState = 1;
                break;
            case R.id.btn_camera:
                // The dialog is closed after the camera or gallery intent starts. Both results go
                // through CropHelper in onActivityResult.
                startActivityForResult(CropHelper.buildCameraIntent(mCropParams), 128);
                if (photoDialog != null && photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                break;
            case R.id.btn_phone_photo:
                startActivityForResult(CropHelper.buildGalleryIntent(mCropParams), 127);
                if (photoDialog != null && photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (photoDialog != null && photoDialog.isShowing())
                    photoDialog.dismiss();
                break;
            case R.id.img_question:
                if (!StringUtils.isEmpty(questionInfo.getTitlePic())) {
                    Intent i = new Intent(getActivity(), ShowBigImageList.class);

                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(questionInfo.getTitlePic());
                    i.putStringArrayListExtra("PICS", pics);
                    startActivity(i);
                }
                break;
            case R.id.view_aboveimg: {
                // Opens the viewer at the tapped picture's index over the full picture list.
                int index = (Integer) v.getTag();

                Intent i = new Intent(getActivity(), ShowBigImageList.class);
                i.putExtra("INDEX", index);
                i.putStringArrayListExtra("PICS", questionInfo.getPics());
                startActivity(i);
                break;
            }
            case R.id.tv_duanluo_quanwen: {
                Bundle data = new Bundle();
                data.putString("fulltext", questionInfo.getReadingMaterial());
                openActivity(FullTextActivity.class, data);
                break;
            }
            case R.id.tv_quiz: {
                // Before opening the editor, the current selection or the non-empty typed text is
                // copied into questionInfo, so the editor gets the latest answer.
                umengEvent("a_109");
                // 修改答案
                if (optionListView.getVisibility() == View.VISIBLE && selectedOptionIds.size() > 0) {
                    questionInfo.setUserChoicedOptionId(selectedOptionIds);
                } else {
                    String text = answerEditText.getText().toString();
                    if (!StringUtils.isEmpty(text)) {
                        questionInfo.setAnswer(text);
                    }
                }
                Intent intent = new Intent(getActivity(), EditQuestionActivity.class);
                intent.putExtra("QuestionInfo", questionInfo);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.tv_jiaojuan:
                // In review mode, resubmit uses the same grammar or standard submit path as the
                // check button.
                if (questionInfo.getSchotype() == 2) {
                    submitGrammarAnswer();
                } else {
                    submitAnswer();
                }
                break;
            case R.id.tv_last_question:
                if (getActivity() instanceof RealExamDetail) {
                    ((RealExamDetail) getActivity()).lastPage();
                } else if (getActivity() instanceof DoExerciseActivity) {
                    ((DoExerciseActivity) getActivity()).lastPage();
                }
                break;
            case R.id.tv_next_question:
                // In an open review the answer is validated, then the host pages forward, then the
                // answer is submitted. The submit request starts after the page change, and an
                // invalid answer blocks paging.
                if (isReviewMode && AppConfig.isCompleteAnswer == false) {
                    // 未交卷时翻页前先提交本题答案
                    boolean isSubmitted = validateAnswer();
                    if (isSubmitted) {
                        if (getActivity() instanceof RealExamDetail) {
                            ((RealExamDetail) getActivity()).nextPage();
                        } else if (getActivity() instanceof StudyExerciseActivity) {
                            ((StudyExerciseActivity) getActivity()).nextPage();
                        } else if (getActivity() instanceof DoExerciseActivity) {
                            ((DoExerciseActivity) getActivity()).nextPage();
                        }
                        if (questionInfo.getSchotype() == 2) {
                            submitGrammarAnswer();
                        } else {
                            submitAnswer();
                        }
                    }
                } else {
                    // 直接翻页
                    if (getActivity() instanceof RealExamDetail) {
                        ((RealExamDetail) getActivity()).nextPage();
                    } else if (getActivity() instanceof StudyExerciseActivity) {
                        ((StudyExerciseActivity) getActivity()).nextPage();
                    } else if (getActivity() instanceof DoExerciseActivity) {
                        ((DoExerciseActivity) getActivity()).nextPage();
                    }
                }
                break;
            case R.id.tv_check:
                if (questionInfo.getSchotype() == 2) {
                    submitGrammarAnswer();
                } else {
                    submitAnswer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases the player and resets the UI whenever the track ends.
        stopAndRelease();
    }

    @Override
    public void onCompressed(Uri uri) {
        // Shows the compressed photo and stores its path as the answer. A null uri or path changes
        // nothing.
        if (uri != null && uri.getPath() != null) {
            ImageLoaderUtil.loadImg(uri.getPath(), userPicView, ImageLoaderUtil.IMG_DEFAULT);
            questionInfo.setUserPic(uri.getPath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the arguments. A restore reads the saved bundle, including
        // answerState and maxChoiceCount, but not otherUser.
        if (savedInstanceState == null) {
            questionInfo = (QuestionInfo) getArguments().get("questionInfo");
            otherUser = (User) getArguments().get("user");
            isLastPage = getArguments().getBoolean("isLastPage", false);
            isOnlyDisplay = getArguments().getBoolean("isOnlyDisplay", false);
            blackboardId = getArguments().getString("blackboardId");
            pageIndex = getArguments().getInt("page", -1);
        } else {
            questionInfo = (QuestionInfo) savedInstanceState.get("questionInfo");
            isLastPage = savedInstanceState.getBoolean("isLastPage", false);
            isOnlyDisplay = savedInstanceState.getBoolean("isOnlyDisplay", false);
            answerState = savedInstanceState.getInt("state_answer");
            blackboardId = savedInstanceState.getString("blackboardId");
            maxChoiceCount = savedInstanceState.getInt("canChoicedOptionNum");
            pageIndex = savedInstanceState.getInt("page");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first inflate is kept and reused. Its views are bound again every time.
        if (rootView == null) {
            rootView = inflater.inflate(2130903282, null, false);
        }
        initRootViews(rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops all shared audio helpers, word reading and the countdown, then releases the local
        // player if one exists.
        AudioPlayHelperWithoutView.getInstence().stop();
        AudioPlayHelper.getInstence().stop();
        ReadWordUtil.getInstence().stopRead();
        countdownHandler.removeMessages(321);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            audioProgressHandler.removeMessages(PLAY_PROGRESS_MSG);
            mediaPlayer.release();
            mediaPlayer = null;
            resetAudioUi();
            audioState = 0;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager through reflection after
            // detaching. A missing field or denied access is thrown again as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer also call onCompletion. stopAndRelease then finds the
        // player already nulled and only resets the UI.
        releasePlayer();
        return false;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Opens the player for a tapped related video, or shows a toast when the video has no URL.
        if (parent.getId() == R.id.gv_videos) {
            if (!StringUtils.isEmpty(videos.get(position).getUrl())) {
                Bundle data = new Bundle();
                data.putSerializable("MediaUrl", videos.get(position).getUrl());
                data.putSerializable("MediaTitle", videos.get(position).getName());
                openActivity(MediaPlayerActivity.class, data);
            } else {
                showToast("无视频链接");
            }
        }
    }

    @Override
    public void onPhotoCropped(Uri uri) {
    }

    /**
     * 拖动audio seek bar，让audio seek到指定位置
     *
     * @param seekBar  the view this event comes from
     * @param progress current value
     * @param fromUser whether current value trigger by human operation
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only user drags seek, and only while playing. Progress is in milliseconds because the
        // max was set to the duration.
        if (fromUser) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public void onQuesSubmitFailure() {
        // The fallback score message is sent only while the loading screen is open, after the same
        // 3000 ms delay as a real score.
        if (AppManager.getAppManager().findActivity(QuestionSubmitLoadingActivity.class)) {
            delayedHandler.sendEmptyMessageDelayed(SCORE_DELAY_DEFAULT_MSG, 3000);
        }
    }

    @Override
    public void onQuesSubmitSuccess(String response) {
        // Each host parses "success", "score" and "status". RealExamDetail marks the course work
        // done, and when "score" is absent it sends no fallback message.
        if (getActivity() != null && getActivity() instanceof RealExamDetail) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    ((RealExamDetail) getActivity()).isDoneCourseWork = true;
                    if (jsonObject.has("score")) {
                        int score = jsonObject.getInt("score");
                        Message msg = Message.obtain();
                        msg.what = SCORE_DELAY_MSG;
                        msg.arg1 = score;
                        delayedHandler.sendMessageDelayed(msg, 3000);
                    }
                    // Status 2 is broadcast only when the host's course test state is not already
                    // 2, and the host is updated. Later submits do not broadcast again.
                    int json_taskOrCourseTestState = jsonObject.getInt("status");// 2 代表完成
                    if (json_taskOrCourseTestState == 2) {
                        if (((RealExamDetail) getActivity()).getCourseTestState() != 2) {
                            Intent intent = new Intent("com.talroza.ielts.update_practice_state");
                            intent.putExtra("status", 2);
                            getActivity().sendBroadcast(intent);
                            ((RealExamDetail) getActivity()).setCourseTestState(2);
                        }
                    }
                } else {
                    LogUtils.d(jsonObject.getString("messages"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (getActivity() != null && getActivity() instanceof StudyExerciseActivity) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    int json_taskOrCourseTestState = jsonObject.getInt("status");// 2 代表完成
                    if (jsonObject.has("score")) {
                        int score = jsonObject.getInt("score");
                        Message msg = Message.obtain();
                        msg.what = SCORE_DELAY_MSG;
                        msg.arg1 = score;
                        delayedHandler.sendMessageDelayed(msg, 3000);
                    } else {
                        delayedHandler.sendEmptyMessageDelayed(SCORE_DELAY_DEFAULT_MSG, 3000);
                    }
                    // When a study task first reaches status 2, a toast and a broadcast (with
                    // "summary" when present) are sent and the host's timer stops. The return
                    // skips the paper hand-in below.
                    if (json_taskOrCourseTestState == 2) {
                        if (((StudyExerciseActivity) getActivity()).getTaskOrCourseTestState() != 2) {
                            Toast.makeText(getActivity(), "您的此项计划已经完成", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent("com.talroza.ielts.study_task_completed");
                            if (jsonObject.has("summary")) {
                                String summary = jsonObject.getString("summary");
                                if (!StringUtils.isEmpty(summary)) {
                                    intent.putExtra("summary", summary);
                                }
                            }
                            getActivity().sendBroadcast(intent);
                            ((StudyExerciseActivity) getActivity()).setTaskOrCourseTestState(2);
                            ((StudyExerciseActivity) getActivity()).stopTimeCounter();
                            return;
                        }
                    }
                } else {
                    LogUtils.d(jsonObject.getString("messages"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (getActivity() != null && getActivity() instanceof DoExerciseActivity) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    if (jsonObject.has("score")) {
                        int score = jsonObject.getInt("score");
                        Message msg = Message.obtain();
                        msg.what = SCORE_DELAY_MSG;
                        msg.arg1 = score;
                        delayedHandler.sendMessageDelayed(msg, 3000);
                    } else {
                        delayedHandler.sendEmptyMessageDelayed(SCORE_DELAY_DEFAULT_MSG, 3000);
                    }
                } else {
                    LogUtils.d(jsonObject.getString("messages"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // In review mode, each successful submit on the last page hands in the paper, whatever the
        // host branch decided.
        if (isReviewMode && isLastPage) {
            submitPaper();   // 最后一题提交后直接交卷
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fields that onCreate restores. otherUser and the selection list are not part
        // of the bundle.
        outState.putSerializable("questionInfo", questionInfo);
        outState.putBoolean("isLastPage", isLastPage);
        outState.putBoolean("isOnlyDisplay", isOnlyDisplay);
        outState.putInt("state_answer", answerState);
        outState.putString("blackboardId", blackboardId);
        outState.putInt("canChoicedOptionNum", maxChoiceCount);
        outState.putInt("page", pageIndex);
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        // Loads more only at the bottom of an answered page of the five other-answer types, until
        // the end is reached. In an open review the spinner is shown but nothing is requested.
        if (isBottom && answerState == 2 && otherAnswersEnd == false &&
                (questionInfo.getSubsBtype1() == 82
                        || questionInfo.getSubsBtype1() == 92
                        || questionInfo.getSubsBtype1() == 61
                        || questionInfo.getSubsBtype1() == 83
                        || questionInfo.getSubsBtype1() == 93)) {
            otherAnswersLoading.setVisibility(View.VISIBLE);
            if (!isReviewMode || (isReviewMode && AppConfig.isCompleteAnswer)) {
                loadOtherAnswers();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 倒计时结束后将阅读材料模糊显示
     */
    @Override
    public void onTimeOver() {
        // Takes a drawing-cache snapshot of the material and blurs it with radius 15 into the
        // cover, which then becomes clickable. A view without a laid-out cache returns null and
        // nothing changes.
        readingMaterialView.setDrawingCacheEnabled(true);
        readingMaterialView.buildDrawingCache();
        Bitmap bitmap = readingMaterialView.getDrawingCache();
        if (bitmap != null) {
            Bitmap b = StackBlur.blurRenderScript(getActivity(), bitmap, 15, false);
            blurImageView.setImageBitmap(b);
            blurImageView.setClickable(true);
            blurImageView.setOnClickListener(this);
        }
    }

    /**
     * Applies a tap on an option. The guard reduces to (isReviewMode &&
     * !AppConfig.isCompleteAnswer || answerState != 2) && schotype != 2. With -1 a tap toggles,
     * with 1 it replaces, and any other limit caps the picks; for example, with 2 picked a third
     * tap gives "您只能选择2项答案".
     */
    public void optionClick(int position) {
        // 未作答或待交卷时可以选择，语法题不走这里
        if ((isReviewMode && (!isReviewMode || !AppConfig.isCompleteAnswer) || answerState != 2) && questionInfo.getSchotype() != 2) {
            int id = questionInfo.getOptions().get(position).getId();
            if (maxChoiceCount == -1) {
                if (selectedOptionIds.contains(id)) {
                    selectedOptionIds.remove((Integer) id);
                } else {
                    selectedOptionIds.add(id);
                }
                optionAdapter.clickOption(false, selectedOptionIds);
            } else if (maxChoiceCount == 1) {
                if (!selectedOptionIds.contains(id)) {
                    selectedOptionIds.clear();
                    selectedOptionIds.add(id);
                    optionAdapter.clickOption(false, selectedOptionIds);
                }
            } else {
                if (selectedOptionIds.contains(id)) {   //  把已选答案去掉
                    selectedOptionIds.remove((Integer) id);
                    optionAdapter.clickOption(false, selectedOptionIds);
                } else {
                    if (selectedOptionIds.size() < maxChoiceCount) {
                        selectedOptionIds.add(id);
                        optionAdapter.clickOption(false, selectedOptionIds);
                    } else {
                        showToast("您只能选择" + maxChoiceCount + "项答案");
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first visible call after the view exists builds the page, and later visible calls
        // only refresh it. It also refreshes the option list and updates the host's title index.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (viewCreated && !initialized) {
                showQuestion();
            } else if (viewCreated) {
                refreshAnswerState();
            }
            if (optionAdapter != null) {
                optionAdapter.notifyDataSetChanged();
            }
            if (optionListView != null && optionListView.getVisibility() == View.VISIBLE) {
                optionListView.setFocusable(false);
            }
            // When RealExamDetail has done ids for every question, the next button is shown and
            // its text changes to 返回视频.
            if (getActivity() != null && getActivity() instanceof RealExamDetail && ((RealExamDetail) getActivity()).quesDidIds.size() == ((RealExamDetail) getActivity()).questionInfos.size()) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText("返回视频");
            }
            if (getActivity() instanceof RealExamDetail) {
                ((RealExamDetail) getActivity()).setTitleIndex(pageIndex, -1);
            } else if (getActivity() != null && getActivity() instanceof DoExerciseActivity) {
                ((DoExerciseActivity) getActivity()).setTitleIndex(pageIndex, -1);
            }
        } else {
            // Hiding the page releases the local player, stops the shared helpers and word
            // reading, and removes the countdown message. Audio never keeps playing on a page the
            // user has left.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                resetAudioUi();
                audioState = 0;
            }
            AudioPlayHelperWithoutView.getInstence().stop();
            AudioPlayHelper.getInstence().stop();
            ReadWordUtil.getInstence().stopRead();
            countdownHandler.removeMessages(321);
        }
    }

}
