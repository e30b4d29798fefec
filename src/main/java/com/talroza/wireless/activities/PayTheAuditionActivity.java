/*
 * Books a trial lesson for the course passed in the "KEY_COURSE" extra, paid by WeChat or Alipay,
 * or free when the trial price is zero. initView reads the course, wires the payment options and
 * registers a receiver for the WeChat payment-success broadcast. onClick keeps the two check boxes
 * mutually exclusive, and the pay button has payWith post a multipart request for this course with
 * the chosen method. startPayTask runs the Alipay step on a new thread. notifyAuditionAndFinish
 * broadcasts the booking and closes the screen.
 */
package com.talroza.wireless.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.SmoothCheckBox;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;

@SuppressLint("NewApi")
public class PayTheAuditionActivity extends BaseActivity {

	/**
	 * Parsed from the course's trial price; a value of 0 makes the pay button send no payment
	 * method.
	 */
	private float coursePrice = 0;
	private String courseId;
	private String priceText;
	// 1 为微信支付，2 为支付宝
	private int paymentType = 1;

	private CourseInfo course;

	private PaySuccessReceiver2 payReceiver;

	private SmoothCheckBox alipayCheckBox;

	private SmoothCheckBox weixinCheckBox;

	private TextView alipayLabel;

	private TextView weixinLabel;

	private TextView titleText;

	private TextView priceLabel;

	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler2(this);

	/**
	 * Sends the course-audition broadcast first, then closes this screen.
	 */
	final void notifyAuditionAndFinish() {
		Intent bIntent = new Intent();
		bIntent.setAction("com.talroza.ielts.course_audition");
		sendBroadcast(bIntent);
		finish();
	}

	/**
	 * 支付调用
	 * @param payType
	 */
	private void payWith(String payType) {
		// The progress dialog appears before the request is built, and the listener receives
		// payType along with the reply.
		ShowProgressDialog("支付中，请稍等...");
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		http.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			// The "type" part is always "2"; the "pay" part is left out when payType is null or
			// empty, which is the free-trial case.
			entity.addPart("type", new StringBody("2"));
			if (!StringUtils.isEmpty(payType)) {
				entity.addPart("pay", new StringBody(payType));
			}
			entity.addPart("id", new StringBody(courseId));
		} catch (UnsupportedEncodingException e) {
			// An encoding failure is only logged, and the request is still sent with whatever
			// parts were added before it.
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		http.send(HttpMethod.POST, AppConfig.URL_SHITING, params, new PayLoadListener(this, payType));
	}

	final void startPayTask(String openId) {
		// 在新线程中执行支付
		AlipayRunnable payRunnable = new AlipayRunnable(this, openId);
		// A new thread is started on every call, so the runnable's work stays off the UI thread.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 初始化
	 */
	@Override
	protected void initView() {
		setActivityTitle("预约试听");
		course = (CourseInfo) getIntent().getSerializableExtra("KEY_COURSE");
		// Without the course extra, no views are looked up or given listeners and no receiver is
		// registered, so courseId stays null and coursePrice stays 0.
		if(course != null) {
			courseId = String.valueOf(course.getId());
			// For example, a trial price of 9.9 becomes the text "9.9", which is both parsed into
			// coursePrice and shown as "￥ 9.9".
			priceText = course.getItryCoursePrice()+"";
			coursePrice = Float.parseFloat(priceText);

			alipayCheckBox = (SmoothCheckBox) getViewById(R.id.zfbCheckBox, true);
			weixinCheckBox = (SmoothCheckBox) getViewById(R.id.wxCheckBox, true);

			alipayLabel = (TextView) getViewById(R.id.payStyleLabel1);
			weixinLabel = (TextView) getViewById(R.id.payStyleLabel3);

			titleText = (TextView) getViewById(R.id.titleText);
			priceLabel = (TextView) getViewById(R.id.parice);

			getViewById(R.id.payButton, true);

			//默认选中微信支付
			weixinCheckBox.setChecked(true, true);


			payReceiver = new PaySuccessReceiver2(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.talroza.ielts.wxpaysuccess");
			registerReceiver(payReceiver, filter);

			titleText.setText(course.getTitle());
			priceLabel.setText("￥ " + priceText);


		}

	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		/**
		 * 点击微信支付
		 */
			case R.id.wxPayLayout:
			case R.id.wxCheckBox:
				// The Alipay option is grayed and unchecked only when switching away from it;
				// tapping WeChat again just re-checks WeChat.
				if (paymentType == 2) {
					alipayLabel.setTextColor(getResources().getColor(R.color.bkz_gray));
					alipayCheckBox.setChecked(false, true);
				}
				weixinLabel.setTextColor(getResources().getColor(R.color.bkz_text_default));
				weixinCheckBox.setChecked(true, true);
				paymentType = 1;
				break;
			/**
			 * 点击支付宝
			 */
			case R.id.zfbPayLayout:
			case R.id.zfbCheckBox:
				if (paymentType == 1) {
					weixinLabel.setTextColor(getResources().getColor(R.color.bkz_gray));
					weixinCheckBox.setChecked(false, true);
				}
				alipayLabel.setTextColor(getResources().getColor(R.color.bkz_text_default));
				alipayCheckBox.setChecked(true, true);
				paymentType = 2;
				break;
			case R.id.payButton:

				// A zero price sends no payment method; otherwise paymentType 2 sends "alipay" and
				// paymentType 1 sends "weixin".
				if (coursePrice == 0) {
					payWith(null);

				} else {
					if (paymentType == 2) {
						payWith("alipay");

					} else if (paymentType == 1) {
						payWith("weixin");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_the_audition);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Null when the course extra was missing, because the receiver is registered only inside
		// that branch.
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}
}
