/*
 * Plays one voice clip at a time for list rows from a shared singleton. It tracks the current clip
 * (URL plus id) and its AudioPlayLayout. play2 uses that state to decide whether a tap stops the
 * clip, cancels a pending download or starts a new clip. A clip that is not cached is downloaded
 * first through download2; otherwise MediaPlayer plays it from disk. stop releases the player,
 * resets the row's layout and refreshes the adapter so rows redraw.
 */
package com.talroza.wireless.utils;

import android.media.MediaPlayer;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.views.AudioPlayLayout;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.security.MessageDigest;

/**
 * 音频播放辅助类
 * 
 */
public class AudioPlayHelper {

	/** 标记音频正在播放 */
	public final static int STATE_PLAY = 1;
	/** 标记音频停止播放 */
	public final static int STATE_STOP = 2;
	/** 标记音频正在下载中 */
	public final static int STATE_DOWN = 3;

	private int state = STATE_PLAY;

	private MediaPlayer mediaPlayer;

	AudioPlayLayout playLayout = null;
	BaseAdapter adapter;
	String audioUrl = null;
	int id = 0;
	private HttpHandler<File> downloadHandler;

	/**
	 * 音频播放展示控件处理，音频播放、音频停止、音频下载、音频播放展示更新
	 * 
	 * @param playLayout
	 * @param audioUrl
	 * @param allowCancleDownload
	 * @param id
	 * @param adapter
	 */
	final void play2(final AudioPlayLayout playLayout, String audioUrl,
			boolean allowCancleDownload, int id, BaseAdapter adapter) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			stop();
			// Tapping another URL, or the same URL under another id, stops the current clip and
			// falls through to start the new one. Tapping the same clip again only stops it.
			if (StringUtils.isEmpty(this.audioUrl) || !this.audioUrl.equals(audioUrl) || this.id != id || allowCancleDownload) {
				if (!StringUtils.isEmpty(this.audioUrl) && !allowCancleDownload) {
					// 当前播放对象不为空，清空当前播放对象
					this.audioUrl = null;
					this.id = 0;
				}

			} else {
				// 播放对象相同，停止后不再重新播放
				this.audioUrl = null;
				this.id = 0;
				return;
			}
		} else {
			// Not playing: unless the same row is still downloading the same clip, a previous row
			// left in the downloading state is cancelled and reset, and the new clip starts below.
			// Tapping the downloading row again cancels its download and stops. Both public play
			// overloads pass allowCancleDownload as false.
			if (StringUtils.isEmpty(this.audioUrl)
					|| !this.audioUrl.equals(audioUrl) || this.id != id
					|| this.playLayout == null || this.playLayout.getState() != STATE_DOWN
					|| allowCancleDownload) {
				// 上一个控件仍在下载时取消其下载并恢复界面
				
				if ((this.playLayout != null && this.playLayout.getState() == STATE_DOWN)) {
					
					if (!allowCancleDownload) {
						if (downloadHandler != null) {
							
							downloadHandler.cancel();
						}
						this.playLayout.setState(STATE_STOP);
					}
				}
			} else {
				if (downloadHandler != null) {
					downloadHandler.cancel();
				}
				// 下载对象相同取消下载，恢复界面
				this.playLayout.setState(STATE_STOP);
				return;
			}
		}

		if (StringUtils.isEmpty(audioUrl)) {
			return;
		}
		final String filename;
		this.playLayout = playLayout;
		this.audioUrl = audioUrl;
		this.id = id;
		this.adapter = adapter;
		// Paths containing the temp directory are local recordings and are played in place. Any
		// other URL maps to a cache file named AUDIO_CACHE_DIR/ plus 32 hex characters.
		if (audioUrl.contains(AppConfig.IMAGE_TEMP_DIR)) {
			filename = audioUrl;
		} else {
			filename = AppConfig.AUDIO_CACHE_DIR + "/" + generateName(this.audioUrl);
		}
		final File file = new File(filename);
		if (!file.exists()) {
			playLayout.setState(STATE_DOWN);
			state = STATE_DOWN;
			download2(filename);
			return;
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(filename);
			// prepare is synchronous, so the file is read before start. On failure a toast is
			// shown and the layout is not switched to the playing state.
			mediaPlayer.prepare();
			mediaPlayer.start();
			playLayout.setState(STATE_PLAY);
			state = STATE_PLAY;
		} catch (Exception e) {
			Toast.makeText(TKOnlineApplication.context(), "音频资源错误",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

		mediaPlayer.setOnCompletionListener(new AudioPlayCompletionListener(this));
	}

	/**
	 * 音频下載
	 * @param filename 音頻名
	 */
	private void download2(final String filename) {
		// The returned handle is kept so a later tap can cancel this download.
		downloadHandler = new HttpUtils().download(this.audioUrl, filename,
				true, new AudioPlayHelperDownloadCallback(this,filename));
	}

	private static AudioPlayHelper instance;

	/**
	 * 创建AudioPlayHelper对象
	 * @return AudioPlayHelper对象
	 */
	public static synchronized AudioPlayHelper getInstence() {
		if (instance == null) {
			instance = new AudioPlayHelper();
		}
		return instance;
	}

	private AudioPlayHelper() {
		mediaPlayer = null;
	}

	/**
	 * 生成文件名
	 * @param url 地址
	 * @return 文件md5
	 */
	protected String generateName(String url) {
		String fileName = "default";
		try {
			MessageDigest md = MessageDigest.getInstance("md5");
			md.update(url.getBytes());
			// MD5 yields 16 bytes, so the name is 32 hex characters. If hashing throws, the name
			// falls back to "default".
			fileName = toHexString(md.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}

	/**
	 * 获取音频地址
	 * @return 地址
	 */
	public String getAudioUrl() {
		return audioUrl;
	}

	/**
	 * 获取id
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 获取状态
	 * @return 状态
	 */
	public int getState() {
		return state;
	}

	/**
	 * 判断音频是否正在播放
	 * @return true：正在播放；false：反之
	 */
	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	/**
	 * 播放音頻
	 * @param playLayout 播放所在的控件对象类
	 * @param audioUrl 播放地址
	 * @param id 播放id
	 */
	public void play(AudioPlayLayout playLayout, String audioUrl, int id) {
		play2(playLayout, audioUrl, false, id, null);
	}

	/**
	 * 播放音頻
	 * @param playLayout 播放所在的控件对象类
	 * @param audioUrl 播放地址
	 * @param id 播放id
	 * @param adapter 播放适配器
	 */
	public void play(AudioPlayLayout playLayout, String audioUrl, int id,BaseAdapter adapter) {
		play2(playLayout, audioUrl, false, id, adapter);
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		if (playLayout != null) {
			playLayout.setState(STATE_STOP);
		}

		// The player is released whether it is still playing or has already finished.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			state = STATE_STOP;
		}
		// play2 replaces adapter on each call, with null from the three-argument play, so only the
		// adapter from the latest call is refreshed.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 转换为16进制字符串
	 * @param byteArray 字节数组
	 * @return string 值
	 */
	public String toHexString(byte[] byteArray) {
		final StringBuilder hexString = new StringBuilder(byteArray.length * 2);
		for (int i = 0; i < byteArray.length; i++) {
			// Each byte becomes two characters: 0x3A gives HEX_CHAR[3] then HEX_CHAR[10]. Masking
			// before the shift keeps negative bytes to indexes 0 to 15.
			hexString.append(AppConfig.HEX_CHAR[(byteArray[i] & 0xf0) >>> 4]);
			hexString.append(AppConfig.HEX_CHAR[byteArray[i] & 0xf]);
		}
		return hexString.toString();
	}

}
