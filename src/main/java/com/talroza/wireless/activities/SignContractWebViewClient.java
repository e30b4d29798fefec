/*
 * Shows the SignContract progress bar while a page loads in the WebView and hides it when loading
 * ends.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SignContractWebViewClient extends WebViewClient {
	final SignContract contract;

	SignContractWebViewClient(SignContract contract) {
		this.contract = contract;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		contract.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		contract.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link navigation inside this WebView.
		view.loadUrl(url);
		return true;
	}
}
