/*
 * Turns a native result into a javascript: URL loaded into the page that made the call. Every
 * entry point ignores a context that is not a JsBridge.CallMethodContext, and call skips a null
 * webview. callTest prefers an explicit callbackId over the call's token, and callShareCuccess
 * sends the fixed text "share success".
 */
package com.talroza.wireless.hybrid;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Answers a page's bridge call: runs window.WindVane.onSuccess(token, result) in the page that
 * made it. The callback context is the JsBridge.CallMethodContext that NativeHandler was given.
 */
public class WVCallJs {

	public static void callSuccess(Object context, String result) {
		if (context instanceof JsBridge.CallMethodContext) {
			JsBridge.CallMethodContext call = (JsBridge.CallMethodContext) context;
			call(call.webview, call.token, result);
		}
	}

	/**
	 * 支付回调js: the result of a payment the page asked for, to its callback id (or its token).
	 */
	public static void callTest(Object context, String callbackId, String message) {
		if (context instanceof JsBridge.CallMethodContext) {
			JsBridge.CallMethodContext call = (JsBridge.CallMethodContext) context;
			call(call.webview, callbackId != null ? callbackId : call.token, message);
		}
	}

	/**
	 * 分享成功，通知js
	 */
	public static void callShareCuccess(Object context) {
		callSuccess(context, "share success");
	}

	private static void call(WebView webview, String token, String result) {
		if (webview != null) {
			// JSONObject.quote escapes the text and wraps it in double quotes, so token and result
			// enter the script as string literals, and a null result becomes an empty one. For
			// example, token abc and result ok give
			// javascript:window.WindVane.onSuccess("abc","ok").
			webview.loadUrl("javascript:window.WindVane.onSuccess(" + JSONObject.quote(token) + ","
					+ JSONObject.quote(result == null ? "" : result) + ")");
		}
	}
}
