/*
 * Lists the sections of one course stored in the local cache_video.db and plays the tapped one in
 * a VideoView through a local caching proxy, showing a cover image for audio URLs. Tapping the
 * loaded row toggles pause and tapping another row loads it; when the proxy reports a URL fully
 * cached, a preference flag and a database row record it. Touches on the player container go to
 * listener classes built with this activity, and adjustVolume and adjustBrightness turn a gesture
 * distance into volume or brightness shown in an overlay. On pause and finish the playback
 * position is saved under a key built from section id and URL hash, and finish also posts the
 * watched seconds for purchased courses.
 */
package com.talroza.wireless.activities;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.CacheVideoAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.TDevice;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.util.List;

/**
 * 缓存视频播放类
 */
public class CacheVideoActivity extends BaseActivity implements
		CacheListener, OnInfoListener {
	VideoView videoView;
	MediaController mediaController;
	/** 音频文件播放时的背景 */
	private ImageView coverImage;
	/** 进度条 */
	private View bufferingIndicator;
	/** 播放器容器 */
	private RelativeLayout videoContainer;
	/** 课程见面 */
	private View headerView;
	/**
	 * Saved from the container when switching to landscape and put back when returning to
	 * portrait.
	 */
	private LinearLayout.LayoutParams portraitLayoutParams;
	/** 手势识别 */
	GestureDetector gestureDetector;
	private AudioManager audioManager;
	/**
	 * Maximum STREAM_MUSIC volume, read once in initViews.
	 */
	private int maxVolume;
	/** 当前音量 */
	private int startVolume = -1;
	/**
	 * -1 here and in startVolume means no gesture is in progress; the first adjust call captures
	 * the current value and resetGestureState restores -1.
	 */
	private float startBrightness = -1f;
	/** 手势浮层 */
	View gestureOverlay;
	private ImageView overlayIcon;
	TextView overlayText;
	HttpProxyCacheServer proxyServer;
	/** 视频缓存列表 */
	List<SectionInfo> sections;
	CacheVideoAdapter adapter;
	SectionInfo currentSection;
	private CourseInfo course;
	/** 广播接收器 */
	private CacheVideoPlaybackReceiver playbackReceiver;
	/**
	 * List position of the loaded section, -1 before any; with playing it decides in onItemClick
	 * whether a tap toggles pause or loads a new section.
	 */
	int playingIndex = -1;
	boolean playing  = false;
	/** 缓冲结束后是否继续播放 */
	private boolean pausedForBuffering = false;
	/**
	 * Handler message code; resetGestureState removes any pending one before queueing it again, so
	 * at most one waits.
	 */
	private static final int MSG_DELAYED_RESET = 0;
	private Handler overlayHandler = new CacheVideoHandler(this);

	/** 初始化视图 */
	private void initViews() {
		videoView = getViewById(R.id.videoView);
		coverImage = getViewById(R.id.coverImage);
		// course must already be set, which is why onCreate runs initView before this method.
		ImageLoaderUtil.loadBigImg(course.getPicV416Small(), coverImage, null);
		videoContainer = getViewByIdToClick(R.id.videoContainer);
		bufferingIndicator = getViewById(R.id.buffering_indicator);
		// The same indicator is also shown and hidden by onInfo around buffering.
		videoView.setMediaBufferingIndicator(bufferingIndicator);
		// 创建一个控制条 并将控制条与VideoView进行关联
		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoContainer);
		videoView.setMediaController(mediaController);
		videoView.setOnInfoListener(this);
		gestureOverlay = (RelativeLayout) findViewById(R.id.play_overlay);
		overlayIcon = (ImageView) findViewById(R.id.play_overlay_image);
		overlayText = (TextView) findViewById(R.id.play_overlay_text);
		// The percentage text stays hidden until the first adjust call of a gesture.
		overlayText.setVisibility(View.GONE);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		gestureDetector = new GestureDetector(this,
				new CacheVideoGestureListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoContainer.setOnTouchListener(new CacheVideoTouchListener(this));
	}

	/** 调节音量 */
	void adjustVolume(float distanceY) {
		if (startVolume == -1) {
			startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (startVolume < 0) {
				startVolume = 0;
			}
			gestureOverlay.setVisibility(View.VISIBLE);
			overlayText.setVisibility(View.VISIBLE);
		}
		// The start is captured once per gesture, so distanceY is a fraction of the full range
		// measured from it. Example with maxVolume 15, start 6, distanceY 0.3: 6 + (int) 4.5 = 10,
		// clamped to 0..15, shown as 66%.
		int targetVolume = startVolume + (int) (distanceY * maxVolume);
		if (targetVolume > maxVolume) {
			targetVolume = maxVolume;
		} else if (targetVolume < 0) {
			targetVolume = 0;
		}
		// 设置浮层的图标
		if (targetVolume >= 10) {
			// Icon thresholds are absolute volume steps of 10 and 5, not fractions of maxVolume.
			overlayIcon.setImageResource(R.drawable.video_volumn_max);
		} else if (targetVolume >= 5 && targetVolume < 10) {
			overlayIcon.setImageResource(R.drawable.video_volumn_mid);
		} else if (targetVolume > 0 && targetVolume < 5) {
			overlayIcon.setImageResource(R.drawable.video_volumn_little);
		} else {
			overlayIcon.setImageResource(R.drawable.video_volumn_no);
		}
		double progress = (double) targetVolume / maxVolume;
		overlayText.setText((int) (progress * 100) + "%");
		// Flag 0 keeps the system volume panel hidden, so the overlay is the only feedback.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
	}

	/** 视频播放 */
	void playVideo(final String playurl) {
		if (isAudioFile(playurl)) {
			coverImage.setVisibility(View.VISIBLE);
		} else {
			coverImage.setVisibility(View.GONE);
		}
		// The listener is registered for this URL so onCacheAvailable reports its download; the
		// player only receives the local proxy address.
		proxyServer = TKOnlineApplication.getProxy(this);
		proxyServer.registerCacheListener(this, playurl);
		String proxyUrl = proxyServer.getProxyUrl(playurl);
		videoView.setVideoPath(proxyUrl, true);
		// currentSection must be set before this call, as onItemClick does.
		mediaController.setFileName(currentSection.getTitle());
	}

	/** 暂停播放 */
	private void pausePlayback() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	/** 调节亮度 */
	void adjustBrightness(float distanceY) {
		if (startBrightness < 0) {
			// The first call of a gesture reads the window brightness; 0 or below, including the
			// -1 meaning the system setting is used, starts from 0.5.
			startBrightness = getWindow().getAttributes().screenBrightness;
			if (startBrightness <= 0.0f) {
				startBrightness = 0.5f;
			}
			if (startBrightness < 0.01f) {
				startBrightness = 0.01f;
			}
			gestureOverlay.setVisibility(View.VISIBLE);
			overlayText.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Example: start 0.5 and distanceY 0.3 give 0.8, shown as 80% with the brightness_7 icon;
		// the result is clamped to 0.01..1.0.
		attributes.screenBrightness = startBrightness + distanceY;
		if (attributes.screenBrightness > 1.0f)
			attributes.screenBrightness = 1.0f;
		else if (attributes.screenBrightness < 0.01f)
			attributes.screenBrightness = 0.01f;
		getWindow().setAttributes(attributes);
		int progress = (int) (attributes.screenBrightness * 100);
		overlayText.setText("" + progress + "%");
		// Ten-point bands pick the icon; below 10% no branch matches and the previous icon stays.
		if (attributes.screenBrightness * 100 >= 90) {
			overlayIcon.setImageResource(R.drawable.video_brightness_full);
		} else if (attributes.screenBrightness * 100 >= 80
				&& attributes.screenBrightness * 100 < 90) {
			overlayIcon.setImageResource(R.drawable.video_brightness_7);
		} else if (attributes.screenBrightness * 100 >= 70
				&& attributes.screenBrightness * 100 < 80) {
			overlayIcon.setImageResource(R.drawable.video_brightness_6);
		} else if (attributes.screenBrightness * 100 >= 60
				&& attributes.screenBrightness * 100 < 70) {
			overlayIcon.setImageResource(R.drawable.video_brightness_5);
		} else if (attributes.screenBrightness * 100 >= 50
				&& attributes.screenBrightness * 100 < 60) {
			overlayIcon.setImageResource(R.drawable.video_brightness_4);
		} else if (attributes.screenBrightness * 100 >= 40
				&& attributes.screenBrightness * 100 < 50) {
			overlayIcon.setImageResource(R.drawable.video_brightness_3);
		} else if (attributes.screenBrightness * 100 >= 30
				&& attributes.screenBrightness * 100 < 40) {
			overlayIcon.setImageResource(R.drawable.video_brightness_2);
		} else if (attributes.screenBrightness * 100 >= 20
				&& attributes.screenBrightness * 100 < 30) {
			overlayIcon.setImageResource(R.drawable.video_brightness_1);
		} else if (attributes.screenBrightness * 100 >= 10
				&& attributes.screenBrightness * 100 < 20) {
			overlayIcon.setImageResource(R.drawable.video_brightness_lowest);
		}
	}

	/**
	 * 是否为音频文件
	 * 
	 * @param url
	 * @return
	 */
	private boolean isAudioFile(String url) {
		// Matches the extension anywhere in the lowercased URL, so a.MP3?t=1 counts; null or empty
		// gives false.
		return !TextUtils.isEmpty(url)
				&& (url.toLowerCase().contains(".mp3")
						|| url.toLowerCase().contains(".aac")
						|| url.toLowerCase().contains(".wma")
						|| url.toLowerCase().contains(".ogg") || url
						.toLowerCase().contains(".amr"));
	}

	/** 继续播放 */
	private void resumePlayback() {
		if (videoView != null) {
			videoView.start();
		}
	}

	/***
	 * 清除WindowManager布局属性
	 */
	private void clearFullScreenFlags() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Undoes the landscape state: FLAG_FULLSCREEN set in onConfigurationChanged, plus
		// FLAG_LAYOUT_NO_LIMITS.
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/** 重置手势操作状态 */
	final void resetGestureState() {
		// Restoring the -1 sentinels makes the next gesture recapture its start values.
		startVolume = -1;
		startBrightness = -1F;
		overlayHandler.removeMessages(MSG_DELAYED_RESET);
		overlayHandler.sendEmptyMessageDelayed(MSG_DELAYED_RESET, 1);
	}

	/** 界面关闭是需要结束播放 */
	@Override
	public void finish() {
		// 记录播放位置
		recordPosition();
		// setVideoPlayTime also reads the current position, so it too runs before stopPlayback.
		setVideoPlayTime();
		if (videoView != null) {
			videoView.stopPlayback();
		}
		super.finish();
	}

	/** 初始化视图中的控件 */
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("缓存课程视频列表");
		// The KEY_COURSE extra must be present; sections are loaded where courseId equals its id
		// as a string.
		course = (CourseInfo) getIntent().getSerializableExtra("KEY_COURSE");
		headerView = getViewById(R.id.header_view);
		ListView lvCacheVideo = getViewById(R.id.lv_cache_video);
		lvCacheVideo.setOnItemClickListener(this);
		try {
			DbUtils dbUtils = DbUtils.create(this, "cache_video.db");
			sections = dbUtils.findAll(Selector.from(SectionInfo.class)
					.where("courseId", "=", "" + course.getId()));
			adapter = new CacheVideoAdapter(this, sections);
			lvCacheVideo.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPlaying() {
		return videoView != null && videoView.isPlaying();
	}
	
	/** 返回按键 */
	@Override
	public void onBackPressed() {
		// In landscape, Back leaves full screen instead of closing.
		if (!mediaController.isPortrait()) {
			mediaController.quitFullScreen();
		} else {
			finish();
		}
	}

	/**
	 * 播放缓存回调接口
	 */
	@Override
	public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
		// Only a finished download is recorded: a preference flag keyed by the URL's hashCode,
		// plus a row in cache_video.db built from the section that plays this URL.
		if (percentsAvailable == 100) {
			PreferenceUtils.setPrefBoolean(this, "" + url.hashCode(), true);
			try {
				// Starts from currentSection; the loop replaces it with the last listed section
				// whose video equals the URL, so a download finishing after the user switched rows
				// is filed under its own section.
				SectionInfo section = currentSection;
				for (SectionInfo s : sections) {
					if (url.equals(s.getVideo())) {
						section = s;
					}
				}
				// A fresh SectionInfo holding only id, title, URL and course id is written with
				// saveOrUpdate.
				SectionInfo model = new SectionInfo();
				model.setId(section.getId());
				model.setTitle(section.getTitle());
				model.setVideo(url);
				model.setCourseId("" + course.getId());
				DbUtils dbUtils = DbUtils.create(this, "cache_video.db");
				dbUtils.saveOrUpdate(model);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtils.e("缓存完成====================================");
		}
	}

	/** 设置播放器的状态 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Decides by the controller's orientation state, not by newConfig.
		if (mediaController.isPortrait()) {
			clearFullScreenFlags();
			videoContainer.setLayoutParams(portraitLayoutParams);
			headerView.setVisibility(View.VISIBLE);
		} else {
			// Landscape: the portrait params are kept for later, the container takes the full
			// screen height, the header is hidden and the window goes full screen.
			portraitLayoutParams = (LinearLayout.LayoutParams) videoContainer
					.getLayoutParams();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, TDevice.getScreenHeight());
			videoContainer.setLayoutParams(params);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			headerView.setVisibility(View.GONE);
		}
	}

	/** 播放的时候屏幕不需要进入休眠状态 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while the activity is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_training_detil);
		ThemeManager.getInstance().apply(this);
		// initView must run before initViews, which reads the course it loads.
		this.initView();
		this.initViews();
		// 动态注册播放器播放结束时发出的广播
		playbackReceiver = new CacheVideoPlaybackReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talroza.ielts.course_playing_complete"); //课程结束
		intentFilter.addAction("com.talroza.ielts.course_pause");  //课程暂停
		intentFilter.addAction("com.talroza.ielts.course_goon_play"); //课程继续播放
		this.registerReceiver(playbackReceiver, intentFilter);
	}
	
	/** 播放结束，或者跳转到其他界面， 注销掉广播 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (playbackReceiver != null) {
			unregisterReceiver(playbackReceiver);
		}
		if (proxyServer != null) {
			proxyServer.unregisterCacheListener(this);
		}
	}
	
	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// Pauses only a running player and remembers that, so buffering end resumes only
			// playback paused here.
			if (isPlaying()) {
				pausePlayback();
				pausedForBuffering = true;
			}
			bufferingIndicator.setVisibility(View.VISIBLE);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (pausedForBuffering) {
				resumePlayback();
				pausedForBuffering = false;
			}
			bufferingIndicator.setVisibility(View.GONE);
			break;
		}
		// Returns true for every info code.
		return true;
	}

	/** item的点击事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		umengEvent("V429_241");
		// A tap on the loaded row toggles pause; the adapter gets the pause state and position so
		// it can redraw its rows.
		if (playingIndex == position) {
			if (playing) {
				videoView.pause();
				adapter.setInThePause(true);
				playing = false;
			} else {
				videoView.start();
				adapter.setInThePause(false);
				playing = true;
				adapter.setPlayingPosition(position);
			}
		} else {
			// A tap on another row makes it current and plays its video.
			adapter.setPlayingPosition(position);
			adapter.setInThePause(false);
			playingIndex = position;
			playing = true;
			currentSection = sections.get(position);
			playVideo(currentSection.getVideo());
		}
	}

	/** 如果播放失败或者暂停播放的时候，记录播放位置 */
	@Override
	protected void onPause() {
		super.onPause();
		if (currentSection != null) {
			// finish() has recorded the position before stopping playback, which resets it.
			if (!isFinishing()) {
				recordPosition();
			}
			boolean isAudio = isAudioFile(currentSection.getVideo());
			// Audio keeps playing while the activity is paused; only video is paused.
			if (!isAudio) {
				if (videoView.isPlaying()) {
					videoView.pause();
				}
			}
		}
	}

	/** 记录播放位置 */
	public void recordPosition() {
		if (currentSection != null) {
			int current = (int) videoView.getCurrentPosition();
			// Key example: section id 12 and URL hash -345 give lastPosition_12_-345.
			int videoIndex = currentSection.getVideo().hashCode();
			PersistentUtil.setGlobalValue("lastPosition_" + currentSection.getId() + "_"
					+ videoIndex, current);
		}
	}

	/** 记录视频播放的时间 */
	public void setVideoPlayTime() {
		// Only for purchased courses; positions under 5 seconds are not reported.
		if (currentSection != null && course.isIbuyed()) {
			long time = videoView.getCurrentPosition() / 1000;
			if (time >= 5) {// 播放5秒以内不记录时间
				HttpUtil httpUtil = new HttpUtil();
				httpUtil.cacheOnDisc(false);
				// Seconds use integer division: 65432 ms is sent as 65.
				String second = videoView.getCurrentPosition() / 1000 + "";
				BkzRequestParams params = new BkzRequestParams();
				MultipartEntity multipartEntity = new MultipartEntity();
				try {
					multipartEntity.addPart("courseid",
							new StringBody(course.getId() + ""));
					multipartEntity.addPart("partid",
							new StringBody(currentSection.getId() + ""));
					multipartEntity.addPart("second", new StringBody(second));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If building a part throws, the request is still sent with the parts added so
				// far.
				params.setBodyEntity(multipartEntity);
				httpUtil.send(HttpMethod.POST, AppConfig.URL_PVIDEO_BRTIME,
						params, new CacheVideoLoadListener(this));
			}
		}
	}
}
