/*
 * Shows one post with a paged list of its replies, and lets the user answer with text plus one
 * photo or with a short voice clip. onCreate works out the post id, builds the header, input pager
 * and emoji pages, then calls requestPostDetail; the response comes back through
 * handleDetailResponse, which on the first page replaces questionInfo and rebinds the header
 * before appending replies. The fields pageid and replies are shared paging state: onRefresh
 * resets pageid to 0, and load-more reuses the same request. Recording starts in onLongClick and
 * ends on touch-up in onTouch, paced by two handlers. sendReply uploads the answer as multipart,
 * and finish hands the updated post back to the caller.
 */
package com.talroza.wireless.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.huanxin.ExpandGridView;
import com.talroza.huanxin.ExpressionAdapter;
import com.talroza.huanxin.ExpressionPagerAdapter;
import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.QuestionReply1Adapter;
import com.talroza.wireless.adapters.QuestionReply1Adapter.OnTextClickListener;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.beans.VideoReplyInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.AudioRecorder;
import com.talroza.wireless.utils.HttpRequestUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.LongClickCopyTextUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.ShareDialog;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.talroza.wireless.views.WrapContentHeightViewPager;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnLongClickListener, View.OnTouchListener, OnTextClickListener, OnLoadMoreListener,
		OnRefreshListener {

	/**
	 * Created in one of two places: in initView when a post object came with the intent, otherwise
	 * on the first successful response in handleDetailResponse.
	 */
	QuestionReply1Adapter replyAdapter;
	RefreshListView listView;
	private View headerView;
	private ImageView headImage, roleBadgeImage,favImage;
	private TextView nameText, timeText, titleText, contentText, questionText;
	TextView replyCountText, emptyReplyView;
	private LinearLayout picsContainer;
	private View questionBlock, favButton, shareButton;
	private WrapContentHeightViewPager inputPager;
	private ViewPager expressionPager;
	LinearLayout expressionPanel;
	ImageButton emoticonButton;
	ImageButton keyboardButton;
	ImageView photoPreview;
	private List<String> expressionNames;

	/**
	 * Backing list shared with the adapter. It is cleared on page 1 and appended to on later
	 * pages, and replyTargetIndex indexes into it.
	 */
	List<VideoReplyInfo> replies = new ArrayList<VideoReplyInfo>();
	private String questionId;
	private InputMethodManager inputMethodManager;
	EditText inputEdit;
	private Dialog photoDialog;
	private File photoFile;
	/**
	 * Local path of the single photo attached to the next text reply; null means no photo. The
	 * delete button in the photo dialog sets it back to null.
	 */
	String photoPath = null;
	/**
	 * Set when the activity is recreated from saved state. After recreation photoFile is gone, so
	 * the camera result uses lastPhotoPath, read from the "last_load_pic" preference.
	 */
	private boolean photoRestoring = false;
	private String lastPhotoPath = null;
	private int groupId;
	/**
	 * -1 means the reply goes to the post itself (URL_POST_REPLY1 with "qaid"). Any other value is
	 * an index into replies and sends a reply-to-reply (URL_POST_REPLY2 with "replyid").
	 */
	int replyTargetIndex = -1;
	Button deletePhotoButton = null;
	OnlineQuestionInfo questionInfo;

	Button recordButton;
	private View recordPanel;
	View audioPreviewPanel;
	private AudioPlayLayout audioPlayView;
	AudioPlayLayout recordPlayView;
	TextView recordTimeText;
	/**
	 * Recording limits in seconds. The countdown starts at MAX_RECORD_SECONDS, and a clip shorter
	 * than MIN_RECORD_SECONDS is thrown away in stopVoiceRecord.
	 */
	private static int MAX_RECORD_SECONDS = 60, MIN_RECORD_SECONDS = 2;
	int recordedSeconds;
	private ImageView voiceLevelIcon1;
	ImageView voiceLevelIcon2, voiceLevelIcon3, voiceLevelIcon4;
	Animation scaleAnimation, fadeInAnimation, fadeOutAnimation;
	private final static int RECORD_TICK_MSG = 1, RECORD_CHECK_MSG = 2;
	private final static int TIMER_TICK_MSG = 1, TIMER_CHECK_MSG = 2;
	/**
	 * Static, so it is shared by every instance. It equals RECORD_TICK_MSG only between a
	 * successful startVoiceRecord and stopVoiceRecord, which lets onTouch know whether a touch-up
	 * should end a recording.
	 */
	static int recordState = RECORD_CHECK_MSG;
	/**
	 * Seconds left in the current recording. Elapsed time is MAX_RECORD_SECONDS minus this value.
	 */
	int recordCountdown = MAX_RECORD_SECONDS;
	Handler recordHandler = new PostAudioHandler(this);
	Handler timerHandler = new PostAnimHandler(this);
	/**
	 * Latest level read by updateRecordWaveHeight to size the wave bar; stopVoiceRecord resets it
	 * to 0.
	 */
	double recordAmplitude;
	/**
	 * Height of one wave step in pixels, computed from 2.5dp in initRecordViews.
	 */
	private int waveStepPx;
	/**
	 * File name under AppConfig.AUDIO_CACHE_DIR. While it is non-null, sendReply sends audio
	 * instead of text and photo; it is cleared when a clip is deleted or too short.
	 */
	String recordFileName;
	private View replyTipView;
	/**
	 * Holds the path of the re-encoded copy of the photo that sendReply writes for upload.
	 */
	ArrayList<String> tempImagePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
		ThemeManager.getInstance().apply(this);
		// A non-null bundle means the activity was recreated, possibly while the camera was open.
		// The photo path saved by takePhoto is reloaded here so onActivityResult can still find
		// the picture.
		if (savedInstanceState != null) {
			this.photoRestoring = true;
			this.lastPhotoPath = PreferenceUtils.getPrefString(this, "last_load_pic", null);
		}
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		this.questionInfo = (OnlineQuestionInfo) getIntent().getSerializableExtra(
				"onlineQuestionInfo");
		this.groupId = getIntent().getIntExtra("groupId", -1);
		// The id comes from the first source present: the serialized post object, then the "id"
		// query parameter of a "uri" extra, then a plain "id" extra.
		if (questionInfo != null) {
			this.questionId = "" + questionInfo.getId();
		} else {
			String uri = getIntent().getStringExtra("uri");
			if (!StringUtils.isEmpty(uri)) {
				Uri u = Uri.parse(uri);
				this.questionId = u.getQueryParameter("id");
			} else {
				this.questionId = getIntent().getStringExtra("id");
			}
		}
		// Views must exist before requestPostDetail, because the response handler writes straight
		// into them.
		initView();
		initRecordViews();
		requestPostDetail();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.topictitleid_view:// 点击问题时，进入问题详情界面
			umengEvent("a_119");
			User user = questionInfo.getUser();
			QuestionInfo question = questionInfo.getQuestion();
			Intent intent = new Intent(this, TopicDetail.class);
			// Role 3 is checked both here and in bindQuestionData, which shows the checkpoint
			// instead of the question text for such users.
			if (user != null && user.getRole() == 3) {// 角色为3的老师走单独的接口
				intent.putExtra("blackboardId", questionInfo.getId() + "");
				intent.putExtra("id", question.getId() + "");
				intent.putExtra("type", question.getCheckpoint());
				this.startActivity(intent);
			} else {// 其他老师
				intent.putExtra("id", question.getId() + "");
				intent.putExtra("optionId", question.getUserChoicedOptionId() + "");
				intent.putExtra("answer", question.getUserInputAnswer() + "");
				intent.putExtra("KEY_USERINFO", questionInfo.getUser());
				this.startActivity(intent);
			}
			break;
		case R.id.btn_send:// 回复
			umengEvent("a_122");
			sendReply();
			break;
		case R.id.photoButton:
			showPhotoDialog();
			break;
		case R.id.expression:
			expressionPanel.setVisibility(View.VISIBLE);
			keyboardButton.setVisibility(View.VISIBLE);
			emoticonButton.setVisibility(View.GONE);
			hideSoftKeyboard();
			break;
		case R.id.keyboard:
			expressionPanel.setVisibility(View.GONE);
			keyboardButton.setVisibility(View.GONE);
			emoticonButton.setVisibility(View.VISIBLE);
			showSoftKeyboard();
			break;
		case R.id.text_btn:
			expressionPanel.setVisibility(View.GONE);
			keyboardButton.setVisibility(View.GONE);
			emoticonButton.setVisibility(View.VISIBLE);

			break;
		case R.id.fav_btn:
			// The icon and the ifaved flag are flipped right after the request is sent, without
			// waiting for its result. finish returns the updated flag to the caller.
			Animation go = AnimationUtils.loadAnimation(this, R.anim.refresh_data);
			favImage.startAnimation(go);
			if (questionInfo.isIfaved()) {
				HttpRequestUtil.postFavRemove(this, questionInfo.getId() + "");
				favImage.setImageResource(R.drawable.ic_menu_favor_normal);
				questionInfo.setIfaved(false);
			} else {
				HttpRequestUtil.postFavAdd(this, questionInfo.getId() + "");
				favImage.setImageResource(R.drawable.ic_menu_favor_pressed);
				questionInfo.setIfaved(true);
			}
			break;
		case R.id.share_url:
			umengEvent("a_120");
			// The share image is the first post picture if any, otherwise the author's icon. The
			// title falls back to the content, and the text falls back to a prefix plus the app
			// name.
			String shareImageUrl = questionInfo.getPics() != null
					&& questionInfo.getPics().size() > 0 ? (String) questionInfo.getPics().get(0)
					: questionInfo.getUser().getIcon();
			String shareContent = questionInfo.getTitle() != null ? questionInfo.getTitle()
					: questionInfo.getContent();
			String shareText = questionInfo.getContent() != null ? questionInfo.getContent()
					: "来自：" + getString(R.string.app_name);
			ShareDialog shareDialog = new ShareDialog(this, -1,
					"" + shareContent, "" + shareText, shareImageUrl,
					questionInfo.getShareUrl());
			shareDialog.show();
			break;
		case R.id.take_photo_btn:
			takePhoto();
			if (photoDialog != null) {
				photoDialog.dismiss();
			}
			break;
		case R.id.select_photo_btn:
			Intent selectIntent = new Intent(this, AlbumActivity.class);
			// Request code 4354 is matched in onActivityResult as the album pick. showPhotoDialog
			// has set AppConfig.IMAGE_NUM_LEFT to 1 beforehand.
			this.startActivityForResult(selectIntent, 4354);
			if (photoDialog != null) {
				photoDialog.dismiss();
			}
			break;
		case R.id.delete_photo_btn:
			// Clearing photoPath is what actually removes the photo from the next reply; the
			// placeholder image only resets the preview.
			photoPath = null;
			photoPreview.setImageResource(R.drawable.default_nopic);
			if (photoDialog != null) {
				photoDialog.dismiss();
			}
			break;
		case R.id.dialog_cancel:
			if (photoDialog != null) {
				photoDialog.dismiss();
			}
			break;
		// With recordFileName null, sendReply no longer treats the reply as audio, and the record
		// button is shown again.
		case R.id.delete_btn:// 删除录音
			audioPreviewPanel.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			AudioPlayHelper.getInstence().stop();
			recordFileName = null;
			break;
		case R.id.recordPlayView:
			AudioPlayHelper.getInstence().play((AudioPlayLayout) v,
					AppConfig.AUDIO_CACHE_DIR + "/" + recordFileName, 0);
			break;
		case R.id.reply_tips:
			// Turns the tip off for good; handleDetailResponse shows it only while this preference
			// is still true.
			PreferenceUtils.setPrefBoolean(this, "tip_post_reply", false);
			replyTipView.setVisibility(View.GONE);
			break;
		case R.id.audio_play:
			AudioPlayHelper.getInstence().play(audioPlayView, questionInfo.getAudio(),
					questionInfo.getId());
			break;
		default:
			break;
		}
	}

	/**
	 * Both the refresh and the load-more indicators are stopped first, so they end even when the
	 * response is empty or fails to parse. A JSON error is only logged.
	 */
	void handleDetailResponse(String response) {
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();

		if (StringUtils.isEmpty(response))
			return;
		LogUtils.d(response);
		try {
			JSONObject object = new JSONObject(response);
			if (object.getBoolean("success")) {
				OnlineQuestionInfo info = JSON.parseObject(object.getString("data"),
						OnlineQuestionInfo.class);

				// requestPostDetail increments pageid before it sends, so a value of 1 here means
				// the first load or a load right after onRefresh reset pageid to 0.
				if (pageid == 1) {
					// 第一页时加载数据
					this.questionInfo = info;
					bindQuestionData();
					replies.clear();
				}
				List<VideoReplyInfo> replys = JSON.parseArray(
						object.getJSONObject("data").getString("replys"), VideoReplyInfo.class);

				if (replys != null && replys.size() != 0)
					replies.addAll(replys);
				// The first reply is copied onto the post object, which finish sends back to the
				// caller.
				if (replies.size() > 0) {
					questionInfo.setFirstReply(replies.get(0));
				}
				// The last argument tells the adapter whether the current user wrote the post: the
				// user id string is compared with the author id turned into a string.
				if (replyAdapter == null) {
					replyAdapter = new QuestionReply1Adapter(this, replies, questionInfo,
							UserAccount.getInstance().getUserId()
									.equals("" + questionInfo.getUser().getId()));
					listView.setAdapter(replyAdapter);
					replyAdapter.setOnTextClickListener(PostDetailActivity.this);
				} else {
					replyAdapter.setData(replies);
				}

				if (replyAdapter != null) {
					// Load-more stops once fewer items arrive than full pages would give. For
					// example, with pagesize 20 and pageid 2, a count of 33 is below 40, so there
					// is no further page.
					if (replyAdapter.getCount() < pagesize * pageid) {
						listView.setCanLoadMore(false);
					}
					if (replyAdapter.getCount() == 0) {
						emptyReplyView.setVisibility(View.VISIBLE);
					}
				}
				// Only the author sees the delete button and, until dismissed, the reply tip.
				if (info.getUser().getId() == UserAccount.getInstance().getUser().getId()) {
					getViewById(R.id.btn_dele).setVisibility(View.VISIBLE);
					if (PreferenceUtils.getPrefBoolean(this, "tip_post_reply", true)) {
						replyTipView.setVisibility(View.VISIBLE);
					}
				} else {
					getViewById(R.id.btn_dele).setVisibility(View.GONE);
				}
			} else {
				showToast(object.getString("messages"));
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化录音相关的View
	 */
	private void initRecordViews() {
		// For example, 2.5dp is 5px at density 2.0. At density 3.0 it is 7.5, which the int cast
		// truncates to 7.
		waveStepPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
				getResources().getDisplayMetrics());
		recordPanel = getViewById(R.id.record_panel);
		recordTimeText = (TextView) getViewById(R.id.recordTimeText);
		voiceLevelIcon1 = (ImageView) getViewById(R.id.voice_level_w1);
		voiceLevelIcon2 = (ImageView) getViewById(R.id.voice_level_w2);
		voiceLevelIcon3 = (ImageView) getViewById(R.id.voice_level_w3);
		voiceLevelIcon4 = (ImageView) getViewById(R.id.voice_level_w4);
	}

	/**
	 * Fills the header from questionInfo. It runs when a post object came with the intent, and
	 * again each time page 1 arrives.
	 */
	private void bindQuestionData() {
		User user = questionInfo.getUser();
		if (user != null) {
			ImageLoaderUtil.loadImg(user.getIcon(), headImage, ImageLoaderUtil.IMG_HEAD);
			nameText.setText(user.getAlias());
			// The teacher tag wins if systemRmd is 1 or the role is 3. Otherwise the VIP tag shows
			// when studentLevel is 1, and in all other cases no badge shows.
			if (user.getSystemRmd() == 1 || user.getRole() == 3) {
				roleBadgeImage.setVisibility(View.VISIBLE);
				roleBadgeImage.setImageResource(R.drawable.item_tag_teacher);
			} else {
				if (user.getStudentLevel() == 1) {
					roleBadgeImage.setVisibility(View.VISIBLE);
					roleBadgeImage.setImageResource(R.drawable.item_tag_vip);
				} else {
					roleBadgeImage.setVisibility(View.GONE);
				}
			}
		}
		headImage.setOnClickListener(new OnUserHeadClickListener(this, questionInfo.getUser()));
		// Each tag is followed by a space and put before the title. For example, tags ["A","B"]
		// and title "T" give "A B T".
		if (!StringUtils.isEmpty(questionInfo.getTitle())) {
			String tag = "";
			if (questionInfo.getTagsList() != null && questionInfo.getTagsList().size() > 0) {
				for (int i = 0; i < questionInfo.getTagsList().size(); i++) {
					tag += questionInfo.getTagsList().get(i);
					tag += " ";
				}
			}
			String title = tag + questionInfo.getTitle();
			titleText.setText(title);
		} else {
			titleText.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(questionInfo.getContent())) {
			Spannable span = SmileUtils.getSmiledText(this,
					"" + questionInfo.getContent().trim());
			contentText.setText(span, TextView.BufferType.SPANNABLE);
		} else {
			contentText.setText("");
			contentText.setVisibility(View.GONE);
		}
		// A high line limit so the full post body is shown in the header.
		contentText.setMaxLines(1000);
		titleText.setOnLongClickListener(new LongClickCopyTextUtil());
		contentText.setOnLongClickListener(new LongClickCopyTextUtil());
		QuestionInfo question = questionInfo.getQuestion();
		if (question != null) {
			questionBlock.setVisibility(View.VISIBLE);
			if (user != null && user.getRole() == 3) {
				questionText.setText("考点-" + question.getCheckpoint());
			} else {
				questionText.setText(question.getContent() + "");
			}
		} else {
			questionBlock.setVisibility(View.GONE);
		}
		// Images are added only while the container is empty, so rebinding on refresh does not add
		// them twice. After the loop, index holds the position of the last image.
		if (picsContainer.getChildCount() == 0) {
			if (questionInfo.getPics() != null) {
				for (int i = 0; i < questionInfo.getPics().size(); i++) {
					index = i;
					View convertView = View.inflate(PostDetailActivity.this, R.layout.item_image,
							null);
					ThemeManager.getInstance().addSkinViews(convertView);
					ImageView imageIcon = (ImageView) convertView.findViewById(R.id.imageicon);
					imageIcon.setTag(i);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.topMargin = TDevice.dpToPixel(10f);
					imageIcon.setLayoutParams(layoutParams);
					imageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage((String) questionInfo.getPics().get(i),
							imageIcon, new PostDetailImageListener(this));
					picsContainer.addView(convertView);
					imageIcon.setOnClickListener(new PostDetailImageClickListener(this));
				}
			} else {
				picsContainer.setVisibility(View.GONE);
			}
		}
		timeText.setText(StringUtils.friendly_time(questionInfo.getSubTime()));
		replyCountText.setText(questionInfo.getCountReplyAll() + "");
		if (questionInfo.isIfaved()) {
			favImage.setImageResource(R.drawable.ic_menu_favor_pressed);
		} else {
			favImage.setImageResource(R.drawable.ic_menu_favor_normal);
		}
		// The player is hidden when the post has no audio; otherwise it shows the stored duration.
		if (StringUtils.isEmpty(questionInfo.getAudio())) {// 没录音
			audioPlayView.setVisibility(View.GONE);
		} else {
			audioPlayView.setAudioTime(questionInfo.getAudioDuration());
		}
	}

	/**
	 * pageid is advanced before the query is built, so it always names the page being requested.
	 * The memory cache is turned off so a refresh fetches fresh data.
	 */
	private void requestPostDetail() {
		pageid += 1;
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", questionId);
		params.addQueryStringParameter("pagesize", String.valueOf(pagesize));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));

		HttpUtil httpUtils = new HttpUtil();
		httpUtils.cacheInMemory(false);
		httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET,
				AppConfig.URL_QUES_DETAIL, params, new PostDetailLoadListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		replyTipView = getViewById(R.id.tipview);
		getViewById(R.id.reply_tips, true);
		((TextView) getViewById(R.id.title)).setText("帖子详情");
		listView = (RefreshListView) getViewById(R.id.list);
		listView.setAutoLoadMore(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		headerView = View.inflate(this, R.layout.headerview_postdetail, null);
		ThemeManager.getInstance().addSkinViews(headerView);
		headImage = ViewHolder.get(headerView, R.id.headicon_view);
		roleBadgeImage = ViewHolder.get(headerView, R.id.role_icon);
		nameText = ViewHolder.get(headerView, R.id.nameid_view);
		timeText = ViewHolder.get(headerView, R.id.timeid_view);
		titleText = ViewHolder.get(headerView, R.id.contenttitleid_view);
		contentText = ViewHolder.get(headerView, R.id.contentid_view);
		questionBlock = ViewHolder.get(headerView, R.id.topictitleid_view);
		questionText = ViewHolder.get(headerView, R.id.topictexttitleid_view);
		favButton = ViewHolder.get(headerView, R.id.fav_btn);
		favImage = ViewHolder.get(headerView, R.id.fav_icon);
		replyCountText = ViewHolder.get(headerView, R.id.replytextcountid_view);
		shareButton = ViewHolder.get(headerView, R.id.share_url);
		emptyReplyView = ViewHolder.get(headerView, R.id.emptytext);
		picsContainer = ViewHolder.get(headerView, R.id.imagescontainerid_view);
		audioPlayView = ViewHolder.get(headerView, R.id.audio_play);
		questionBlock.setOnClickListener(this);
		favButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		audioPlayView.setOnClickListener(this);
		listView.addHeaderView(headerView);
		// When the caller passed a post with a user, the header and adapter are filled at once so
		// content shows before the network responds.
		if (this.questionInfo != null && this.questionInfo.getUser() != null) {
			bindQuestionData();
			this.replyAdapter = new QuestionReply1Adapter(this, this.replies, questionInfo,
					UserAccount.getInstance().getUserId().equals("" + questionInfo.getUser().getId()));
			listView.setAdapter(this.replyAdapter);
			replyAdapter.setOnTextClickListener(this);
		}
		inputPager = (WrapContentHeightViewPager) getViewById(R.id.input_pager);
		PostPagerAdapter pagerAdapter = new PostPagerAdapter(this);
		inputPager.setAdapter(pagerAdapter);
		inputPager.setOnPageChangeListener(this);
		getViewById(R.id.btn_send, true);

		// 动画表情列表
		expressionPager = (ViewPager) getViewById(R.id.vPager);
		expressionPanel = (LinearLayout) getViewById(R.id.ll_face_container);

		// Produces names ee_1 to ee_35. createExpressionPage puts the first 20 on page 1 and the
		// remaining 15 on page 2, and each page ends with a delete key.
		this.expressionNames = getExpressionRes(35);
		List<View> views = new ArrayList<View>();
		View gv1 = createExpressionPage(1);
		View gv2 = createExpressionPage(2);
		views.add(gv1);
		views.add(gv2);
		expressionPager.setAdapter(new ExpressionPagerAdapter(views));
		listView.setOnTouchListener(new PostDetailTouchListener(this));
	}

	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	private View createExpressionPage(int arg0) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		if (arg0 == 1) {
			// subList(0, 20) requires at least 20 names, which the count of 35 above satisfies.
			List<String> list1 = expressionNames.subList(0, 20);
			list.addAll(list1);
		} else if (arg0 == 2) {
			List<String> list2 = expressionNames.subList(20, expressionNames.size());
			list.addAll(list2);
		}
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new ExpressionItemClickListener2(this, expressionAdapter));

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		inputPager.setCurrentItem(0);
		// Positions map to replies with an offset of two. For example, tapping position 5 targets
		// replies.get(3), and position 1 targets the post author. The input pager is first
		// switched back to the text page.
		if (position > 1) {
			umengEvent("a_121");
			replyTargetIndex = position - 2;
			showSoftKeyboard();
			inputEdit.setText("");
			inputEdit.setHint("回复" + replies.get(replyTargetIndex).getUser().getAlias() + "：");
		} else if (position == 1) {
			showSoftKeyboard();
			replyTargetIndex = -1;
			inputEdit.setText("");
			inputEdit.setHint("回复" + questionInfo.getUser().getAlias() + "：");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open emoji panel first and consumes the key; otherwise the activity
			// finishes.
			if (expressionPanel.getVisibility() == View.VISIBLE) {
				expressionPanel.setVisibility(View.GONE);
				keyboardButton.setVisibility(View.GONE);
				emoticonButton.setVisibility(View.VISIBLE);
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// The updated post and groupId go out both as a broadcast and as result code 11, so the
		// list screen can show fav, accept and reply changes.
		Intent intent = new Intent("com.talroza.ielts.refresh_square");
		intent.putExtra("onlineQuestionInfo", questionInfo);
		intent.putExtra("groupId", groupId);
		sendBroadcast(intent);
		setResult(11, intent);
		super.finish();
	}

	final void hideSoftKeyboard() {
		// The keyboard can be hidden only through a focused view's window token, so nothing
		// happens when no view has focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void showSoftKeyboard() {
		inputEdit.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
				inputEdit, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 11 brings back a changed reply from a child screen. It is stored at position
		// index when that is in range, and an accepted reply marks the post as accepted.
		if (resultCode == 11) {
			VideoReplyInfo reply = (VideoReplyInfo) data.getSerializableExtra("replyInfo");
			if (index < replies.size()) {
				replies.set(index, reply);
			}
			if (reply.isAccept()) {
				questionInfo.setAccept(true);
			}
			replyAdapter.notifyDataSetChanged();
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 4353:// 照相
				// After recreation photoFile is null, so the persisted path from takePhoto is used
				// instead.
				if (!StringUtils.isEmpty(lastPhotoPath) && this.photoRestoring) {
					this.photoFile = new File(lastPhotoPath);
				}
				if (this.photoFile != null) {
					this.photoPath = this.photoFile.getAbsolutePath();
					try {
						// A small bitmap for the preview only, limited to 100. A decode failure is
						// logged while photoPath stays set.
						Bitmap bitmap = decodeFileWithSizeLimite(100, this.photoPath);
						photoPreview.setImageBitmap(bitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case 4354:// 相册
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<ImageItem> tmpList = (List<ImageItem>) data.getSerializableExtra("img_list");
					if (tmpList != null && tmpList.size() > 0) {
						// Only the first picked image is used, matching the limit of one set in
						// showPhotoDialog.
						photoPath = tmpList.get(0).getSourcePath();
						Bitmap bitmap = decodeFileWithSizeLimite(100, this.photoPath);
						photoPreview.setImageBitmap(bitmap);
					}
				}
				break;

			default:
				break;
			}
		}
	}

	private void showPhotoDialog() {
		AppConfig.IMAGE_NUM_LEFT = 1;
		// The dialog is built once and reused. The delete option is shown only while a photo is
		// attached.
		if (photoDialog == null) {
			photoDialog = new Dialog(this, R.style.transparent_dialog);
			View dialogView = View.inflate(PostDetailActivity.this, R.layout.dialog_photo, null);
			photoDialog.setContentView(dialogView);
			ThemeManager.getInstance().addSkinViews(dialogView);
			Window window = photoDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.pic_dialog_animstyle);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			Button takePhotoBtn = (Button) dialogView.findViewById(R.id.take_photo_btn);
			Button selectPhotoBtn = (Button) dialogView.findViewById(R.id.select_photo_btn);
			deletePhotoButton = (Button) dialogView.findViewById(R.id.delete_photo_btn);
			Button cannelBtn = (Button) dialogView.findViewById(R.id.dialog_cancel);

			takePhotoBtn.setOnClickListener(this);
			selectPhotoBtn.setOnClickListener(this);
			cannelBtn.setOnClickListener(this);
			deletePhotoButton.setOnClickListener(this);
		}
		if (photoPath != null) {
			deletePhotoButton.setVisibility(View.VISIBLE);
		} else {
			deletePhotoButton.setVisibility(View.GONE);
		}

		photoDialog.show();
	}

	private void takePhoto() {
		File dir = new File(AppConfig.IMAGE_CACHE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is the current time in milliseconds plus ".jpg". If the file cannot be
		// created, the camera is not started.
		photoFile = new File(AppConfig.IMAGE_CACHE_DIR, String.valueOf(System.currentTimeMillis()
				+ ".jpg"));
		if (!photoFile.exists()) {
			try {
				photoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Uri imageUri = Uri.fromFile(photoFile);
		// Persisting the path before the camera starts lets onCreate recover it if the activity is
		// recreated. Clearing photoRestoring makes the live photoFile take precedence.
		photoRestoring = false;
		PreferenceUtils.setPrefString(this, "last_load_pic", photoFile.getAbsolutePath());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 4353);
	}

	private void sendReply() {
		// Page 0 of the input pager is text input and page 1 is voice. Empty text on page 0, or no
		// clip on page 1, stops the send with a toast.
		if (inputPager.getCurrentItem() == 0 && StringUtils.isEmpty(inputEdit.getText().toString())) {
			showToast("就写点什么嘛");
			return;
		} else if (inputPager.getCurrentItem() == 1 && recordFileName == null) {
			showToast("就说点什么嘛");
			return;
		}

		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		String url = null;
		try {
			// The endpoint and its id field depend on whether a reply was tapped first; see
			// replyTargetIndex.
			if (replyTargetIndex != -1) {
				url = AppConfig.URL_POST_REPLY2;
				entity.addPart("replyid", new StringBody("" + replies.get(replyTargetIndex).getId()));
			} else {
				url = AppConfig.URL_POST_REPLY1;
				entity.addPart("qaid", new StringBody(questionId));
			}
			// A pending recording takes precedence: when recordFileName is set, neither the text
			// nor the photo is sent.
			if (recordFileName != null) {
				entity.addPart("audio",
						new FileBody(new File(AppConfig.AUDIO_CACHE_DIR + "/" + recordFileName)));
				entity.addPart("audio_duration", new StringBody("" + recordedSeconds));
			} else {
				entity.addPart("content", new StringBody(inputEdit.getText().toString().trim()));
				if (this.photoPath != null) {// 本地图片则上传
					tempImagePaths = new ArrayList<String>();
					File pic = null;
					try {
						// The photo is decoded with a limit of 1280, then written as JPEG quality
						// 80 to a temporary file named by the current milliseconds. If no
						// temporary file object was made, the original file is uploaded instead.
						Bitmap newBitmap = decodeFileWithSizeLimite(1280, photoPath);
						String temppath = AppConfig.IMAGE_TEMP_DIR
								+ System.currentTimeMillis();
						pic = new File(temppath);
						pic.createNewFile();
						OutputStream stream = new FileOutputStream(pic);
						newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
						stream.close();
						tempImagePaths.add(temppath);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (pic != null) {
						entity.addPart("pics", new FileBody(pic));
					} else {
						entity.addPart("pics", new FileBody(new File(photoPath)));
					}
				}
			}
			// The body is attached only if every part was built without an encoding error.
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		HttpUtil httpUtils = new HttpUtil();
		httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params,
				new PostReplyListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback is stopped whenever the screen leaves the foreground.
		AudioPlayHelper.getInstence().stop();
	}

	private void startVoiceRecord() {
		// Pending tick and check messages from an earlier recording are dropped before the
		// countdown restarts at MAX_RECORD_SECONDS.
		recordHandler.removeMessages(1);
		recordHandler.removeMessages(2);
		recordCountdown = MAX_RECORD_SECONDS;
		recordTimeText.setText(MAX_RECORD_SECONDS + "\"");
		recordFileName = System.currentTimeMillis() + ".aac";
		try {
			// If the recorder fails, the method returns before recordState changes. A later
			// touch-up then does not try to stop a recording that never started.
			AudioRecorder.getInstence().start(recordFileName);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("未发现录音机");
			return;
		}
		recordState = RECORD_TICK_MSG;
		// One tick goes out immediately and the first check follows after 20 ms, both to
		// recordHandler.
		recordHandler.sendEmptyMessage(1);
		recordPanel.setVisibility(View.VISIBLE);
		startRecordTimer();
		recordHandler.sendEmptyMessageDelayed(2, 20);
	}

	final void stopVoiceRecord() {
		// Elapsed seconds equal the maximum minus the time left. For example, a countdown of 45
		// gives 15 seconds.
		recordedSeconds = MAX_RECORD_SECONDS - recordCountdown;
		recordPlayView.setAudioTime(recordedSeconds);
		recordHandler.removeMessages(1);
		AudioRecorder.getInstence().stop();
		recordState = RECORD_CHECK_MSG;
		recordPanel.setVisibility(View.GONE);
		stopRecordTimer();
		recordAmplitude = 0;
		// A countdown of 58 or more means under 2 seconds elapsed. For example, 59 left means 1
		// second, so the clip is dropped and recordFileName cleared.
		if (recordCountdown >= (MAX_RECORD_SECONDS - MIN_RECORD_SECONDS)) {
			showToast("时间太短，录音失败");
			recordFileName = null;
		} else {
			audioPreviewPanel.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.GONE);
		}
	}

	final void updateRecordWaveHeight() {
		// Maps the amplitude to 1 to 14 wave steps, with bands that roughly double and then widen.
		// For example, 1000 falls in the 800 to 1600 band and gives 4 steps, which is 20px when a
		// step is 5px.
		ViewGroup.LayoutParams lp = voiceLevelIcon1.getLayoutParams();
		if (recordAmplitude < 200.0) {
			lp.height = waveStepPx;
		} else if (recordAmplitude > 200.0 && recordAmplitude < 400.0) {
			lp.height = waveStepPx * 2;
		} else if (recordAmplitude > 400.0 && recordAmplitude < 800.0) {
			lp.height = waveStepPx * 3;
		} else if (recordAmplitude > 800.0 && recordAmplitude < 1600.0) {
			lp.height = waveStepPx * 4;
		} else if (recordAmplitude > 1600.0 && recordAmplitude < 3200.0) {
			lp.height = waveStepPx * 5;
		} else if (recordAmplitude > 3200.0 && recordAmplitude < 5000.0) {
			lp.height = waveStepPx * 6;
		} else if (recordAmplitude > 5000.0 && recordAmplitude < 7000.0) {
			lp.height = waveStepPx * 7;
		} else if (recordAmplitude > 7000.0 && recordAmplitude < 10000.0) {
			lp.height = waveStepPx * 8;
		} else if (recordAmplitude > 10000.0 && recordAmplitude < 14000.0) {
			lp.height = waveStepPx * 9;
		} else if (recordAmplitude > 14000.0 && recordAmplitude < 17000.0) {
			lp.height = waveStepPx * 10;
		} else if (recordAmplitude > 17000.0 && recordAmplitude < 20000.0) {
			lp.height = waveStepPx * 11;
		} else if (recordAmplitude > 20000.0 && recordAmplitude < 24000.0) {
			lp.height = waveStepPx * 12;
		} else if (recordAmplitude > 24000.0 && recordAmplitude < 28000.0) {
			lp.height = waveStepPx * 13;
		} else if (recordAmplitude > 28000.0) {
			lp.height = waveStepPx * 14;
		}
		voiceLevelIcon1.setLayoutParams(lp);
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		switch (arg1.getAction()) {
		case MotionEvent.ACTION_UP:
			// Touch-up re-enables pager swiping, which onLongClick turned off. It ends a recording
			// only if one is running. Returning false leaves the event to other handlers.
			inputPager.setScanScroll(true);
			if (recordState == RECORD_TICK_MSG) {
				recordButton.setText(R.string.WAV_VoiceRecord_Button1);
				stopVoiceRecord();
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		umengEvent("V414_187");
		// Swiping is turned off so moving the finger while recording cannot switch the input page.
		inputPager.setScanScroll(false);
		recordButton.setText(R.string.WAV_VoiceRecord_Button2);
		startVoiceRecord();
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Changing input pages always resets to the text state: the keyboard is hidden and the
		// emoji panel is closed.
		hideSoftKeyboard();
		expressionPanel.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.GONE);
		emoticonButton.setVisibility(View.VISIBLE);
	}

	private void startRecordTimer() {
		// Sends message 0 to timerHandler immediately, TIMER_TICK_MSG after 1 second and
		// TIMER_CHECK_MSG after 2 seconds. stopRecordTimer sends message 3.
		timerHandler.sendEmptyMessageDelayed(0, 0);
		timerHandler.sendEmptyMessageDelayed(TIMER_TICK_MSG, 1000);
		timerHandler.sendEmptyMessageDelayed(TIMER_CHECK_MSG, 2000);
	}

	private void stopRecordTimer() {
		timerHandler.sendEmptyMessage(3);
	}

	@Override
	public void onTextClick(int position) {
		umengEvent("a_121");
		// The adapter's position is used directly as an index into replies, with no header offset
		// as in onItemClick.
		replyTargetIndex = position;
		showSoftKeyboard();
		inputEdit.setText("");
		inputEdit.setHint("回复" + replies.get(replyTargetIndex).getUser().getAlias() + "：");
	}

	@Override
	public void onRefresh() {
		// Without a network the spinner is stopped at once. Otherwise pageid goes to 0 so
		// requestPostDetail asks for page 1, and load-more is enabled again.
		if (!isNetworkConnected()) {
			listView.onRefreshComplete();
			showToast(R.string.net_error);
		} else {
			pageid = 0;
			listView.setCanLoadMore(true);
			requestPostDetail();
		}
	}

	@Override
	public void onLoadMore() {
		if (!isNetworkConnected()) {
			listView.onLoadMoreComplete();
			showToast(R.string.net_error);
		} else {
			// When every reply counted on the post is already loaded, no request is made.
			if (replies.size() == questionInfo.getCountReplyAll()) {
				showToast(R.string.data_is_up_to_date);
				listView.onLoadMoreComplete();
				return;
			}
			requestPostDetail();
		}
	}

}
