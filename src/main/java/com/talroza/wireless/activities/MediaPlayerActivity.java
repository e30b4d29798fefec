/*
 * Plays one video or audio item in the Vitamio VideoView through the application's
 * HttpProxyCacheServer, so the file is cached while it streams. The item comes either from a
 * SectionInfo and CourseInfo in the intent or from plain MediaUrl and MediaTitle extras. Only the
 * SectionInfo path saves cache records, positions and watched time. onInfo and onBufferingUpdate
 * drive the buffering bar and texts, onCacheAvailable records a fully cached section, and onPause
 * and onDestroy save the position and report seconds watched. adjustVolume, adjustBrightness and
 * resetGestureState stay package-visible for the gesture and touch listeners built in initView,
 * and they share the initialVolume and initialBrightness baselines.
 */
package com.talroza.wireless.activities;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.CustomMediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.File;

public class MediaPlayerActivity extends BaseActivity implements CacheListener, OnBufferingUpdateListener, OnInfoListener {
	/**
	 * Queued by resetGestureState, which drops any pending copy first, so at most one is waiting.
	 */
	private static final int MSG_HIDE_OVERLAY = 0;
	VideoView videoView;
	/** BufferingBar, BufferSpeed, BufferPercent */
	private TextView bufferSpeedText;
	private TextView bufferPercentText;
	private ProgressBar bufferingBar;
	private CustomMediaController mediaController;
	private String videoUrl;// 视频地址
	private String mediaTitle;// 视频标题
	private AudioManager audioManager;
	/**
	 * -1 marks that no volume gesture is in progress; adjustVolume reads the current stream volume
	 * only on the first call after a reset.
	 */
	private int maxVolume, initialVolume = -1;
	/**
	 * Same sentinel for brightness; adjustBrightness tests it with < 0.
	 */
	private float initialBrightness = -1;
	View overlayView;
	private ImageView overlayIcon;
	TextView overlayText;
	GestureDetector gestureDetector;
	private Handler handler = new MediaControlsHandler(this);
	private CourseInfo courseInfo;
	/** Set when buffering paused the video, so that only such a pause ends with the buffering. */
	private boolean pausedForBuffering;
	SectionInfo section;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Vitamio.isInitialized(this);
		setContentView(R.layout.activity_media_player);
		// initView must run first, since playVideo configures the videoView and mediaController
		// that it creates.
		initView();
		playVideo();
	}

	private void playVideo() {
		section = (SectionInfo) getIntent().getSerializableExtra("SectionInfo");
		courseInfo = (CourseInfo) getIntent().getSerializableExtra("CourseInfo");
		// A SectionInfo extra wins over the MediaUrl and MediaTitle extras, and only this branch
		// passes the course to the view.
		if(section!=null){
			videoUrl = section.getVideo();
			mediaTitle = section.getTitle();
			videoView.setCourseInfo(courseInfo);
		}else{
			videoUrl = getIntent().getStringExtra("MediaUrl");
			mediaTitle = getIntent().getStringExtra("MediaTitle");
		}
		if (StringUtils.isEmpty(videoUrl)) {
			showToast("视频地址有误");
			finish();
		} else {
			HttpProxyCacheServer proxyCacheServer = TKOnlineApplication.getProxy(MediaPlayerActivity.this);
			// The listener is registered under the original address while the view plays the proxy
			// address, so onCacheAvailable reports the cache of the file being played.
			proxyCacheServer.registerCacheListener(this, videoUrl);
			String videoProxyUrl = proxyCacheServer.getProxyUrl(videoUrl);
			videoView.setVideoPath(videoProxyUrl, false);
			mediaController.setVideoName(mediaTitle);
			videoView.setMediaController(mediaController);
			videoView.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);
			videoView.requestFocus();
			videoView.setOnInfoListener(this);
			videoView.setOnBufferingUpdateListener(this);
			videoView.setOnPreparedListener(new MediaPreparedListener(this));
		}
	}

	@Override
	protected void initView() {
		videoView = (VideoView) findViewById(R.id.media_video);
		mediaController = new CustomMediaController(this, videoView, this);
		mediaController.setVideoName("");
		bufferingBar = (ProgressBar) findViewById(R.id.probar);
		bufferSpeedText = (TextView) findViewById(R.id.download_rate);
		bufferPercentText = (TextView) findViewById(R.id.load_rate);
		overlayView = (RelativeLayout) findViewById(R.id.overlay_view);
		overlayIcon = (ImageView) findViewById(R.id.overlay_icon);
		overlayText = (TextView) findViewById(R.id.overlay_bottom_text);
		overlayText.setVisibility(View.GONE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		gestureDetector = new GestureDetector(this, new MediaPlayerGestureListener(this));
		getViewByIdToClick(R.id.overlay_layout).setOnTouchListener(new MediaPlayerTouchListener(this));
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// Buffering start pauses only a playing video, and buffering end starts only a video
			// that buffering paused.
			if (videoView.isPlaying()) {
				videoView.pause();
				pausedForBuffering = true;
				bufferingBar.setVisibility(View.VISIBLE);
				bufferSpeedText.setText("");
				bufferPercentText.setText("");
				bufferSpeedText.setVisibility(View.VISIBLE);
				bufferPercentText.setVisibility(View.VISIBLE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (pausedForBuffering) {
				videoView.start();
				pausedForBuffering = false;
			}
			bufferingBar.setVisibility(View.GONE);
			bufferSpeedText.setVisibility(View.GONE);
			bufferPercentText.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// extra is shown as the download rate with a kb/s suffix; the trailing spaces only pad
			// the text.
			bufferSpeedText.setText(extra + "kb/s" + "  ");
			break;
		}
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		// The percent is written on every update but is visible only between buffering start and
		// end, since onInfo toggles the text's visibility.
		bufferPercentText.setText(percent + "%");
	}

	
	@Override
	public void onCacheAvailable(File cacheFile, String now, int percentsAvailable) {
		// Runs only once caching reaches 100 percent, and only for items opened from a
		// SectionInfo.
		if (percentsAvailable == 100 && section!=null) {// 缓存完成
			// 只要判断这个value是否true表示该视频是否已经下载完毕
			PreferenceUtils.setPrefBoolean(this, now.hashCode() + "", true);
			// 存入数据库
			try {
				// The saved copy takes its video address from now, the address the cache reported,
				// and its course id from courseInfo. Any exception while building or saving it is
				// printed and dropped, after the preference flag above has already been set.
				SectionInfo sectionInfo = new SectionInfo();
				sectionInfo.setId(section.getId());
				sectionInfo.setTitle(section.getTitle());
				sectionInfo.setVideo(now);
				sectionInfo.setCourseId(courseInfo.getId() + "");
				DbUtils db = DbUtils.create(MediaPlayerActivity.this, "cache_video.db");
				db.saveOrUpdate(sectionInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtils.e("缓存完成====================================");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Every click routed here toggles the media controls after BaseActivity's own handling.
		videoView.toggleMediaControlsVisiblity();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Watched time and position are read before stopPlayback below, while the view still holds
		// its current position; recordPosition runs here only for purchased courses.
		setVideoPlayTime();
		if (courseInfo != null && courseInfo.isIbuyed())
			recordPosition();
		if (videoView != null)
			videoView.stopPlayback();
		// Balances the registration in playVideo so the proxy no longer reports to this activity.
		TKOnlineApplication.getProxy(MediaPlayerActivity.this).unregisterCacheListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Audio keeps playing when the activity is paused; only video records its position and
		// pauses.
		if (!isAudio(videoUrl)) {
			recordPosition();
			videoView.pause();
		}

	}

	public void recordPosition() {
		if (section != null) {
			int position = (int) videoView.getCurrentPosition();
			// The key combines the section id and the hash of its video address, so a section
			// whose address changes starts without a saved position.
			PersistentUtil.setGlobalValue("lastPosition_" + section.getId() + "_" + section.getVideo().hashCode(), position);
		}
	}

	public void setVideoPlayTime() {
		// Reports only for a section of a purchased course.
		if (section != null && courseInfo.isIbuyed()) {
			// Integer division drops the fraction: 4999 ms gives 4 and is skipped, while 5000 ms
			// gives 5 and is sent.
			if (videoView != null && videoView.getCurrentPosition() / 1000 >= 5) {// 时间不少于5秒才提交
				HttpUtil httpUtil = new HttpUtil();
				httpUtil.cacheOnDisc(false);
				String seconds = videoView.getCurrentPosition() / 1000 + "";
				BkzRequestParams params = new BkzRequestParams();
				MultipartEntity multipartEntity = new MultipartEntity();
				// If building a part throws, the error is printed and the request is still sent
				// with the parts added so far.
				try {
					multipartEntity.addPart("courseid", new StringBody(courseInfo.getId() + ""));
					multipartEntity.addPart("partid", new StringBody(section.getId() + ""));
					multipartEntity.addPart("second", new StringBody(seconds));
				} catch (Exception e) {
					e.printStackTrace();
				}
				params.setBodyEntity(multipartEntity);
				httpUtil.send(HttpRequest.HttpMethod.POST, AppConfig.URL_PVIDEO_BRTIME, params, new MediaPlayerNoopLoadListener(this));
			}
		}
	}

	/**
	 * Sets the music stream volume from a gesture fraction of maxVolume added to the volume
	 * captured at the first call since resetGestureState. With maxVolume 15, a starting volume of
	 * 6 and percent 0.3, 4.5 truncates to 4, so v is 10, the n2_p_101 icon is chosen and the text
	 * reads 66%.
	 */
	void adjustVolume(float percent) {
		if (initialVolume == -1) {
			initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (initialVolume < 0)
				initialVolume = 0;
			overlayView.setVisibility(View.VISIBLE);
			overlayText.setVisibility(View.VISIBLE);
		}
		int v = (int) (maxVolume * percent) + initialVolume;
		// Clamped to 0..maxVolume, so a large negative percent drags the volume to 0 but not
		// below.
		if (v > maxVolume) {
			v = maxVolume;
		} else if (v < 0)
			v = 0;
		// The icon steps use the absolute levels 10, 5 and 1 rather than a share of maxVolume.
		if (v >= 10)
			overlayIcon.setImageResource(R.drawable.n2_p_101);
		else if (v >= 5 && v < 10)
			overlayIcon.setImageResource(R.drawable.n1_p_81);
		else if (v > 0 && v < 5)
			overlayIcon.setImageResource(R.drawable.n1_p_61);
		else
			overlayIcon.setImageResource(R.drawable.n1_p_41);
		double percentage = ((double) v) / maxVolume * 100;
		overlayText.setText(((int) percentage) + "%");
		// Flags 0 changes the volume without showing the system volume panel.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
	}

	/**
	 * Clears both baselines so the next gesture re-reads the current volume and brightness. It
	 * then queues MSG_HIDE_OVERLAY after 1 ms, dropping any still-pending copy first.
	 */
	@SuppressWarnings("deprecation")
	final void resetGestureState() {
		initialVolume = -1;
		initialBrightness = -1;
		handler.removeMessages(MSG_HIDE_OVERLAY);
		handler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 1);
	}

	/**
	 *@description 判断是否是音频文件
	 */
	private boolean isAudio(String url) {
		// The extensions match anywhere in the lowercased address, so a path like song.MP3?t=1
		// counts as audio; null or empty gives false.
		return !TextUtils.isEmpty(url) && (url.toLowerCase().contains(".mp3") || url.toLowerCase().contains(".aac")
				|| url.toLowerCase().contains(".wma") || url.toLowerCase().contains(".ogg") || url.toLowerCase().contains(".amr"));
	}

	/**
	 * Adds percentage to the window brightness captured at the first call since resetGestureState.
	 * A negative window value means the system default, so that case and zero both start from 0.5,
	 * and values between 0 and 0.01 are raised to 0.01. From 0.5, a percentage of 0.3 gives 0.8,
	 * shown as 80% with icon n2_p_9.
	 */
	@SuppressWarnings("deprecation")
	final void adjustBrightness(float percentage) {
		if (initialBrightness < 0) {
			initialBrightness = getWindow().getAttributes().screenBrightness;
			if (initialBrightness <= 0.0f) {
				initialBrightness = 0.5f;
			}
			if (initialBrightness < 0.01f) {
				initialBrightness = 0.01f;
			}
			overlayView.setVisibility(View.VISIBLE);
			overlayText.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = initialBrightness + percentage;
		// Clamped so the window brightness stays between 0.01 and 1.0.
		if (lp.screenBrightness > 1.0f) {
			lp.screenBrightness = 1.0f;
		} else if (lp.screenBrightness < 0.01f) {
			lp.screenBrightness = 0.01f;
		}
		getWindow().setAttributes(lp);
		overlayText.setText(((int) (lp.screenBrightness * 100)) + "%");
		// Icons step per tenth; below 10 percent no branch matches and the previous icon stays.
		if (lp.screenBrightness * 100 >= 90)
			overlayIcon.setImageResource(R.drawable.n2_p_10);
		else if (lp.screenBrightness * 100 >= 80 && lp.screenBrightness * 100 < 90)
			overlayIcon.setImageResource(R.drawable.n2_p_9);
		else if (lp.screenBrightness * 100 >= 70 && lp.screenBrightness * 100 < 80)
			overlayIcon.setImageResource(R.drawable.n2_p_8);
		else if (lp.screenBrightness * 100 >= 60 && lp.screenBrightness * 100 < 70)
			overlayIcon.setImageResource(R.drawable.n2_p_7);
		else if (lp.screenBrightness * 100 >= 50 && lp.screenBrightness * 100 < 60)
			overlayIcon.setImageResource(R.drawable.n2_p_6);
		else if (lp.screenBrightness * 100 >= 40 && lp.screenBrightness * 100 < 50)
			overlayIcon.setImageResource(R.drawable.n2_p_5);
		else if (lp.screenBrightness * 100 >= 30 && lp.screenBrightness * 100 < 40)
			overlayIcon.setImageResource(R.drawable.n2_p_4);
		else if (lp.screenBrightness * 100 >= 20 && lp.screenBrightness * 100 < 30)
			overlayIcon.setImageResource(R.drawable.n2_p_3);
		else if (lp.screenBrightness * 100 >= 10 && lp.screenBrightness * 100 < 20)
			overlayIcon.setImageResource(R.drawable.n2_p_2);
	}
}
