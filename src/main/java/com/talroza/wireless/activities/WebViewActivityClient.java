/*
 * Drives WebViewActivity's loading indicators and navigation for its WebView. Page start shows the
 * progress bar and hides the loading view. Page finish reverses that and sets isSystemMsgList.
 * Every resource load schedules a progress refresh. SSL errors cancel the load, and links
 * beginning with genseet are handed to another app through a VIEW intent.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewActivityClient extends WebViewClient {

	final WebViewActivity activity;

	WebViewActivityClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		// WebViewProgressUpdater reads the WebView's progress and writes it to the bar, so it is
		// posted to run on the UI thread.
		activity.runOnUiThread(new WebViewProgressUpdater(this));
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.isSystemMsgList = true;
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		super.onPageStarted(webView, url, bitmap);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler handler,
			SslError error) {
		if (handler != null) {
			// 证书错误时取消加载
			handler.cancel();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// genseet 链接交给外部应用打开，其余链接在当前 WebView 中加载
		if (url.startsWith("genseet")) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			activity.webView.loadUrl(url);
		}

		return false;
	}

}
