/*
 * Chrome client for WebViewActivity. After the base MyWebChromeClient handles a received title, it
 * shows that title in the title view and keeps it as the share title.
 */
package com.talroza.wireless.activities;

import android.webkit.WebView;

import com.talroza.wireless.hybrid.MyWebChromeClient;
import com.talroza.wireless.hybrid.MyWebview;

class WebViewTitleClient extends MyWebChromeClient {

    final WebViewActivity activity;
    WebViewTitleClient(WebViewActivity activity, MyWebview webview) {
    	super(webview);
        this.activity = activity;
    }

    public void onReceivedTitle(WebView webview, String title) {
        super.onReceivedTitle(webview, title);
        activity.titleView.setText(title);
        activity.titleView.requestFocus();
        activity.shareTitle = title;
    }
}
