/*
 * Intercepts JavaScript prompt() calls whose default value is "wv_hybrid:" and hands their message
 * to the WebView's JsBridge. Every such prompt is answered and reported handled, while other
 * prompts fall through to default handling.
 */
package com.talroza.wireless.hybrid;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talroza.wireless.application.AppConfig;

public class MyWebChromeClient extends WebChromeClient{

	MyWebview webview;
	public MyWebChromeClient(MyWebview webview) {
		this.webview = webview;
	}
	
	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		boolean handled = false;
        if (defaultValue != null && defaultValue.equals("wv_hybrid:")) {
        	handled = true;
            JsBridge jsBridge = webview.getJsBridge();
            // Only pages from the app's own server reach the native handlers.
            if (jsBridge != null && Uri.parse(AppConfig.URL_BASE).getHost().equals(Uri.parse(url).getHost())) {
                jsBridge.callMethod(message);
            }
            // Confirmed even when the bridge is null or the host differs, so the page's prompt()
            // call returns an empty string.
            result.confirm("");
        }

        return handled;
	}
	
}
