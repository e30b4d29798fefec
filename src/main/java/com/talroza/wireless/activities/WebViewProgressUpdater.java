/*
 * Copies the WebView's current load progress into WebViewActivity's progress bar, reaching the
 * activity through the WebViewActivityClient that created this updater.
 */
package com.talroza.wireless.activities;

class WebViewProgressUpdater implements Runnable  {

    final WebViewActivityClient client;

    WebViewProgressUpdater(WebViewActivityClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.progressBar.setProgress(client.activity.webView.getProgress());
    }
}
