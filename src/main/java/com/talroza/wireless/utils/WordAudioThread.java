/*
 * Worker thread that finds the audio for one word. It looks the word up in the local word
 * database. On a hit, it writes the stored audio blob into the audio cache and plays it from
 * there. On a miss, it calls ReadWordUtil.downloadAudio. If any step throws, it downloads when the
 * device is online and otherwise shows a failure toast on the main thread.
 */
package com.talroza.wireless.utils;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.lidroid.xutils.util.LogUtils;

final class WordAudioThread extends Thread{
	final String word;
	WordAudioThread(String word){
		this.word = word;
	}
	@Override
	public void run() {
		Cursor cursor;
		try{
			boolean flag = false;
			// The query is parameterised with the word, and only the first matching row is used.
			cursor = ReadWordUtil.database.rawQuery("select * from bkzword where word=?", new String[]{word});
			if(cursor.moveToNext()){
				LogUtils.w("找到这个单词的发音了======" + word);
				flag = true;
				byte[] data = cursor.getBlob(cursor.getColumnIndex("audio"));
				// The file is named after the decimal hashCode of the shared
				// ReadWordUtil.audioUrl, and it is written before playIfCached is called with that
				// same URL.
				FileUtil.saveFile(
						AppConfig.AUDIO_CACHE_DIR,
						""
								+ ReadWordUtil.audioUrl.hashCode(),
						data);
				ReadWordUtil.playIfCached(ReadWordUtil.audioUrl);
			}
			// not in the local word database: fetch the audio instead
			if(!flag){
				ReadWordUtil.downloadAudio();
			}
			cursor.close();
		}catch(Exception e){
			if(TDevice.hasInternet()){
				ReadWordUtil.downloadAudio();
			}else{
				// A toast needs the main thread's looper, which this worker thread has not.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(TKOnlineApplication.context(), "音频读取失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
			e.printStackTrace();
		}
	}
}
