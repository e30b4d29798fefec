/*
 * Bottom dialog that records audio. One button toggles between starting and stopping a recording
 * through the AudioRecorder singleton, and a cancel button dismisses the dialog. Starting resets
 * the countdown, names the file after the current time and posts tick, timeout and progress
 * messages to two handlers that hold this dialog. Stopping removes those messages, stops the
 * recorder, and then either rejects a too-short clip or reports the path and elapsed seconds to
 * OnRecordCompleteListener and dismisses. Recording state and maximum length are static fields,
 * and methods that touch views need onCreate to have run first.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.utils.StringUtils;

/**
 * 录音窗口
 * 录音的结果通过OnRecordCompleteListener回传，参数为录音文件路径和录音时长
 */
public class RecordDialog extends Dialog implements View.OnClickListener {
	
	/*录音状态*/
	private final static int STATE_RECORDING = 0x01;	// 正在录音
	private final static int STATE_IDLE = 0x02;			// 当前不录音
	
	/*消息类型*/
	private final static int MSG_TICK = 0x01;		// 音量计时器
	private final static int MSG_TIMEOUT = 0x02;	// 时间结束

	
	/**
	 * Static, so one value is shared by every RecordDialog; onClick reads it to choose between
	 * start and stop.
	 */
	static int recordState = STATE_IDLE;	// 默认状态为非录音状态
	/**
	 * Written by every constructor call, so creating a new dialog changes the limit seen by any
	 * existing one.
	 */
	private static int maxSeconds = 60;		// 录音最大时长，默认60
	private static int minSeconds = 2;		// 录音最小时长，默认2
	private ImageView volumeView;			// 音量刻度表
	private TextView statusText;			// 录音状态提示文本
	TextView timerText;						// 录音计时器
	/**
	 * Set in initViews to 2.5dp in pixels; updateVolumeView multiplies it by 1 to 14.
	 */
	private int barUnitHeight;				// 一个音量单位的高度
	
	ImageView waveTop,						// 上波形
		waveMiddle,							// 中波形
		waveBottom;							// 下波形
	
	Animation pulseAnimation,
		fadeAnimation,
		scaleAnimation;
	
	double volumeLevel;				// 音量级别
	/**
	 * Field initializers run before the constructor body, so this takes maxSeconds as it was
	 * before this dialog's constructor stored its own value; startRecording and resetState
	 * reassign it. Elapsed time is maxSeconds minus this value.
	 */
	int remainingSeconds = maxSeconds;		// 剩余录音时间	
		
	/**
	 * Both handlers receive this dialog; tick and timeout messages go to the first, progress
	 * messages 0 to 3 to the second.
	 */
	Handler tickHandler = new RecordTimerHandler(this);
	Handler progressHandler = new RecordAnimationHandler(this);
	private String recordFileName; // 录音文件名
	public OnRecordCompleteListener listener;

    /**
     * 构造函数
     * @param context
     */
	public RecordDialog(Context context, int maxSeconds, OnRecordCompleteListener l) {
		super(context, R.style.dialog_chat_menu_style);
		// Stores into the static field, not a per-dialog copy.
		RecordDialog.maxSeconds = maxSeconds;
		listener = l;
	}

    /**
     * 初始化view
     */
	private void initViews() {
		// Converts 2.5dp to pixels for the screen density and truncates to int, e.g. at density
		// 2.0 this gives 5px.
		barUnitHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, 
				getContext().getResources().getDisplayMetrics());
		volumeView = (ImageView) findViewById(R.id.ivw_volume_value);	
		waveTop = (ImageView) findViewById(R.id.ivw_wave_top);
		waveMiddle = (ImageView) findViewById(R.id.ivw_wave_middle);
		waveBottom = (ImageView) findViewById(R.id.ivw_wave_bottom);
		View sliderRuler =  findViewById(R.id.rel_middle_line);
		sliderRuler.setBackgroundResource(R.drawable.horizental_ruler);
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		findViewById(R.id.btn_hold_talk).setOnClickListener(this);
		findViewById(R.id.tv_ip_cancel).setOnClickListener(this);
		statusText = (TextView) findViewById(R.id.tv_status);
		timerText = (TextView) findViewById(R.id.tv_timer);
		// Shows the full limit with a trailing quote mark, e.g. 60".
		timerText.setText(maxSeconds + "\"");
	}
	
	/**
	 * 重置费按钮状态
	 */
	@SuppressWarnings("deprecation")
	private void resetState() {
		// Pending tick and timeout messages are removed first so none is delivered after the
		// reset.
		tickHandler.removeMessages(MSG_TICK);
		tickHandler.removeMessages(MSG_TIMEOUT);
		recordState = STATE_IDLE;
		statusText.setText(R.string.record_ready);
		volumeLevel = 0;
		// Cleared so completeRecording, which checks for an empty name, reports nothing after a
		// reset.
		recordFileName = null;
		remainingSeconds = maxSeconds;
		timerText.setText(remainingSeconds + "\"");
	}

	/**
	 * 开始录音
	 */
	private void startRecording() {
		// Messages left from an earlier run are removed before the countdown restarts at
		// maxSeconds.
		tickHandler.removeMessages(MSG_TICK);
		tickHandler.removeMessages(MSG_TIMEOUT);
		remainingSeconds = maxSeconds;
		timerText.setText(maxSeconds + "\"");
		statusText.setText(R.string.recording);
		// A timestamp name differs from earlier clips; the listener later receives it prefixed
		// with AppConfig.IMAGE_TEMP_DIR.
		recordFileName = System.currentTimeMillis() + ".aac";
		// If the recorder throws, the dialog is reset, a toast is shown and recordState never
		// becomes recording, so the next click tries to start again.
		try {
			AudioRecorder.getInstence().start(recordFileName);
		} catch (Exception e) {
			e.printStackTrace();
			resetState();
			Toast.makeText(getContext(), "未发现录音机", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only reached after start returned without an exception.
		recordState = STATE_RECORDING;
		tickHandler.sendEmptyMessage(MSG_TICK);
		startProgressTimers(); // 开始进度计时器
		// The timeout message is posted 20 ms after the first tick.
		tickHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 20);
	}
	
	/**
	 * 停止录音
	 */
	final void stopRecording() {
		// Messages, recorder and state are all cleared before the length check, so a rejected clip
		// still leaves the dialog idle.
		tickHandler.removeMessages(MSG_TICK);
		tickHandler.removeMessages(MSG_TIMEOUT);
		AudioRecorder.getInstence().stop();
		recordState = STATE_IDLE;
		statusText.setText(R.string.record_ready);
		stopProgressTimers(); // 停止进度计时器
		volumeLevel = 0;
		// Rejects a clip whose elapsed time, maxSeconds - remainingSeconds, is at most minSeconds;
		// with 60 and 2, a remaining value of 58 or more means 2 s or less and the file name is
		// dropped.
		if(remainingSeconds >= maxSeconds - minSeconds) {
			Toast.makeText(getContext(), "时间太短，录音失败", Toast.LENGTH_SHORT).show();
			recordFileName = null;
		}else {
			completeRecording();
		}
	}
	
	/**
	 * 录音完成操作
	 * 1.回调录音完成监听器
	 * 2.关闭窗口
	 */
	private void completeRecording() {
		// With an empty name nothing is reported and the dialog stays open; the reported length is
		// maxSeconds - remainingSeconds.
		if(!StringUtils.isEmpty(recordFileName)) {
			if(listener != null) {
				listener.OnRecordComplete(AppConfig.IMAGE_TEMP_DIR + recordFileName, maxSeconds - remainingSeconds);
			}
			dismiss();
		}
	}
	/*
	 * 开始进度计时器
	 */
	private void startProgressTimers() {
		// Posts progress messages 0, 1 and 2 at 0, 1000 and 2000 ms; message 3 in
		// stopProgressTimers is the counterpart.
		progressHandler.sendEmptyMessageDelayed(0, 0);
		progressHandler.sendEmptyMessageDelayed(1, 1000);
		progressHandler.sendEmptyMessageDelayed(2, 2000);
	}
	
	/**
	 * 结束进度工作
	 */
	private void stopProgressTimers() {
		progressHandler.sendEmptyMessage(3);
	}
	
	/**
	 * 更新音量显示图
	 */
	@SuppressWarnings("deprecation")
	final void updateVolumeView() {
		// volumeLevel is mapped by range to 1 to 14 bar units; e.g. 1000 falls in 800 to 1600 and
		// gives 4 units, 10dp. Levels below 200 give one unit, levels above 28000 give 14.
		ViewGroup.LayoutParams params = volumeView.getLayoutParams();
		if( volumeLevel < 200.0) {
			params.height = barUnitHeight;
		}
		else if (volumeLevel > 200.0 && volumeLevel < 400.0) {
			params.height = 2 * barUnitHeight;
		} 
		else if (volumeLevel > 400.0 && volumeLevel < 800.0) {
			params.height = 3 * barUnitHeight;
		} 
		else if (volumeLevel > 800.0 && volumeLevel < 1600.0) {
			params.height = 4 * barUnitHeight;
		} 
		 else if (volumeLevel > 1600.0 && volumeLevel < 3200.0) {
			params.height = 5 * barUnitHeight;
		} 
		 else if (volumeLevel > 3200.0 && volumeLevel < 5000.0) {
			params.height = 6 * barUnitHeight;
		} 
		 else if (volumeLevel > 5000.0 && volumeLevel < 7000.0) {
			params.height = 7 * barUnitHeight;
		} 
		 else if (volumeLevel > 7000.0 && volumeLevel < 10000.0) {
			params.height = 8 * barUnitHeight;
		} 
		 else if (volumeLevel > 10000.0 && volumeLevel < 14000.0) {
			params.height = 9 * barUnitHeight;
		} 
		 else if (volumeLevel > 14000.0 && volumeLevel < 17000.0) {
			params.height = 10 * barUnitHeight;
		} 
		 else if (volumeLevel > 17000.0 && volumeLevel < 20000.0) {
			params.height = 11 * barUnitHeight;
		} 
		 else if (volumeLevel > 20000.0 && volumeLevel < 24000.0) {
			params.height = 12 * barUnitHeight;
		} 
		 else if (volumeLevel > 24000.0 && volumeLevel < 28000.0) {
			params.height = 13 * barUnitHeight;
		}
		 else if (volumeLevel > 28000.0) {
			params.height = 14 * barUnitHeight;
		}
		 // Setting the params back makes the view lay out again with the new height.
		 volumeView.setLayoutParams(params);
	}

	@Override
	public void dismiss() {
		// Stops the recorder even when idle, so cancelling mid-recording and dismissing after
		// completion both end it; resetState then clears the messages and the file name.
		AudioRecorder.getInstence().stop();
		resetState();
		super.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hold_talk:
			// Any state other than STATE_RECORDING counts as idle, so the button toggles.
			if(recordState != STATE_RECORDING) {
				startRecording();
			} else {
				stopRecording();
			}
			break;
		case R.id.tv_ip_cancel:
			dismiss();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Content must be set before initViews and initListeners, which rely on findViewById.
		setContentView(R.layout.dialog_audio_record);
		Window window=getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_chat_menu_anime);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置窗口大小
		// A tap outside the window cannot end a recording.
		setCanceledOnTouchOutside(false);
		initViews();
		initListeners();
	}
	
	public void setOnRecordCompleteListener(OnRecordCompleteListener l) {
		listener = l;
	}
	public static interface OnRecordCompleteListener {
		/**
		 * fileName is the full path and recordSeconds the elapsed whole seconds.
		 */
		public void OnRecordComplete(String fileName, int recordSeconds);
	}
}
