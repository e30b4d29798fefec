/*
 * Receives four app broadcasts on behalf of a WebViewActivity and acts on that activity's fields.
 * A share request opens a ShareDialog built from a JSON "param" extra. A share-success notice
 * calls back into the page's JavaScript once. A payment request forwards id and pay to
 * submitPayOrder. An exercise request launches DoExerciseActivity with the activity's stored
 * exercise extras and closes the page. The activity registers this receiver in initView and
 * unregisters it in onDestroy.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.hybrid.NativeHandler;
import com.talroza.wireless.hybrid.WVCallJs;
import com.talroza.wireless.utils.ShareDialog;
import com.lidroid.xutils.util.LogUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class WebViewActivity$ReceiveBroadCast extends BroadcastReceiver {
	final WebViewActivity     activity;

	public WebViewActivity$ReceiveBroadCast(WebViewActivity webviewactivity) {
		super();
		activity = webviewactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals("com.talroza.ielts.AbilityToGrow.share")) {
				// 成长页面，分享
				try {
					JSONObject json = new JSONObject(intent.getStringExtra("param"));
					String shareUrl = json.getString("url");
					String shareWords = json.getString("shareWords");
					String shareImage = json.getString("shareImage");
					// shareWords arrives URL-encoded, so it is decoded as UTF-8 before display;
					// bad JSON or a missing key throws, and the exception is only printed.
					shareWords = URLDecoder.decode(shareWords, "UTF-8");
					LogUtils.d(shareWords);
					new ShareDialog(activity, shareWords, shareImage, shareUrl, "call").show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (intent != null && intent.getAction().equals("com.talroza.ielts.share.js")) {
				// 分享成功，通知js
				if (activity.webView != null && NativeHandler.context != null) {
					WVCallJs.callShareCuccess(NativeHandler.context);
					// Clearing the shared NativeHandler.context makes the callback fire at most
					// once per stored context; callTestJs clears the same field.
					NativeHandler.context = null;
				}
			} else if (intent != null && intent.getAction().equals("com.talroza.ielts.h5_pay")) {
				// js请求调起支付
				try {
					JSONObject json = new JSONObject(intent.getStringExtra("param"));
					String itemId = json.getString("id");
					String pay = json.getString("pay");
					// openTimeId is null, so submitPayOrder leaves out the opentimeid part.
					activity.submitPayOrder(pay, itemId, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (intent != null && intent.getAction().equals("com.talroza.ielts.AbilityToGrow.examTestDo")) {
				// 成长页面，点击练习
				Intent exercise = new Intent(activity, DoExerciseActivity.class);
				exercise.putExtra("id", activity.id);
				exercise.putExtra("examTestId", activity.examTestId);
				exercise.putExtra("examTestQuestions", activity.examTestQuestions);
				exercise.putExtra("examTestUrlAfter", activity.examTestUrlAfter);
				exercise.putExtra("isHomework", activity.isHomework);
				activity.startActivity(exercise);
				// The web page is finished right after the exercise starts, so it no longer sits
				// behind it.
				activity.finish();
			}
	}
}
