package com.talroza.wireless.utils;

import android.media.MediaRecorder;

import com.talroza.wireless.application.AppConfig;

import java.io.File;
import java.io.IOException;

/**
 * 音频录制类
 * 
 */
public class AudioRecorder {
	/** 音频录制实例 */
	private MediaRecorder recorder;
	/** 输出文件路径 */
	private String outputPath;
	/**
	 * Recording uses 22050 Hz, mono AAC in an MPEG-4 container.
	 */
	private static int sampleRate = 22050;

	private static AudioRecorder instance;

	/**
	 * 获取音频录制实例
	 * @return 实例对象
	 */
	public static synchronized AudioRecorder getInstence() {
		if (null == instance) {
			instance = new AudioRecorder();
		}
		return instance;
	}

	private AudioRecorder() {
		recorder = null;
	}

	/**
	 * 获取录音最大振幅
	 * @return
	 */
	public double getAmplitude() {
		// Returns 0 when no recording is running.
		double amplitude = 0;
		if (recorder != null) {
			try {
				amplitude = recorder.getMaxAmplitude();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return amplitude;
	}

	/**
	 * 开始录制
	 * @param path 文件路径
	 * @throws IOException
	 */
	public void start(String path) throws IOException {
		// path is concatenated to IMAGE_TEMP_DIR with no separator added.
		outputPath = AppConfig.IMAGE_TEMP_DIR + path;
		File tempDir = new File(AppConfig.IMAGE_TEMP_DIR);
		if (!tempDir.exists()) {
			// mkdir creates only the last directory level.
			tempDir.mkdir();
		}
		// MediaRecorder needs this order: source, format, encoder, parameters, output file,
		// prepare, start; otherwise it throws IllegalStateException.
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setAudioSamplingRate(sampleRate);
		/** 设置一个声道 */
		recorder.setAudioChannels(1);
		recorder.setOutputFile(outputPath);
		recorder.prepare();
		recorder.start();

	}

	/**
	 * 停止录制
	 */
	public void stop() {
		// Exceptions from stop are caught and logged rather than passed to the caller; the
		// recorder is released either way.
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}

	}

}
