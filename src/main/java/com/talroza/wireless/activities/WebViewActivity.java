/*
 * Hosts a JavaScript-enabled MyWebview for a URL taken from the "URL" extra or from the intent
 * data. Unless the page is a Fenqile payment, platform, version and token query parameters are
 * appended to that URL. Two receivers, registered in initView and unregistered in onDestroy, route
 * share, pay, exercise and WeChat pay-result broadcasts back into this activity. Payment runs in
 * steps: submitPayOrder posts the order with a PayResponseListener, runTask runs an
 * AlipayPayRunnable on a new thread, and callTestJs hands a message to the page's JavaScript.
 * finish sets a result that depends on where the activity was opened from.
 */
package com.talroza.wireless.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.hybrid.MyWebview;
import com.talroza.wireless.hybrid.NativeHandler;
import com.talroza.wireless.hybrid.WVCallJs;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PhoneInfo;
import com.talroza.wireless.utils.ShareDialogWebView;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Timer;

public class WebViewActivity extends BaseActivity{
	MyWebview webView;
	TextView titleView;
	View loadingView;
	ProgressBar progressBar;
	boolean isMoKao;
	private String url;
	private WebViewActivity$ReceiveBroadCast receiver;
	/**
	 * Passed with the payment message to WVCallJs.callTest; nothing in this class assigns it, so
	 * it stays null unless set from outside.
	 */
	String jsCallbackId;
	private ShareDialogWebView shareDialog; // 分享浮窗
	private boolean isWordTest;
	private ImageButton shareButton;
	/**
	 * Holds the URL with platform and version but without the token; it stays null for Fenqile
	 * pages.
	 */
	private String shareUrl;
	String shareTitle;
	private WxPayResultReceiver payReceiver;

	/**
	 * 跳转到练习界面的参数
	 */
	public String id;
	/**
	 * Copied unchanged into the DoExerciseActivity intent by the broadcast receiver.
	 */
	String examTestId,examTestQuestions,examTestUrlAfter;
	public boolean isHomework;
    boolean isSystemMsgList = false;
    
    private boolean isFenqilePay =false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.base_webview);
        ThemeManager.getInstance().apply(this);
		initView();
		
	}
	
	/**
	 * 初始化view
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		isMoKao=	getIntent().getBooleanExtra("MoKao", false);
		isWordTest = getIntent().getBooleanExtra("isWordTest", false);
		isSystemMsgList = getIntent().getBooleanExtra("isSystemMsgList", false);
		isFenqilePay = getIntent().getBooleanExtra("isFenqilePay", false);
		url=getIntent().getStringExtra("URL"); // 使用url进行网络请求
		// The "URL" extra takes priority; the intent data is only used when that extra is empty.
		if (StringUtils.isEmpty(url) && getIntent() != null && getIntent().getData() != null) {
			url = getIntent().getData().toString(); // 从Intent的data中获取链接
		}
		// Returning here, before any view or receiver is set up, leaves receiver and payReceiver
		// null, which is why onDestroy checks them.
		if (StringUtils.isEmpty(url)) {
			finish();
			return;
		}
		LogUtils.d("--WebViewActivity--" + url);
		if (!isFenqilePay) {
			User user = UserAccount.getInstance().getUser();
			if (!url.contains("?")) {
				url = url + "?platform=android&version=" + PhoneInfo.getAppInfo().versionName;
			} else {
				url = url + "&platform=android&version=" + PhoneInfo.getAppInfo().versionName;
			}
			shareUrl = url; // 分享的链接不带token
			// The previous step guarantees a "?" is present, so the token can always be joined
			// with "&".
			url = url + "&token=" + user.getToken();
		}
		if (PersistentUtil.getGlobalValue("sp_cheat", false)) {
			url = url + "&cheat=1";
		}
		titleView=(TextView) getViewById(R.id.tv_activity_title); // 标题
		progressBar=(ProgressBar) getViewById(R.id.pb_wb_title);
		loadingView=getViewById(R.id.ll_wb_title);
		progressBar.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		
		shareButton=(ImageButton) getViewById(R.id.btn_wb_title);
		shareButton.setOnClickListener(this);
		webView=(MyWebview) getViewById(R.id.wv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewActivityClient(this));
		webView.setWebChromeClient(new WebViewTitleClient(this,webView));
		
		receiver = new WebViewActivity$ReceiveBroadCast(this);
		IntentFilter intent = new IntentFilter();
		intent.addAction("com.talroza.ielts.AbilityToGrow.share"); // 分享操作
		intent.addAction("com.talroza.ielts.share.js"); // 分享成功通知js
		intent.addAction("com.talroza.ielts.h5_pay"); // 调起支付
		intent.addAction("com.talroza.ielts.AbilityToGrow.examTestDo"); // 点击练习
		registerReceiver(receiver, intent);

		payReceiver = new WxPayResultReceiver(this);
		IntentFilter payFilter = new IntentFilter();
		payFilter.addAction("com.talroza.ielts.wxpaysuccess");
		payFilter.addAction("com.talroza.ielts.wxpayfail");
		registerReceiver(payReceiver, payFilter);
		// Word-test pages hide the loading bar and share button, and broadcast so the practice
		// state elsewhere refreshes.
		if(isWordTest){
			loadingView.setVisibility(View.GONE);
			shareButton.setVisibility(View.INVISIBLE);
			// 通知更新练习状态
			sendBroadcast(new Intent("com.talroza.ielts.update_practice_state"));
		}
		if(isMoKao){
			shareButton.setVisibility(View.GONE);
		}	
		// 如果点击了练习，则会有以下参数
		id=getIntent().getStringExtra("id");
		examTestId=getIntent().getStringExtra("examTestId");
		examTestUrlAfter=getIntent().getStringExtra("examTestUrlAfter");
		examTestQuestions=getIntent().getStringExtra("examTestQuestions");
		// If the extra is absent, isHomework defaults to true rather than false.
		isHomework=getIntent().getBooleanExtra("isHomework",true);
	}
	
	/**
	 * 需要调起支付，第一步
	 */
	final void submitPayOrder(String pay, String itemId, String openTimeId) {
		// The progress dialog stays up while the order request runs.
		ShowProgressDialog("\u652f\u4ed8\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		http.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("type", new StringBody("1"));
			if (!StringUtils.isEmpty(pay)) {
				entity.addPart("pay", new StringBody(pay)); // 支付方式
			} else {
				entity.addPart("pay", new StringBody("alipay")); // 默认是支付宝支付
			}
			entity.addPart("id", new StringBody(itemId)); // itemId
			if (!StringUtils.isEmpty(openTimeId)) {
				entity.addPart("opentimeid", new StringBody(openTimeId));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		// The listener gets pay exactly as passed in, so it can be empty even when the body says
		// alipay.
		http.send(HttpMethod.POST, AppConfig.URL_ALIPAY_ORDER, params, new PayResponseListener(this, pay));
	}

	/**
	 * 需要调起支付，第二步
	 */
	final void runTask(String orderData) {
		// The pay runnable runs on its own thread, keeping the main thread free.
		Runnable payRunnable = new AlipayPayRunnable(this, orderData);
		new Thread(payRunnable).start();
	}

	/**
	 * 支付回调
	 */
	Handler handler = new AlipayResultHandler(this);

	
	/**
	 * 支付回调js
	 * @param message
	 */
	final void callTestJs(String message) {
		// Nothing happens unless both the view and a stored JS context exist; clearing the context
		// makes a second call without a new context a no-op.
		if (webView != null && NativeHandler.context != null) {
			WVCallJs.callTest(NativeHandler.context, jsCallbackId, message);
			NativeHandler.context = null;
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// Turning zoom controls on and scheduling WebViewDestroyTask after the zoom-controls
			// timeout gives any zoom controls time to vanish before the view is finally torn down.
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			long i = ViewConfiguration.getZoomControlsTimeout(); 
			new Timer().schedule(new WebViewDestroyTask(this), i);
			
			webView.clearAnimation();
			webView.clearCache(true);
			webView.clearDisappearingChildren();
			webView.clearFormData();
			webView.clearHistory();
			webView.clearMatches();
			webView.clearView();
			webView.clearSslPreferences();
			webView.destroyDrawingCache();
			webView.removeAllViews();
		}
		// The receivers are only non-null if initView got past the empty-URL check.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_wb_title:// 分享窗
			// The dialog receives the token-free shareUrl as well as the full url carrying the
			// token.
			shareDialog = new ShareDialogWebView(WebViewActivity.this, shareTitle, shareUrl, url,WebViewActivity.this);
			shareDialog.show();
			break;
		case R.id.iv_error_reload:
			// 重新加载
			if (webView != null) {
				webView.reload();
			}
			// Reloading also dismisses a share dialog that is still showing.
			if (shareDialog != null && shareDialog.isShowing()) {
				shareDialog.dismiss();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 返回键，返回网址的上一页
	 */
	@Override
	public void onBackPressed() {
		// Back steps through the page's own history first and closes the activity only when there
		// is none.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		}else{
			finish();
		}
	}

	/**
	 * 结束时根据来源设置返回结果
	 */
	@Override
	public void finish() {
		// If both flags are set, the later setResult call wins and RESULT_OK is returned.
		if (isSystemMsgList) {
			setResult(113, new Intent());
		}
		if(isFenqilePay){
			setResult(RESULT_OK);
		}
		super.finish();
	}

}
