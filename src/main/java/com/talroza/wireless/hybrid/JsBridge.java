package com.talroza.wireless.hybrid;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsBridge {
	
    private static final Pattern CALL_PATTERN = Pattern.compile("hybrid://(.+?):(.+?)/(.+?)(\\?(.*?))?");
	
	private Context appContext;
	public JsBridge(Context appContext) {
		this.appContext = appContext;
	}
	
    private JsBridge.CallMethodContext parseContext(String callMethod) {
        if (null == callMethod) {
            return null;
        }

        Matcher regexResutl = CALL_PATTERN.matcher(callMethod);
        if (regexResutl.matches()) {
        	JsBridge.CallMethodContext callInfo = new JsBridge.CallMethodContext();
            int numMatches = regexResutl.groupCount();
            if (numMatches >= 5) {
            	// Group 5 is null when the URL has no '?' part, so a handler can receive null
            	// params.
            	callInfo.params = regexResutl.group(5);
            }
            if (numMatches >= 3) {
            	callInfo.objectName = regexResutl.group(1);
            	callInfo.token = regexResutl.group(2);
                callInfo.methodName = regexResutl.group(3);
            } else {
                return null;
            }

            return callInfo;
        }
        return null;
    }
    
	public void callMethod(JsBridge.CallMethodContext callInfo){
		// The context object carries the WebView so handlers can call back into the page.
		callInfo.webview = getWebView();
        String cls = "com.talroza.wireless.hybrid." + callInfo.objectName;
        try {
            Class<?> clz = Class.forName(cls);

            // A target class needs a public constructor taking a Context and a public method
            // taking (Object, String). A new instance is created for every call, so handlers keep
            // nothing between calls except static fields.
            Constructor<?> cons = clz.getConstructor(Context.class);
            Object obj = cons.newInstance(appContext);
            Class<?>[] paramClz = {Object.class,String.class};
            Method method = clz.getMethod(callInfo.methodName,paramClz);
            // The context itself is passed as the Object argument. Any lookup or invocation
            // failure is printed and swallowed, so the page gets no error back from here.
            method.invoke(obj, callInfo,callInfo.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public void callMethod(String url){
		JsBridge.CallMethodContext callInfo = parseContext(url);
		// ignore calls that do not match the hybrid:// scheme
		if (callInfo != null) {
			callMethod(callInfo);
		}
	}
	
	private WebView webView;

	public WebView getWebView() {
		return webView;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}
	
	public class CallMethodContext{
		public String objectName;
		public String methodName;
		public String token;
		Object caller;
		public WebView webview;
		public String params;
	}
}
