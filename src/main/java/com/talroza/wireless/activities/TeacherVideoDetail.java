/*
 * Shows one video question: its video plays in a header above the reply list, replies load page by
 * page, and the user can post a text, emoji or voice reply with an optional image, either to the
 * question or to a tapped reply. onCreate builds the views, then loadDetail asks for the question
 * and one page of replies, and parseDetailResult merges them into replyList using the pageid and
 * pagesize counters. Playback follows the playState value, which togglePlay and the
 * VideoPlayListener callbacks advance; onPause tears the player down and onResume rebuilds it. A
 * voice reply is recorded from a long press until the next ACTION_UP, and finish reports any
 * change to the question.
 */
package com.talroza.wireless.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.huanxin.ExpandGridView;
import com.talroza.huanxin.ExpressionAdapter;
import com.talroza.huanxin.ExpressionPagerAdapter;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.QuestionReply1Adapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.beans.VideoReplyInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.AudioRecorder;
import com.talroza.wireless.utils.HttpRequestUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.ShareDialog;
import com.talroza.wireless.utils.SystemParams;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.utils.VideoPlayerUtil;
import com.talroza.wireless.utils.VideoPlayerUtil.VideoPlayListener;
import com.talroza.wireless.views.AudioPlayLayout;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.RefreshListView;
import com.talroza.wireless.views.RefreshListView.OnLoadMoreListener;
import com.talroza.wireless.views.RefreshListView.OnRefreshListener;
import com.talroza.wireless.views.WrapContentHeightViewPager;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教师视频详情页
 */
public class TeacherVideoDetail extends BaseActivity implements OnPageChangeListener,
		OnLongClickListener, OnTouchListener, OnItemClickListener, OnSeekBarChangeListener,
		VideoPlayListener,
		OnLoadMoreListener, OnRefreshListener {

	/**
	 * Video states kept in playState; togglePlay and the player callbacks move between them, and
	 * READY has no togglePlay branch, so taps while the video prepares do nothing.
	 */
	private static final int STATE_VIDEO_READY = 1;
	private static final int STATE_VIDEO_PLAYING = 2;
	private static final int STATE_VIDEO_PAUSED = 3;
	private static final int STATE_VIDEO_STOPPED = 4;
	private static final int STATE_VIDEO_SEEKING = 5;
	private static final int STATE_VIDEO_LOADING = 6;

	private InputMethodManager inputMethodManager;
	private View recordingLayout;
	private ImageView audioWaveView;

	/**
	 * While a recording is in progress, recordState holds STATE_RECORD_IDLE; stopRecord sets it
	 * back to STATE_RECORD_RUNNING, and onTouch stops recording only in the former state.
	 */
	private final static int STATE_RECORD_IDLE = 1;
	private final static int STATE_RECORD_RUNNING = 2;

	private final static int STATE_PLAY_IDLE = 1;
	private final static int STATE_PLAY_RUNNING = 2;

	/**
	 * Static, so every instance of this activity shares the same value.
	 */
	static int recordState = STATE_RECORD_RUNNING;

	/**
	 * Recording length bounds in seconds; the countdown starts at the maximum, and stopRecord
	 * rejects clips whose elapsed time is at or below the minimum.
	 */
	private static int MAX_RECORD_SECONDS = 60;
	private static int MIN_RECORD_SECONDS = 2;
	/** 录音剩余秒数 */
	int recordCountdown = MAX_RECORD_SECONDS;

	/** 录音按钮 */
	Button recordButton;
	/** 录音时长 */
	TextView audioDurationText;
	ImageView playIcon;
	private ImageView coverImage, favoriteIcon;
	AudioPlayLayout audioPlayLayout;
	ImageView favoriteIconLeft, shareIconLeft, shareIconRight;
	Animation recordStartAnimation, recordStopAnimation, waveAnimation;

	ImageButton showExpressionButton, hideExpressionButton;
	private View favoriteLayout, shareLayout;

	private TextView authorNameView, contentView;
	private CircleImageView avatarView;
	int playPosition = 0;

	TextView commentCountView, currentTimeText;
	private TextView timeView;
	View audioPlayerLayout;
	SeekBar progressSeekBar;

	// 申明环信表情
	private List<String> expressionNames;
	LinearLayout expressionLayout;
	private ViewPager expressionPager;

	/**
	 * Height in pixels of one step of the volume bar, set from 2.5dp in initRecordViews.
	 */
	private int waveUnitHeight;
	/**
	 * Read from the KEY_IS_PLAYING extra; a value of 1 starts loading the video as soon as the
	 * views are built.
	 */
	private int isPlayingFlag = 0;
	private int listPosition = -1;
	Button dialogButton = null;
	private Context context;

	// ------------------------------------------------------------

	boolean questionChanged = false;
	OnlineQuestionInfo questionInfo;
	private int groupId;

	TextView emptyView;
	private String questionId;

	/** 回复列表 */
	List<VideoReplyInfo> replyList;
	QuestionReply1Adapter replyAdapter;
	RefreshListView replyListView;
	EditText replyEditText;
	private WrapContentHeightViewPager replyPager;

	/**
	 * 视频播放相关
	 */
	private View videoContainer, videoLayout;
	/** 播放器 */
	VideoPlayerUtil videoPlayer;
	private SurfaceView surfaceView;
	private ProgressBar loadingBar; // 视频缓冲中提示
	private TextView totalTimeText;

	/**
	 * Stays at -1 until initView sets STATE_VIDEO_LOADING.
	 */
	int playState = -1;

	// ----录音相关
	int audioDuration;
	String audioPath;
	double recordVolume;

	// ------图片相关
	private File cameraFile;
	ImageView attachImageView;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final static int STATE_GOTO_CAMERA = 4353;
	private final static int STATE_GOTO_GALLERY = 4354;

	String imagePath = null;
	/**
	 * Paths of the compressed temporary JPEGs made by sendReply.
	 */
	ArrayList<String> uploadImagePaths;
	private boolean pendingCameraResult = false;
	private String lastLoadPicPath = null;
	private Dialog emotionDialog;
	/**
	 * Allows a single re-initialisation after a player error; onPrepared clears it, so each
	 * successful preparation allows one retry again.
	 */
	private boolean videoErrorRetried = false;

	/* ----------------------表情相关-------------- */

	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	/**
	 * 获得页面
	 * 
	 */
	// 返回当前的每页的表情界面
	private View getExpressionPage(int page) {
		View view = View.inflate(this, R.layout.include_expression_gridview, null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		// Page 1 takes the first 20 names and page 2 takes the rest, so 35 names give 21 and 16
		// cells once the delete cell is added; any other page number gets only the delete cell.
		if (page == 1) {
			list.addAll(expressionNames.subList(0, 20));
		} else if (page == 2) {
			list.addAll(expressionNames.subList(20, expressionNames.size()));
		}
		// Each page ends with a delete cell after its emoji.
		list.add("delete_expression");
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new ExpressionItemClickListener3(this, expressionAdapter));
		return view;
	}

	// ----------------------------------
	
	/**
	 * 解析填充接口返回的数据
	 * 
	 * @param result
	 */
	void parseDetailResult(String result) {
		// Both list spinners are ended first, whichever of refresh or load-more triggered the
		// request.
		replyListView.onRefreshComplete();
		replyListView.onLoadMoreComplete();
		// An empty result undoes the pageid increment made by loadDetail, so the same page is
		// requested again next time.
		if (!StringUtils.isEmpty(result)) {
			LogUtils.d(result);
			try {
				JSONObject jo = new JSONObject(result);
				boolean success = jo.getBoolean("success");
				if (success) {
					OnlineQuestionInfo oldInfo = questionInfo;
					questionInfo = JSON.parseObject(jo.getString("data"),
							OnlineQuestionInfo.class);
					// When the reply or praise count differs from the copy already shown, only the
					// comment count is updated and the question is marked changed for finish;
					// otherwise the whole header is redrawn, which also covers the first load,
					// when there was no earlier copy.
					if (questionInfo != null && oldInfo != null
							&& (questionInfo.getCountReplyAll() != oldInfo
									.getCountReplyAll()
							|| questionInfo.getCountPraise() != oldInfo
									.getCountPraise())) {
						questionChanged = true;
						commentCountView.setText("评论 "
								+ questionInfo.getCountReplyAll());
					} else {
						showQuestionInfo();
					}
					// Opened by id or uri, the list gets its adapter with the first answer.
					if (replyAdapter == null) {
						replyAdapter = new QuestionReply1Adapter(this, replyList, questionInfo, UserAccount
								.getInstance().getUserId().equals(questionInfo.getUser().getId() + ""));
						replyListView.setAdapter(replyAdapter);
					}
					// Page 1 replaces the list, and later pages append to it.
					if (pageid == 1) {
						replyList.clear();
					}
					List<VideoReplyInfo> array = JSON.parseArray(
							jo.getJSONObject("data").getString("replys"),
							VideoReplyInfo.class);
					if (array != null && array.size() != 0) {
						replyList.addAll(array);
						replyAdapter.setData(replyList);

					} else {
						showToast(R.string.no_more_data);
					}
					// A short page ends paging: with pagesize 10 and pageid 2, a total of 15 rows
					// is below 20, so load-more is turned off.
					if (replyAdapter.getCount() < pagesize * pageid) {
						replyListView.setCanLoadMore(false);
					}
					if (replyAdapter.getCount() == 0) {
						
						emptyView.setVisibility(View.VISIBLE);
					}
				} else {
					// A response with success false shows the server message and closes the page.
					showToast(jo.getString("messages"));
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			pageid--;
		}
	}

	private void initRecordViews() {
		// Converts 2.5dp to pixels for the current screen density, giving the unit that
		// updateVolumeView multiplies.
		waveUnitHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f,
				getResources().getDisplayMetrics());
		// 录音
		recordingLayout = getViewById(R.id.audio_recording_layout);
		audioDurationText = (TextView) getViewById(R.id.audio_duration);
		audioWaveView = (ImageView) getViewById(R.id.audio_wave);
		favoriteIconLeft = (ImageView) getViewById(R.id.iv_fav);
		shareIconLeft = (ImageView) getViewById(R.id.iv_share_left);
		shareIconRight = (ImageView) getViewById(R.id.iv_share_right);
	}

	private void showQuestionInfo() {
		// The avatar and name are filled only when the question has a user; the cover always uses
		// the first picture in the list.
		if (questionInfo.getUser() != null) {
			// 填充头部信息
			ImageLoaderUtil.loadImg(questionInfo.getUser().getIcon(), avatarView,
					ImageLoaderUtil.IMG_HEAD);
			authorNameView.setText(questionInfo.getUser()
					.getAlias());
		}
		ImageLoaderUtil.loadImg(questionInfo.getPics().get(0), coverImage);
		// 内容设置
		contentView.setText(questionInfo.getContent());
		// 时间
		timeView.setText(StringUtils.friendly_time(questionInfo.getSubTime()));
		// The favorite icon shows the filled drawable when the question is favorited by the user.
		if (questionInfo.isIfaved()) {
			favoriteIcon.setImageResource(R.drawable.ic_favorite_pre);
		} else {
			favoriteIcon.setImageResource(R.drawable.ic_favorite);
		}
		commentCountView.setText(questionInfo.getCountReplyAll() + "");
	}

	final void togglePlay() {
		switch (playState) {
		// Pausing keeps the cover hidden but shows the play icon, and it locks the seek bar so the
		// position stays fixed.
		case STATE_VIDEO_PLAYING:
			// 暂停视频 显示暂停按钮
			playState = STATE_VIDEO_PAUSED;
			videoPlayer.pause();
			playIcon.setVisibility(View.VISIBLE);
			progressSeekBar.setEnabled(false);
			break;
		case STATE_VIDEO_PAUSED:
			// 播放视频
			playState = STATE_VIDEO_PLAYING;
			videoPlayer.start();
			playIcon.setVisibility(View.GONE);
			coverImage.setVisibility(View.GONE);
			progressSeekBar.setEnabled(true);
			break;
		// A finished video is left in STATE_VIDEO_SEEKING by onCompletion, so the next tap resumes
		// from the start here.
		case STATE_VIDEO_STOPPED:
		case STATE_VIDEO_SEEKING:
			// 播放视频 隐藏按钮
			playState = STATE_VIDEO_PLAYING;
			videoPlayer.start();
			playIcon.setVisibility(View.GONE);
			coverImage.setVisibility(View.GONE);
			progressSeekBar.setEnabled(true);
			break;
		// From LOADING, the player is only initialised; playback begins later in onPrepared, and
		// the state stays READY until then.
		case STATE_VIDEO_LOADING:
			playState = STATE_VIDEO_READY;
			videoPlayer.init(questionInfo.getVideo());
			playIcon.setVisibility(View.GONE);
			// 隐藏按钮 将视频init
			loadingBar.setVisibility(View.VISIBLE);
			progressSeekBar.setEnabled(false);
			break;
		}

	}

	/* 加载问题详情 */
	private void loadDetail() {
		// pageid is raised before the request, so after onRefresh sets it to 0 the request asks
		// for page 1; parseDetailResult lowers it again if the response is empty.
		pageid++;
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", questionId);
		params.addQueryStringParameter("pagesize", String.valueOf(pagesize));
		params.addQueryStringParameter("pageid", String.valueOf(pageid));
		httpUtil.send(HttpMethod.GET, AppConfig.URL_QUES_DETAIL, params,
				new TeacherVideoDetailLoadListener(this));
	}

	private void sendReply() {
		// The reply pager page decides what is required: page 0 needs text and page 1 needs a
		// recorded clip.
		if (replyPager.getCurrentItem() == 0 && StringUtils.isEmpty(replyEditText.getText().toString())) {
			showToast("就写点什么嘛");
		} else if (replyPager.getCurrentItem() == 1 && audioPath == null) {
			showToast("就说点什么嘛");
		} else {
			HttpUtil httpUtil = new HttpUtil();
			httpUtil.cacheInMemory(false);
			httpUtil.cacheOnDisc(false);
			BkzRequestParams params = new BkzRequestParams();
			MultipartEntity entity = new MultipartEntity();
			String url = null;
			try {
				// index is -1 for a reply to the question; any other value is a position in
				// replyList, and the reply then goes to that reply's id through the second
				// endpoint.
				if (index != -1) {
					url = AppConfig.URL_POST_REPLY2;
					entity.addPart("replyid", new StringBody(replyList.get(index).getId() + ""));
				} else {
					url = AppConfig.URL_POST_REPLY1;
					entity.addPart("qaid", new StringBody(questionId));
				}
				// A recorded clip takes priority, so typed text is not sent when audioPath is set.
				if (audioPath != null) {
					entity.addPart("audio", new FileBody(new File(AppConfig.AUDIO_CACHE_DIR + "/"
							+ audioPath)));
					entity.addPart("audio_duration", new StringBody(audioDuration + ""));
				} else {
					entity.addPart("content", new StringBody(replyEditText.getText().toString().trim()));
				}
				// The image is downscaled with a limit of 1280, re-encoded as JPEG at quality 80
				// into a temp file named after the current time, and that file is uploaded.
				if (imagePath != null) {
					uploadImagePaths = new ArrayList<String>();
					File file = null;
					try {
						Bitmap bitmap = decodeFileWithSizeLimite(1280, imagePath);
						String filePath = AppConfig.IMAGE_TEMP_DIR + System.currentTimeMillis();
						file = new File(filePath);
						file.createNewFile();
						OutputStream outputStream = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
						outputStream.close();
						uploadImagePaths.add(filePath);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// If the IOException happened before the temp File object existed, the
					// original picture file is attached instead.
					if (file != null) {
						entity.addPart("pics",
								new FileBody(file));
					} else {
						entity.addPart("pics",
								new FileBody(new File(imagePath)));
					}
				}
				params.setBodyEntity(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The request is sent even when building the body threw UnsupportedEncodingException,
			// in which case no body entity was set.
			httpUtil.send(HttpMethod.POST, url, params, new TeacherVideoReplySubmitListener(this));

		}

	}

	final void hideKeyboard() {
		// Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN, or when
		// no view has focus to supply a window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	private void showKeyboard() {
		// Focus must be on the field before showSoftInput, since the keyboard attaches to the
		// focused view.
		replyEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(replyEditText, 0);
	}

	private void takePhoto() {
		// The cache directory is created on demand, and the photo file is named after the current
		// time in milliseconds.
		File file = new File(AppConfig.IMAGE_CACHE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		cameraFile = new File(AppConfig.IMAGE_CACHE_DIR, String.valueOf(System.currentTimeMillis()
				+ ".jpg"));
		if (!cameraFile.exists()) {
			try {
				cameraFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the empty target file can't be created, the camera is not started.
				return;
			}
		}
		Uri imageUri = Uri.fromFile(cameraFile);
		pendingCameraResult = false;
		// 记录拍照文件路径
		PreferenceUtils.setPrefString(this, "last_load_pic", cameraFile.getAbsolutePath());
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(cameraIntent, STATE_GOTO_CAMERA);
	}

	private void showPickImageDialog() {
		// Sets the shared AppConfig.IMAGE_NUM_LEFT to 1 before the picker opens; only the first
		// picked image is used in onActivityResult.
		AppConfig.IMAGE_NUM_LEFT = 1;
		// The dialog is built once, and all four of its buttons are handled in onClick.
		if (emotionDialog == null) {
			emotionDialog = new Dialog(this, R.style.dialog_bottom_alert);
			View layout = View.inflate(this, R.layout.dialog_pick_emotion, null);
			emotionDialog.setContentView(layout);
			ThemeManager.getInstance().addSkinViews(layout);
			Window dialogWindow = emotionDialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.dialog_bottom_alert_anim);
			dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Button fromCameraBtn = (Button) layout.findViewById(R.id.btn_pick_emotion_camera);
			Button fromGalleryBtn = (Button) layout.findViewById(R.id.btn_pick_emotion_album);
			dialogButton = (Button) layout.findViewById(R.id.btn_pick_emotion_delete);
			Button cancelBtn = (Button) layout.findViewById(R.id.btn_pick_emotion_cancel);
			fromCameraBtn.setOnClickListener(this);
			fromGalleryBtn.setOnClickListener(this);
			cancelBtn.setOnClickListener(this);
			dialogButton.setOnClickListener(this);
		}
		// The delete button appears only while an image is attached, and this is checked again
		// each time the dialog opens.
		if (imagePath != null) {
			dialogButton.setVisibility(View.VISIBLE);
		} else {
			dialogButton.setVisibility(View.GONE);
		}
		emotionDialog.show();
	}

	private void startRecord() {
		// Clears messages left from an earlier recording, so two countdowns or volume loops never
		// run at once.
		recordHandler.removeMessages(1);
		recordHandler.removeMessages(2);
		recordCountdown = MAX_RECORD_SECONDS;
		audioDurationText.setText(MAX_RECORD_SECONDS + "\"");
		// 准备开始录音
		audioPath = "temprecord.aac";
		try {
			AudioRecorder.getInstence().start(audioPath);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("未发现录音机");
			return;
		}
		recordState = STATE_RECORD_IDLE;
		recordHandler.sendEmptyMessage(1);
		recordingLayout.setVisibility(View.VISIBLE);
		startRecordAnimation();
		// 发送录音音量循环状态
		recordHandler.sendEmptyMessageDelayed(2, 20L);
	}

	final void stopRecord() {
		// 停止录音
		audioDuration = MAX_RECORD_SECONDS - recordCountdown;
		audioPlayLayout.setAudioTime(audioDuration);
		// 停止录音队列
		recordHandler.removeMessages(1);
		AudioRecorder.getInstence().stop();
		recordState = STATE_RECORD_RUNNING;
		recordingLayout.setVisibility(View.GONE);
		stopRecordAnimation();
		recordVolume = 0;
		// With a maximum of 60 and a minimum of 2, a countdown of 58 or more (2 seconds or less)
		// is rejected and the clip dropped, while 57 leaves a 3-second clip.
		if (recordCountdown >= MAX_RECORD_SECONDS - MIN_RECORD_SECONDS) {
			showToast("时间太短，录音失败");
			audioPath = null;
		} else {
			// A kept clip swaps the record button for the playback row, where it can be played or
			// discarded.
			audioPlayerLayout.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.GONE);
		}

	}

	/** 显示当前音量信息 */
	final void updateVolumeView() {
		ViewGroup.LayoutParams params = audioWaveView.getLayoutParams();
		// Maps recordVolume onto a bar 1 to 14 units tall, with bands roughly doubling at first; a
		// volume of 1000 falls in the 800 to 1600 band, giving 4 units, which is 10dp.
		if (recordVolume < 200.0) {
			params.height = waveUnitHeight;
		} else if (recordVolume > 200.0 && recordVolume < 400.0) {
			params.height = 2 * waveUnitHeight;
		} else if (recordVolume > 400.0 && recordVolume < 800.0) {
			params.height = 3 * waveUnitHeight;
		} else if (recordVolume > 800.0 && recordVolume < 1600.0) {
			params.height = 4 * waveUnitHeight;
		} else if (recordVolume > 1600.0 && recordVolume < 3200.0) {
			params.height = 5 * waveUnitHeight;
		} else if (recordVolume > 3200.0 && recordVolume < 5000.0) {
			params.height = 6 * waveUnitHeight;
		} else if (recordVolume > 5000.0 && recordVolume < 7000.0) {
			params.height = 7 * waveUnitHeight;
		} else if (recordVolume > 7000.0 && recordVolume < 10000.0) {
			params.height = 8 * waveUnitHeight;
		} else if (recordVolume > 10000.0 && recordVolume < 14000.0) {
			params.height = 9 * waveUnitHeight;
		} else if (recordVolume > 14000.0 && recordVolume < 17000.0) {
			params.height = 10 * waveUnitHeight;
		} else if (recordVolume > 17000.0 && recordVolume < 20000.0) {
			params.height = 11 * waveUnitHeight;
		} else if (recordVolume > 20000.0 && recordVolume < 24000.0) {
			params.height = 12 * waveUnitHeight;
		} else if (recordVolume > 24000.0 && recordVolume < 28000.0) {
			params.height = 13 * waveUnitHeight;
		} else if (recordVolume > 28000.0) {
			params.height = 14 * waveUnitHeight;
		}
		audioWaveView.setLayoutParams(params);
	}

	/** 录音过程展示开始 */
	private void startRecordAnimation() {
		// Queues animation messages 0, 1 and 2 at 0, 1 and 2 seconds on playHandler;
		// stopRecordAnimation sends message 3.
		playHandler.sendEmptyMessageDelayed(0, 0L);
		playHandler.sendEmptyMessageDelayed(1, 1000L);
		playHandler.sendEmptyMessageDelayed(2, 2000L);
	}

	/** 录音过程展示结束 */
	private void stopRecordAnimation() {
		playHandler.sendEmptyMessage(3);
	}

	@Override
	public void finish() {
		// The broadcast and result code 11 carry the updated question and its groupId, so callers
		// can refresh; this runs on every exit path that calls finish, including the back key and
		// a failed load.
		if (questionChanged) {
			Intent intent = new Intent("com.talroza.ielts.refresh_square");
			intent.putExtra("onlineQuestionInfo", questionInfo);
			intent.putExtra("groupId", groupId);
			sendBroadcast(intent);
			setResult(11, intent);
		}
		super.finish();
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("视频详情");
		// A reply goes to the question until a reply row is tapped.
		index = -1;
		// Extras decide how the page opens: a full question object, or else an id taken from the
		// uri extra's id parameter, or else the plain id extra.
		isPlayingFlag = getIntent().getIntExtra("KEY_IS_PLAYING", 0);
		listPosition = getIntent().getIntExtra("KEY_LIST_POSITION", -1);
		questionInfo = (OnlineQuestionInfo) getIntent()
				.getSerializableExtra("onlineQuestionInfo");
		groupId = getIntent().getIntExtra("groupId", -1);
		if (questionInfo != null) {
			questionId = questionInfo.getId()+"";
		} else {
			String string = getIntent().getStringExtra("uri");
			if(!StringUtils.isEmpty(string)){
				Uri uri = Uri.parse(string);
				questionId = uri.getQueryParameter("id");
			}
			else{
			questionId = getIntent().getStringExtra("id");
		}}

		// ---listview设置--------------------
		replyListView = (RefreshListView) getViewById(R.id.replyList);
		replyListView.setAutoLoadMore(true);
		replyListView.setOnRefreshListener(this);
		replyListView.setOnLoadListener(this);
		replyListView.setOnItemClickListener(this);

		// The video, author, content and action bar live in one header view that is added to the
		// reply list, so they scroll with the replies.
		View replyListview = View.inflate(this, R.layout.include_video_top, null);
		ThemeManager.getInstance().addSkinViews(replyListview);
		avatarView = (CircleImageView) replyListview.findViewById(R.id.iv_avatar);
		authorNameView = (TextView) replyListview.findViewById(R.id.tv_nikename);
		// 内容文本
		contentView = (TextView) replyListview.findViewById(R.id.tv_content);
		videoLayout = ViewHolder.get(replyListview, R.id.rl_video);
		videoLayout.setVisibility(View.VISIBLE);
		surfaceView = (SurfaceView) ViewHolder.get(replyListview, R.id.sv_video);
		loadingBar = (ProgressBar) ViewHolder.get(replyListview, R.id.progressBar);
		videoContainer = replyListview.findViewById(R.id.ll_surfaceview_holder);

		SystemParams systemParams = SystemParams.getInstance(this);

		coverImage = (ImageView) replyListview.findViewById(R.id.iv_cover);
		playIcon = (ImageView) replyListview.findViewById(R.id.iv_play);
		currentTimeText = (TextView) replyListview.findViewById(R.id.currentTime);
		totalTimeText = (TextView) replyListview.findViewById(R.id.totalTime);
		progressSeekBar = (SeekBar) replyListview.findViewById(R.id.sb_seekbar);
		progressSeekBar.setOnSeekBarChangeListener(this);
		getViewById(R.id.btn_send_reply, true);

		expressionPager = (ViewPager) getViewById(R.id.expression_pager);

		// 底部栏View
		favoriteLayout = replyListview.findViewById(R.id.favorite_layout);
		shareLayout = replyListview.findViewById(R.id.share_layout);
		favoriteIcon = (ImageView) replyListview.findViewById(R.id.iv_favorite);
		commentCountView = (TextView) replyListview.findViewById(R.id.tv_reply);
		timeView = (TextView) replyListview.findViewById(R.id.create_time);
		emptyView=(TextView) replyListview.findViewById(R.id.empty);

		replyListview.findViewById(R.id.tv_reply2).setOnClickListener(this);
		// 初始化输入布局
		// ------------------------------------
		replyPager = (WrapContentHeightViewPager) getViewById(R.id.reply_pager);
		replyPager.setAdapter(new TeacherVideoPagerAdapter(this));
		replyPager.setOnPageChangeListener(this);
		expressionLayout = (LinearLayout) getViewById(R.id.ll_expression);
		// 35 emoji names fill two pages.
		expressionNames = getExpressionRes(35);
		List<View> expressionViews = new ArrayList<View>();
		View gv1 = getExpressionPage(1);
		View gv2 = getExpressionPage(2);
		expressionViews.add(gv1);
		expressionViews.add(gv2);
		expressionPager.setAdapter(new ExpressionPagerAdapter(expressionViews));
		
		avatarView.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		replyListView.addHeaderView(replyListview);

		// With a question passed in, the header and adapter are ready before any network reply;
		// otherwise parseDetailResult creates the adapter.
		if (questionInfo != null) {
			showQuestionInfo();
			replyAdapter = new QuestionReply1Adapter(this, replyList, questionInfo, UserAccount
					.getInstance().getUserId().equals(questionInfo.getUser().getId() + ""));

			replyListView.setAdapter(replyAdapter);
		}

		// 初始化视频区域
		videoContainer.setLayoutParams(new LinearLayout.LayoutParams(systemParams.screenWidth,
				systemParams.screenWidth));

		currentTimeText.setText("00:00");
		totalTimeText.setText("00:00");
		playIcon.setOnClickListener(this);

		videoPlayer = new VideoPlayerUtil(this, surfaceView);
		videoPlayer.setOnVideoPlayListener(this);
		// The player starts in LOADING, so the first togglePlay initialises it; a KEY_IS_PLAYING
		// value of 1 triggers that at once.
		playState = STATE_VIDEO_LOADING;
		if (isPlayingFlag == 1) {
			togglePlay();
		}
		if (questionInfo != null) {
			showQuestionInfo();
		} else {
			startLoadingStatus();
		}

		surfaceView.setOnTouchListener(new TeacherVideoDetailTouchListener(this));
		replyList = new ArrayList<VideoReplyInfo>();
		
		replyListView.setOnTouchListener(new TeacherVideoDetailTouchHideListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 11 from a child screen returns an edited reply, which replaces the row at
		// index when index is within the list.
		if (resultCode == 11) {
			// 更新被修改的回复
			VideoReplyInfo replyInfo = (VideoReplyInfo) data.getSerializableExtra("replyInfo");
			if (index < replyList.size()) {
				replyList.set(index, replyInfo);
			}
			// 校验当前是否存在问题已采纳
			if (replyInfo.isAccept()) {
				questionInfo.setAccept(true);
			}
			replyAdapter.notifyDataSetChanged();
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case STATE_GOTO_CAMERA:
				// The camera path is rebuilt from lastLoadPicPath only when pendingCameraResult is
				// set and the path is not empty; otherwise the file made by takePhoto is used.
				if (!StringUtils.isEmpty(lastLoadPicPath) && pendingCameraResult) {
					cameraFile = new File(lastLoadPicPath);
				}
				if (cameraFile != null) {
					imagePath = cameraFile.getAbsolutePath();
					try {
						// 生成预览图
						Bitmap bitmap = decodeFileWithSizeLimite(100, imagePath);
						attachImageView.setImageBitmap(bitmap);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case STATE_GOTO_GALLERY:
				if (data != null) {
					@SuppressWarnings("unchecked")
					List<ImageItem> image_list = (List<ImageItem>) data
							.getSerializableExtra("img_list");
					// Only the first picked image is kept.
					if (image_list != null && image_list.size() > 0) {
						imagePath = image_list.get(0).getSourcePath();
						Bitmap bitmap = decodeFileWithSizeLimite(100, imagePath);
						attachImageView.setImageBitmap(bitmap);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// The buffering percent is shown as the seek bar's secondary progress, which uses the same
		// 0 to 100 scale as onProgressChanged.
		progressSeekBar.setSecondaryProgress(percent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_reply:
			umengEvent("a_130");
			// 调用http接口
			sendReply();
			break;
		case R.id.iv_avatar:

			Intent intent = new Intent(context,TeacherCenter.class);
			intent.putExtra("id", questionInfo.getUser().getId()+"");
			context.startActivity(intent);
			
			break;
		case R.id.favorite_layout:
			Animation fadein = AnimationUtils.loadAnimation(context, R.anim.anim_ac_val);
			favoriteIcon.startAnimation(fadein);
			// The icon and local flag change before the request is sent, and the question is
			// marked changed so finish reports the new state.
			if (questionInfo.isIfaved()) {
				favoriteIcon.setImageResource(R.drawable.ic_favorite);
				questionInfo.setIfaved(false);
				HttpRequestUtil.postFavRemove(this, questionInfo.getId() + "");
			} else {
				favoriteIcon.setImageResource(R.drawable.ic_favorite_pre);
				questionInfo.setIfaved(true);
				HttpRequestUtil.postFavAdd(this, questionInfo.getId() + "");
			}
			questionChanged = true;
			break;
		case R.id.share_layout:
			umengEvent("a_131");
			new ShareDialog(this, questionInfo.getContent(), questionInfo.getPics()
					.get(0), questionInfo.getShareUrl()).show();
			break;
		// Tapping the reply label targets the question itself by resetting index to -1.
		case R.id.tv_reply2:
			showKeyboard();
			index = -1;
			replyEditText.setText("");
			replyEditText.setHint("回复" + questionInfo.getUser().getAlias() + "：");
			break;
		// The emoji panel and the keyboard are shown one at a time, and the show and hide buttons
		// swap visibility to match.
		case R.id.btn_show_emoji:
			expressionLayout.setVisibility(View.VISIBLE);
			hideExpressionButton.setVisibility(View.VISIBLE);
			showExpressionButton.setVisibility(View.GONE);
			hideKeyboard();
			break;
		case R.id.btn_hide_emoji:
			expressionLayout.setVisibility(View.GONE);
			hideExpressionButton.setVisibility(View.GONE);
			showExpressionButton.setVisibility(View.VISIBLE);
			showKeyboard();
			break;
		case R.id.emotion_image:
			showPickImageDialog();
			break;
		case R.id.btn_pick_emotion_camera:
			takePhoto();
			// 拍照
			if (emotionDialog != null) {
				emotionDialog.dismiss();
			}
			break;
		case R.id.btn_pick_emotion_album:
			// 选择图片
			startActivityForResult(new Intent(TeacherVideoDetail.this, AlbumActivity.class),
					STATE_GOTO_GALLERY);
			if (emotionDialog != null) {
				emotionDialog.dismiss();
			}
			break;
		case R.id.iv_play:
			umengEvent("a_128");
			togglePlay();
			break;

		case R.id.close_emoji:
			expressionLayout.setVisibility(View.GONE);
			hideExpressionButton.setVisibility(View.GONE);
			showExpressionButton.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_pick_emotion_delete:
			imagePath = null;
			attachImageView.setImageResource(R.drawable.ic_updateimage);
			if (emotionDialog != null) {
				emotionDialog.dismiss();
			}
			break;
		case R.id.btn_pick_emotion_cancel:
			if (emotionDialog != null) {
				emotionDialog.dismiss();
			}
			break;
		case R.id.audio_vol_icon:
			// 播放录音
			AudioPlayHelper.getInstence().play((AudioPlayLayout) v,
					AppConfig.AUDIO_CACHE_DIR + "/" + audioPath, 0);
			break;
		case R.id.audio_cancel_icon:
			// 重录 切换播放状态
			audioPlayerLayout.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			AudioPlayHelper.getInstence().stop();
			audioPath = null;
			break;
		default:
			break;
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// 由于视频播放完毕，改变滚动条位置
		progressHandler.removeMessages(0);
		videoPlayer.seekTo(0);
		progressSeekBar.setProgress(0);
		progressSeekBar.setEnabled(false);
		playIcon.setVisibility(View.VISIBLE);
		coverImage.setVisibility(View.VISIBLE);
		currentTimeText.setText("00:00");
		videoPlayer.pause();
		// SEEKING lets togglePlay resume from the start without loading the video again.
		playState = STATE_VIDEO_SEEKING;
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is kept on while the page shows video.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_teacher_video_detail);
		
		ThemeManager.getInstance().apply(this);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context=this;
		// initView must run after setContentView so the views exist; loadDetail comes last because
		// its response fills those views.
		initView();
		initRecordViews();
		loadDetail();
	}
	@Override
	protected void onDestroy() {
		// Releases the player when the page is destroyed.
		super.onDestroy();
		if (videoPlayer != null) {
			videoPlayer.release();
		}
		System.gc();
	}

	@Override
	public void onError(MediaPlayer mp, int what, int extra) {
		// The player is released and set up again once with the same video.
		videoPlayer.release();
		// The first error since the last successful preparation loads the video again; a second
		// one returns to LOADING, so a tap on play starts a fresh attempt through togglePlay.
		if (!videoErrorRetried) {
			videoErrorRetried = true;
			videoPlayer.init(questionInfo.getVideo());
		} else {
			playState = STATE_VIDEO_LOADING;
			loadingBar.setVisibility(View.GONE);
			playIcon.setVisibility(View.VISIBLE);
			progressSeekBar.setEnabled(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any tap switches the input to the text page.
		replyPager.setCurrentItem(0);
		// Position 1 is treated as the question header and replies start at position 2, so
		// position 5 replies to replyList index 3.
		if (position > 1) {
			umengEvent("a_121");
			index = position - 2;
			showKeyboard();
			replyEditText.setText("");
			replyEditText.setHint("回复" + replyList.get(index).getUser().getAlias() + "：");
		} else if (position == 1) {
			showKeyboard();
			index = -1;
			replyEditText.setText("");
			replyEditText.setHint("回复" + questionInfo.getUser().getAlias() + "：");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open emoji panel and consumes the key; otherwise the page
			// finishes.
			if (expressionLayout.getVisibility() == View.VISIBLE) {
				expressionLayout.setVisibility(View.GONE);
				hideExpressionButton.setVisibility(View.GONE);
				showExpressionButton.setVisibility(View.VISIBLE);
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadMore() {
		if (!isNetworkConnected()) {
			replyListView.onLoadMoreComplete();
			showToast(R.string.network_disconnect);
		} else if (replyList.size() == questionInfo.getCountReplyAll()) {
			showToast(R.string.no_more_data);
			replyListView.onLoadMoreComplete();
		} else {
			loadDetail();
		}
	}

	// 录音部分－－－－－－－－－－－－－－－－－－－－－－－－－－－.
	@Override
	public boolean onLongClick(View v) {
		// Pager swiping is turned off while the button is held, so a drag can't switch pages
		// during recording; onTouch turns it back on.
		replyPager.setScanScroll(false);
		recordButton.setText(R.string.btn_voice_recording);
		startRecord();
		// Returning false lets the touch stream continue, so onTouch still sees the ACTION_UP that
		// stops the recording.
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Switching between text and voice input hides the keyboard and the emoji panel.
		hideKeyboard();
		expressionLayout.setVisibility(View.GONE);
		hideExpressionButton.setVisibility(View.GONE);
		showExpressionButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		if (videoPlayer != null) {
			videoPlayer.pause();
			// A video that never started stays in LOADING, so resuming does not start it without a
			// tap.
			if (playState != STATE_VIDEO_LOADING) {
				playState = STATE_VIDEO_PAUSED;
			}
			// The position is saved before release because the player is rebuilt in onResume, and
			// onPrepared seeks back to this value.
			playPosition = videoPlayer.getCurrentTime();
			videoPlayer.release();
			progressHandler.removeMessages(0);
			loadingBar.setVisibility(View.GONE);

			playIcon.setVisibility(View.VISIBLE);
		}
		AudioPlayHelper.getInstence().stop();
		super.onPause();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// A successful preparation allows one retry again in onError.
		videoErrorRetried = false;
		videoPlayer.start();
		playState = STATE_VIDEO_PLAYING;
		progressSeekBar.setEnabled(true);
		// The cover fades out over 300 ms as playback starts.
		ObjectAnimator.ofFloat(coverImage, "alpha", new float[] { 1.0F, 0.0F }).setDuration(300)
				.start();
		loadingBar.setVisibility(View.GONE);
		// When resuming from a saved position, the player seeks there and
		// TeacherVideoPauseRunnable runs 100 ms later.
		if (playPosition != 0) {
			videoPlayer.seekTo(playPosition);
			new Handler().postDelayed(new TeacherVideoPauseRunnable(this), 100);
		}
		totalTimeText.setText(StringUtils.simpleTime(videoPlayer.getVideoLength()));
		currentTimeText.setText(StringUtils.simpleTime(playPosition != 0 ? playPosition
				: videoPlayer.getCurrentTime()));
		// Starts the progress updates on progressHandler.
		progressHandler.sendEmptyMessage(0);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only drags by the user seek; the player's own progress updates call setProgress and are
		// ignored here.
		if (videoPlayer != null && fromUser) {
			loadingBar.setVisibility(View.VISIBLE);
			// Progress is a percentage of the video length: 25 on a length of 200000 gives
			// position 50000, in the player's time units.
			int playPosition = (progress * videoPlayer.getVideoLength()) / 100;
			currentTimeText.setText(StringUtils.simpleTime(playPosition));
			videoPlayer.seekTo(playPosition);
		}
	}

	@Override
	public void onRefresh() {
		if (!isNetworkConnected()) {
			replyListView.onRefreshComplete();
			showToast(R.string.network_disconnect);
		} else {
			// A refresh starts again from page 1 and turns load-more back on.
			pageid = 0;
			replyListView.setCanLoadMore(true);
			loadDetail();
		}

	}

	@Override
	protected void onResume() {
		if (videoPlayer == null) {
			playState = STATE_VIDEO_LOADING;
		} else {
			// Only a paused video is loaded again on return; onPrepared then restores
			// playPosition.
			if (playState == STATE_VIDEO_PAUSED && questionInfo != null && playIcon != null) {
				videoPlayer.init(questionInfo.getVideo());
				playIcon.setVisibility(View.GONE);
			}
		}
		super.onResume();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		loadingBar.setVisibility(View.GONE);
		// Progress updates restart 200 ms after a seek completes, so the bar doesn't jump back to
		// the old position first.
		progressHandler.removeMessages(0);
		progressHandler.sendEmptyMessageDelayed(0, 200);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops automatic updates while the user drags, so they don't fight the finger.
		progressHandler.removeMessages(0);// 阻止进度更新线程
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		progressHandler.sendEmptyMessageDelayed(0, 200);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 松开结束录音
		switch (event.getAction()) {
		// Lifting the finger ends the recording started by the long press, but only when one is in
		// progress.
		case MotionEvent.ACTION_UP:
			replyPager.setScanScroll(true);
			if (recordState == STATE_RECORD_IDLE) {
				// 结束录音
				recordButton.setText(R.string.btn_voice_record);
				stopRecord();
			}
			break;
		}

		// Returning false leaves the event for the view's own handling, including the long press.
		return false;
	}

	/** 播放进度更新 */
	Handler progressHandler = new TeacherVideoProgressHandler(this);

	/**
	 * 录音队列
	 */
	Handler recordHandler = new TeacherVideoRecordHandler(this);

	/**
	 * 录音动画
	 */
	Handler playHandler = new TeacherVideoAnimationHandler(this);

}
