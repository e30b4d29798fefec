/*
 * Wraps a single xUtils HttpUtils with per-instance cache flags and an optional read of a cached
 * response from preferences. All the short send overloads funnel into the five-argument send, with
 * readCache false. For a POST, or with memory caching off, the shared static response cache of
 * HttpUtils is cleared before sending. Replies go to HttpUtilCallback, which receives this
 * instance along with the caller's listener.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * http交互类
 * 
 *
 */
public class HttpUtil{
	private HttpUtils httpUtils;
	/**
	 * Both flags default to true and are changed by cacheInMemory and cacheOnDisc, or forced off
	 * by a POST.
	 */
	private boolean memoryCacheEnabled = true;
	boolean discCacheEnabled = true;
	
	public HttpUtil() {
		httpUtils = new HttpUtils();
	}
	
	public void cacheInMemory(boolean enabled){
		memoryCacheEnabled = enabled;
	}
	
	public void cacheOnDisc(boolean enabled){
		discCacheEnabled = enabled;
	}

	public HttpHandler<String> send(HttpRequest.HttpMethod httpMethod, String url,RequestParams params, boolean readCache, OnHttpLoadListener callback){
		HttpHandler<String> handler = null;
		if(httpMethod == HttpMethod.POST){
			// The flags stay false on this instance, so any later GET through the same HttpUtil
			// also skips caching.
			memoryCacheEnabled = false;
			discCacheEnabled = false;
		}
		if(!memoryCacheEnabled){
			// sHttpCache is static, so this clears cached responses for every HttpUtils in the
			// process, not just this one.
			HttpUtils.sHttpCache.clear();
		}
		if(readCache){//先读缓存，如果缓存不存在，发送http请求
			if(callback!=null){
				// The key is only the URL's hashCode as a string, so the same URL with different
				// params returns the same saved result.
				String result=PreferenceUtils.getPrefString(AppManager.getAppManager().getAppContext(), url.hashCode()+"", null);
				if(!StringUtils.isEmpty(result)){
					callback.onFinished();
					callback.onSuccess(result);
					// onFinished runs before onSuccess, and the handler returned is null because
					// no request was made.
					return handler;
				}
			}
		}
		if (params == null) {
			// A null params is replaced by an empty BkzRequestParams, so the request always
			// carries that type.
			params = new BkzRequestParams();
		}
		handler = httpUtils.send(httpMethod,url,params,new HttpUtilCallback(this,callback));
		return handler;
	}
	
	public void send(HttpRequest.HttpMethod httpMethod,String url,OnHttpLoadListener callback){
		send(httpMethod,url,null,false,callback);
	}
	
	public void send(HttpRequest.HttpMethod httpMethod,String url,RequestParams params){
		send(httpMethod, url, params,false, null);
	}
	
	public void send(HttpRequest.HttpMethod httpMethod,String url,RequestParams params,OnHttpLoadListener callback){
		send(httpMethod, url, params, false, callback);
	}
}
