package com.talroza.wireless.activities;

import java.util.TimerTask;

class WebViewDestroyTask extends TimerTask {

    final WebViewActivity activity;
    WebViewDestroyTask(WebViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The timer runs this on its own thread; a WebView may only be used on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.webView.destroy();
            }
        });
    }
}
