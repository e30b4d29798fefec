/*
 * Timer task that destroys WebViewActivity's WebView when its scheduled time arrives.
 */
package com.talroza.wireless.activities;

import java.util.TimerTask;

class WebViewDestroyTask extends TimerTask {

    final WebViewActivity activity;
    WebViewDestroyTask(WebViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.webView.destroy();
    }
}
