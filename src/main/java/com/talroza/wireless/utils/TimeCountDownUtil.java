package com.talroza.wireless.utils;

import android.os.Handler;
import android.widget.TextView;

/**
 * 倒计时工具
 *
 */
public class TimeCountDownUtil {
	int countSeconds;     //计时秒数
	int messageId = 54321;  //定时器的编号
	
	TextView countView;   // 显示计时器的文本
	
	String suffix;   // 显示后缀
	
	TimeCountOverListener overListener; // 计时结束监听器
	
	Handler countHandler = new CountDownHandler(this);  //倒计时定时
	
	/**
	 * 构造函数
	 * @param countSeconds  计时秒数
	 * @param view			计时显示图
	 * @param lastName		显示后缀
	 */
	public TimeCountDownUtil(int countSeconds, TextView view, String lastName) {
		this.countSeconds = countSeconds;        //计时秒数
		this.countView = view;         // 计时显示图
		// A null suffix becomes "", so later concatenation never shows "null".
		if(lastName == null) {
			suffix = "";
		} else {
			suffix = lastName;
		}
	}
	/**
	 * 设置计时结束监听器
	 * @param l 
	 */
	public void setTimeCountOverListener(TimeCountOverListener l) {
		this.overListener = l;
	}
	/**
	 * 开始计时
	 */
	public void startCountDown() {
		// The id is the current millis cast to int, which may be negative. A new id marks each
		// run, so stop() removes only this run's messages.
		messageId = (int) System.currentTimeMillis();   //用来标示此定时器
		countHandler.sendEmptyMessage(messageId);
	}
	/**
	 * 结束计时
	 */
	public void stop() {
		// Removes only queued messages with the current id. The over-listener is not called here.
		countHandler.removeMessages(messageId);
	}
	
	public interface TimeCountOverListener {
		public void onTimeOver();
	}
}
