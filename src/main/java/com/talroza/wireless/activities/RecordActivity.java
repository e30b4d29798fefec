/*
 * Records a short audio clip with tap-to-start and tap-to-stop, and returns its path and length to
 * the caller as a result. onClick switches on the static recordState, which is 1 while recording
 * and 2 otherwise. startRecording starts AudioRecorder and then posts countdown and level messages
 * to timerHandler and staggered messages to animHandler. stopRecording removes those messages,
 * stops the recorder, and then either rejects a short clip or finishes with a result. Elapsed time
 * is taken as MAX_DURATION minus remainingTime, and onPause and onDestroy reset everything so no
 * take outlives the screen.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioRecorder;

public class RecordActivity extends BaseActivity implements View.OnClickListener {
	
	/** 倒计时更新 */
	private static final int MSG_COUNTDOWN = 1;
	/**
	 * The timer message codes are posted only to timerHandler, so their values can overlap with
	 * the animation codes without clashing.
	 */
	private static final int MSG_LEVEL_UPDATE = 2;
	
	private static final int MSG_ANIM_TICK = 1;
	private static final int MSG_ANIM_STOP = 2;
	
	/**
	 * MAX_DURATION is the countdown's start value. A stop is rejected while remainingTime is still
	 * within MIN_DURATION of that value.
	 */
	private static int MAX_DURATION = 60;
	private static int MIN_DURATION = 2;
	
	/**
	 * recordState is static, so its value is shared by every instance of this screen; resetState
	 * and stopRecording set it back to 2.
	 */
	static int recordState = 2;
	
	private String recordFileName;
	int remainingTime = MAX_DURATION;
	private TextView statusText;
	TextView timeText;
	private ImageView levelBar;
	private int maxLevelBarSize;
	private int levelBarStep;
	
	ImageView ringImage1;
	ImageView ringImage2;
	ImageView ringImage3;
	Animation ringAnim1;
	Animation ringAnim2;
	Animation ringAnim3;
	/** 录音音量 */
	double amplitude;
	
	Handler timerHandler = new RecordAudioHandler(this);
	Handler animHandler = new RecordAnimHandler(this);;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		System.gc();
		bindViews();
		initView();
	}

	/**
	 * 初始化各个view
	 */
	private void bindViews(){
		// The level bar grows in 2.5dp steps, converted to pixels for the current screen density.
		levelBarStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
		maxLevelBarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());
		levelBar = getViewById(R.id.audio_level_bar);
		ringImage1 = getViewById(R.id.iv_audio_anim_ring1);
		ringImage2 = getViewById(R.id.iv_audio_anim_ring2);
		ringImage3 = getViewById(R.id.iv_audio_anim_ring3);
		View center = getViewById(R.id.record_center);
		center.setBackgroundResource(R.drawable.mic_bg);
	}
	
	/**
	 * Removes pending timer messages and clears recordFileName, so sendResult will not return a
	 * stale file. It neither stops the recorder nor the wave animation, so callers handle those
	 * themselves.
	 */
	private void resetState() {
		timerHandler.removeMessages(MSG_COUNTDOWN);
		timerHandler.removeMessages(MSG_LEVEL_UPDATE);
		recordState = 2;
		statusText.setText(R.string.record_tap_to_start);
		amplitude = 0;
		recordFileName = null;
		remainingTime = MAX_DURATION;
		timeText.setText(remainingTime+"\"");
	}

	@Override
	protected void initView() {
		super.initView();
		View audioBtn = getViewById(R.id.audio_icon);
		audioBtn.setOnClickListener(this);
		statusText = getViewById(R.id.textview_tap);
		timeText = getViewById(R.id.tv_record_seconds);
		timeText.setText(MAX_DURATION+"\"");
	}
	
	/**
	 * The old messages are removed before the countdown is reset, so a stale tick cannot change
	 * the new value.
	 */
	private void startRecording() {
		
		// 调用停止倒计时或停止更新音量的方法
		timerHandler.removeMessages(MSG_COUNTDOWN);
		timerHandler.removeMessages(MSG_LEVEL_UPDATE);
		umengEvent("record");
		remainingTime = MAX_DURATION;
		timeText.setText(MAX_DURATION + "\"");
		// 调用录音或停止录音方法
		statusText.setText(R.string.record_tap_to_stop);
		// The file name is fixed, so each take overwrites the previous one; sendResult reports it
		// under AppConfig.IMAGE_TEMP_DIR.
		recordFileName = "temprecord.aac";
		try {
			AudioRecorder.getInstence().start(recordFileName);// 开始录音
		} catch (Exception e) {

			e.printStackTrace();
			resetState();
			showToast("未发现录音机");
			return;
		}

		// recordState is set only after the recorder starts; on failure the catch block resets and
		// returns, leaving the screen idle.
		recordState = 1;
		// 倒计时
		timerHandler.sendEmptyMessage(MSG_COUNTDOWN);

		// 音量变化动画
		startWaveAnimation();
		timerHandler.sendEmptyMessageDelayed(MSG_LEVEL_UPDATE, 20L);
	}

	/**
	 * 停止录音
	 */
	final void stopRecording() {
		timerHandler.removeMessages(MSG_COUNTDOWN);
		timerHandler.removeMessages(MSG_LEVEL_UPDATE);
		AudioRecorder.getInstence().stop();
		recordState = 2;
		statusText.setText(R.string.record_tap_to_start);
		stopWaveAnimation();
		amplitude = 0.0;
		// With 60 and 2 the threshold is 58: remainingTime 59 or 58 is rejected, while 57 is
		// accepted and reported as VOICETIME 3.
		if (remainingTime >= MAX_DURATION - MIN_DURATION) {
			showToast("时间太短，录音失败");
			recordFileName = null;
		} else {
			sendResult();
		}
		
	}

	private void sendResult() {
		// recordFileName is null after a reset or a rejection; in that case nothing is returned
		// and the activity stays open.
		if(!StringUtils.isEmpty(recordFileName)){
			Intent intent = new Intent();// 创建Intent对象
			intent.putExtra("VOICEPATH", AppConfig.IMAGE_TEMP_DIR + recordFileName);
			intent.putExtra("VOICETIME", MAX_DURATION-remainingTime);
			setResult(RESULT_OK, intent);// 返回值
			finish();
		}
	}
	
	/**
	 * 开始动画
	 */
	private void startWaveAnimation(){
		animHandler.sendEmptyMessageDelayed(0, 0);
		animHandler.sendEmptyMessageDelayed(1, 1000);
		animHandler.sendEmptyMessageDelayed(2, 2000);
	}
	
	/**
	 * 停止动画
	 */
	private void stopWaveAnimation(){
		animHandler.sendEmptyMessage(3);
	}
	
	
	/**
	 * 更新音量进度
	 */
	final void updateLevelBar() {
		ViewGroup.LayoutParams params = levelBar.getLayoutParams();
		if (amplitude < 200) {
			params.height = levelBarStep;
		} else if (amplitude > 200 && amplitude < 400) {
			params.height = levelBarStep * 2;
		} else if (amplitude > 400 && amplitude < 800) {
			params.height = levelBarStep * 3;
		} else if (amplitude > 800 && amplitude < 1600) {
			params.height = levelBarStep * 4;
		} else if (amplitude > 1600 && amplitude < 3200) {
			params.height= levelBarStep * 5;
		} else if (amplitude > 3200 && amplitude < 5000) {
			params.height = levelBarStep * 6;
		} else if (amplitude > 5000 && amplitude < 7000) {
			params.height = levelBarStep * 7;
		} else if (amplitude > 7000 && amplitude < 10000) {
			params.height = levelBarStep * 8;
		} else if (amplitude > 10000 && amplitude < 14000) {
			params.height = levelBarStep * 9;
		} else if (amplitude > 14000 && amplitude < 17000) {
			params.height = levelBarStep * 10;
		} else if (amplitude > 17000 && amplitude < 20000) {
			params.height = levelBarStep * 11;
		} else if (amplitude > 20000 && amplitude < 24000) {
			params.height = levelBarStep * 12;
		} else if (amplitude > 24000 && amplitude < 28000) {
			params.height = levelBarStep * 13;
		} else if (amplitude > 28000) {
			params.height = levelBarStep * 14;
		}
		levelBar.setLayoutParams(params);
	}
	
	@Override
	public void onClick(View v) {
		// Any state other than 1, including the initial 2, starts a new take.
		if(recordState!=1){
			startRecording();
		}else{
			stopRecording();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The recorder is stopped here whatever the state, even when onPause has already stopped
		// it.
		AudioRecorder.getInstence().stop();
		resetState();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Replaces the default close transition with a fade-out.
		overridePendingTransition(0, R.anim.alpha_out);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// The recorder is stopped only mid-take, but the state is always reset, so a take left by
		// pausing is never returned.
		if (recordState == 1) {
			AudioRecorder.getInstence().stop();
		}
		resetState();
	}
}
