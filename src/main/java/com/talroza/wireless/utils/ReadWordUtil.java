/*
 * Plays an English word's pronunciation. readWord strips markup tags and apostrophes, builds a
 * URL, and plays a cached file named by that URL's hash if one exists. Otherwise it downloads the
 * audio or, when the local word-audio database opened, starts a WordAudioThread. All state is
 * static and shared by one instance from getInstence. Playback is prepared asynchronously and
 * starts in onPrepared unless stopRead ran first.
 */
package com.talroza.wireless.utils;

import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.lidroid.xutils.HttpUtils;

import java.io.File;

public class ReadWordUtil implements MediaPlayer.OnPreparedListener{
	// 单词发音的地址可由系统属性 talroza.wordvoice 指定（如指向本机的替身）
	static final String VOICE_URL = System.getProperty("talroza.wordvoice", "http://dict.youdao.com/dictvoice?audio=");

	/**
	 * Created only in the constructor, so getInstence must run before the static methods touch it.
	 */
	private static MediaPlayer player;
	public static ReadWordUtil mReadWordUtil;
	
	private static String currentUrl;//将要播放的url
	private static boolean stopped=false;//是否结束播放
	
	static SQLiteDatabase database;
	
	private ReadWordUtil(){
		player=new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
	
		try {
			// If the database file is absent, database stays null and audio is downloaded instead.
			if (new File(AppConfig.WORD_AUDIO_DB_PATH).exists()) {
				database = SQLiteDatabase.openDatabase(
						AppConfig.WORD_AUDIO_DB_PATH, null, SQLiteDatabase.OPEN_READONLY+SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static void playIfCached(String url){
		// Plays only if url is still the latest requested word, so finished playback requests for
		// older words are ignored.
		if (currentUrl.equals(url)) {
			try {
				player.reset();
				player.setDataSource(AppConfig.AUDIO_CACHE_DIR+"/"+url.hashCode());
				player.prepareAsync();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}
	static String audioUrl=null;
	private static void fetchAndPlay(String str) {
		// For example, "<udl>it's</udl>" becomes "its".
		String word=str.replaceAll("<udl>", "");
		word=word.replaceAll("</udl>", "");
		word=word.replaceAll("<fr>", "");
		word=word.replaceAll("</fr>", "");
		word=word.replaceAll("'","");
		audioUrl=VOICE_URL+TkTextUtil.utf8UrlEncode(word);
		
		if (database==null) {
			if (TDevice.hasInternet()) {
				downloadAudio();
			} else {
				Toast.makeText(TKOnlineApplication.context(), "音频读取失败", Toast.LENGTH_SHORT).show();
			}
		}else {
			WordAudioThread wordAudioThread=new WordAudioThread(str);
			wordAudioThread.start();
		}
	}
	
	static void downloadAudio() {
		new HttpUtils().download(audioUrl,AppConfig.AUDIO_CACHE_DIR+"/"+audioUrl.hashCode(), true,true, new ReadWordDownloadCallback());
	}
	/**
	 * 
	 * @return ReadWordUtil实例
	 */
	public synchronized static ReadWordUtil getInstence(){
		if (mReadWordUtil==null) {
			mReadWordUtil=new ReadWordUtil();
		}
		return mReadWordUtil;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// stopRead may set stopped while preparation runs; this check stops that playback from
		// starting.
		if (!stopped) {
			player.start();
		}
	}
	/**
	 * 英文音频播放
	 * @param str 要朗读的英文
	 */
	public void readWord(String str){
		if (str==null) {
			return ;
		}
		stopped=false;
		String word=str.replaceAll("<udl>", "");
		word=word.replaceAll("</udl>", "");
		word=word.replaceAll("<fr>", "");
		word=word.replaceAll("</fr>", "");
		word=word.replaceAll("'","");
		String url=VOICE_URL+TkTextUtil.utf8UrlEncode(word);
		currentUrl=url;
		File f=new File(AppConfig.AUDIO_CACHE_DIR+"/"+url.hashCode());
		if (f.exists()) {
			playIfCached(url);
		} else {
			fetchAndPlay(str);
		}
	}
	
	/**
	 * 停止音频播放
	 */
	public void stopRead(){
		stopped=true;
		if (player!=null) {
			if(player.isPlaying()){
				player.stop();
			}
		}
	}
}
