/*
 * Every constructor calls init, which builds one JsBridge tied to this view and extends the
 * default user agent with WindVaneConfig.UA_SUFFIX. getJsBridge returns that same bridge for the
 * life of the view.
 */
package com.talroza.wireless.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: pages reach the app through its JsBridge (see MyWebChromeClient), and
 * its user agent tells them they run in the app (WindVaneConfig).
 */
public class MyWebview extends WebView {
	private JsBridge jsBridge;

	public MyWebview(Context context) {
		super(context);
		init(context);
	}

	public MyWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyWebview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The bridge gets the application context rather than the one the view was inflated with,
		// so it does not hold on to the activity.
		jsBridge = new JsBridge(context.getApplicationContext());
		jsBridge.setWebView(this);
		// The suffix is appended to the existing agent, so pages still see the normal browser
		// string followed by the app marker.
		getSettings().setUserAgentString(getSettings().getUserAgentString() + WindVaneConfig.UA_SUFFIX);
	}

	public JsBridge getJsBridge() {
		return jsBridge;
	}
}
