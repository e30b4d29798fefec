/*
 * Plays one audio clip at a time from a shared singleton, updating the play/pause ImageView and
 * ProgressBar supplied with each play call. togglePlay compares the requested URL with the current
 * state to pause, resume, cancel a download or start a clip. Missing clips are downloaded to the
 * cache first, and preDownAudio can fetch a clip ahead of time without changing the current one.
 * Completion and download results go to callback objects that receive this helper. stop releases
 * the player and clears the current URL.
 */
package com.talroza.wireless.utils;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.common.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.security.MessageDigest;

/**
 * 
 * 音频播放辅助器
 * 
 */
public class AudioPlayHelperWithoutView {

	public final static int STATE_PLAY = 1;
	public final static int STATE_STOP = 2;
	public final static int STATE_DOWN = 3;
	public final static int STATE_PAUSE = 4;

	int state = STATE_PLAY;

	private MediaPlayer mediaPlayer;

	private ImageView imageView;
	ProgressBar progressBar;
	String audioUrl = null;
	AudioCompletedListener completedListener;
	private HttpHandler<File> downloadHandler;
	/**
	 * Playing the same URL pauses it, and playing another URL stops the current clip and goes on
	 * to start the new one. When nothing is playing, a paused clip with the same URL resumes where
	 * it was, and the same URL still downloading has its download cancelled before returning.
	 */
	final void togglePlay(String url) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			if (!StringUtils.isEmpty(audioUrl) && audioUrl.equals(url)) {
				// 相同，暂停播放
				mediaPlayer.pause();
				state = STATE_PAUSE;
				if (imageView != null) {
					imageView.setImageResource(R.drawable.icon_play);
				}
				return;
			} else if (!StringUtils.isEmpty(audioUrl)) {
				// 非空且不同
				this.audioUrl = null;
				stop();
			}
		} else {
			if (!StringUtils.isEmpty(audioUrl) && audioUrl.equals(url)
					&& state == STATE_PAUSE) {
				// url相同并且是暂停状态，直接播放
				mediaPlayer.start();
				if (imageView != null) {
					imageView.setImageResource(2130968619);
				}
				state = STATE_PLAY;
				return;
			} else if (!StringUtils.isEmpty(audioUrl) && audioUrl.equals(url)
					&& state == STATE_DOWN) {
				if (downloadHandler != null) {
					downloadHandler.cancel();
				}
				return;
			}
		}
		
		if (!StringUtils.isEmpty(url)) {
			if (mediaPlayer != null) {
				// stop runs before audioUrl is assigned below, because stop clears audioUrl.
				stop();
			}
			final String filename;
			audioUrl = url;
			// Paths inside the temp directory are local recordings played in place. Other URLs map
			// to the cache file named by the MD5 hex of the URL.
			if (url.contains(AppConfig.IMAGE_TEMP_DIR)) {
				filename = url;
			} else {
				filename = AppConfig.AUDIO_CACHE_DIR + "/"
						+ generateName(audioUrl);
			}
			final File file = new File(filename);
			if (!file.exists()) {
				state = STATE_DOWN;
				if(progressBar != null){
					progressBar.setVisibility(View.VISIBLE);
				}
				downloadAudio(filename);
				return;
			}
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(filename);
				mediaPlayer.prepare();
				mediaPlayer.start();
				state = STATE_PLAY;
				if (imageView != null) {
					imageView.setImageResource(2130968619);
				}
			} catch (Exception e) {
				Toast.makeText(TKOnlineApplication.context(), "音频资源错误",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

			mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
		}
	}

	/**
	 * 下载音频
	 * @param filename
	 */
	private void downloadAudio(final String filename) {
		downloadHandler =  new HttpUtils().download(this.audioUrl, filename, true,
				new AudioPlayDownloadCallback(this,filename));
	}
	
	/**
	 * Uses its own callback but stores its handle in downloadHandler, the same field togglePlay
	 * cancels.
	 */
	private void predownloadAudio(final String filename) {
		downloadHandler =  new HttpUtils().download(this.audioUrl, filename, true,
				new AudioPreloadCallback(this,filename));
	}

	private static AudioPlayHelperWithoutView instance;

	/**
	 * 创建AudioPlayHelperWithoutView对象
	 * @return 返回AudioPlayHelperWithoutView对象
	 */
	public static synchronized AudioPlayHelperWithoutView getInstence() {
		if (instance == null) {
			instance = new AudioPlayHelperWithoutView();
		}
		return instance;
	}

	private AudioPlayHelperWithoutView() {
		mediaPlayer = null;
	}

	/**
	 * 生成文件名
	 * @param url
	 * @return
	 */
	protected String generateName(String url) {
		String fileName = "default";
		try {
			MessageDigest md = MessageDigest.getInstance("md5");
			md.update(url.getBytes());
			fileName = toHexString(md.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public int getState() {
		return state;
	}

	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	public void play(String audioUrl, ProgressBar progressBar, ImageView iv) {
		// The views are replaced before togglePlay, so any stop it triggers updates the new views.
		// This overload keeps any completedListener set by an earlier call.
		this.imageView = iv;
		this.progressBar = progressBar;
		togglePlay(audioUrl);
	}

	public void play(String audioUrl, ProgressBar progressBar, ImageView iv,
			AudioCompletedListener completedListener) {
		this.imageView = iv;
		this.progressBar = progressBar;
		this.completedListener = completedListener;
		togglePlay(audioUrl);
	}

	public void preDownAudio(String audioUrl) {
		final String filename ;
		// Maps the URL to the same file togglePlay uses, so a later play finds it present. Nothing
		// is fetched when the file already exists.
		if (audioUrl.contains(AppConfig.IMAGE_TEMP_DIR)) {
			filename = audioUrl;
		} else {
			filename = AppConfig.AUDIO_CACHE_DIR + "/"
					+ generateName(audioUrl);
		}
		
		final File file = new File(filename);
		if (!file.exists()) {
			// audioUrl is set only for the download call, then the current item is restored.
			final String currentUrl = this.audioUrl;
			this.audioUrl = audioUrl;
			predownloadAudio(filename);
			this.audioUrl = currentUrl;
		}
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		// Does nothing when no player exists, leaving the URL, state and views untouched, for
		// example while a download is pending.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			state = STATE_STOP;
			audioUrl = null;
			if(progressBar != null){
				progressBar.setVisibility(View.GONE);
			}
			
			if (imageView != null) {
				imageView.setImageResource(R.drawable.icon_puase);
			}
		}
	}

	/**
	 * 转换16进制
	 * @param byteArray
	 * @return
	 */
	public String toHexString(byte[] byteArray) {
		final StringBuilder hexString = new StringBuilder(byteArray.length * 2);
		for (int i = 0; i < byteArray.length; i++) {
			// Each byte becomes two characters, such as 0x3A giving HEX_CHAR[3] then HEX_CHAR[10].
			// The mask keeps negative bytes within indexes 0 to 15.
			hexString.append(AppConfig.HEX_CHAR[(byteArray[i] & 0xf0) >>> 4]);
			hexString.append(AppConfig.HEX_CHAR[byteArray[i] & 0xf]);
		}
		return hexString.toString();
	}

	/**
	 * 播放完毕监听器
	 * 
	 */
	public interface AudioCompletedListener {
		
		/**
		 * 播放完毕处理
		 */
		public void onAudioComplete();
	}
}
