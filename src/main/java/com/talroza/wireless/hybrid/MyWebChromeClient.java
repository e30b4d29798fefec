/*
 * Intercepts JavaScript prompt() calls used as a message channel to native code.
 */
package com.talroza.wireless.hybrid;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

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
            if (jsBridge != null) {
                jsBridge.callMethod(message);
            }
            // Confirming with an empty string answers the prompt without showing a dialog. Other
            // prompts return false and keep the default WebView handling.
            result.confirm("");
        }

        return handled;
	}
	
}
