/*
 * Holds the native actions that JsBridge can invoke from a page, each taking the call context and
 * a raw params string. Some actions answer the page at once through WVCallJs.callSuccess. Others
 * send an app broadcast and park the call context in the static field for later. It also refreshes
 * the user record over HTTP and opens the app-store page.
 */
package com.talroza.wireless.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONObject;

public class NativeHandler {
	public static final String USER_ACCOUNT_PREF = "accounts_pref";
	public static final String KEY_USER = "KEY_USER";
	Context appContext;
	/**
	 * The field is static because JsBridge builds a fresh handler per call, and the context must
	 * outlive that instance. Each later parking action overwrites it.
	 */
	public static Object context;
	public NativeHandler(Context appContext){
		this.appContext = appContext;
	}
	
	public void share(Object callbackContext,String params){
		try {
			// The params string is forwarded unchanged in the broadcast's "param" extra.
			context = callbackContext;
			Intent intent = new Intent();
			intent.setAction("com.talroza.ielts.AbilityToGrow.share");
			intent.putExtra("param", params);
			appContext.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void refreshUserInfo(Object callbackContext,String params){
		getUserInfo();
		// Success is reported as soon as the request is sent, before the refreshed user data
		// arrives.
		WVCallJs.callSuccess(callbackContext, null);
	}
	
	public void audioRecord(Object callbackContext,String params){
		try {
			Intent intent = new Intent();
			intent.setAction("com.talroza.ielts.AbilityToGrow.audio_record");
			// The token is forwarded, and the context parked, only when the caller is a JsBridge
			// context; otherwise the broadcast goes out without a token.
			if (callbackContext instanceof JsBridge.CallMethodContext) {
				intent.putExtra("token", ((JsBridge.CallMethodContext)callbackContext).token);
				context = callbackContext;
			}
			appContext.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void examTestDo(Object callbackContext,String params){
		try {
			context = callbackContext;
			Intent intent = new Intent();
			intent.setAction("com.talroza.ielts.AbilityToGrow.examTestDo");
			appContext.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void goodAppraise(Object callbackContext,String params){
		try {
			evaluate();
			WVCallJs.callSuccess(callbackContext, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


	public void open(Object callbackContext, String params) {
		try {
			String url;
			// Params arrive URL-encoded JSON. The decoded text must hold a "url" key, or getString
			// throws and no success is reported.
			String paramsData = URLDecoder.decode(params,"UTF-8");
			url = new JSONObject(paramsData).getString("url");
			if(!StringUtils.isEmpty(url)){
				// The whole decoded JSON string is passed along with the url, so the target can
				// read the other fields.
				AppManager.getAppManager().gotoActivity(appContext, url, paramsData);
			}
			WVCallJs.callSuccess(callbackContext, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void coursePay(Object callbackContext,String params){
		try {
			context = callbackContext;
			Intent intent = new Intent();
			intent.setAction("com.talroza.ielts.h5_pay");
			intent.putExtra("param", params);
			appContext.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 用户当前信息刷新
	 */
	public void getUserInfo(){
		if(UserAccount.getInstance().getUser()!=null){
			BkzRequestParams params = new BkzRequestParams();
			HttpUtils httpUtils = new HttpUtils();
			// Clearing the shared cache before the GET makes the refresh fetch fresh data instead
			// of a cached reply.
			HttpUtils.sHttpCache.clear();
			httpUtils.send(HttpMethod.GET, AppConfig.URL_REFRESH, params, new UserInfoRefreshCallback(this));
		}
	}
	
	public void evaluate(){
		Uri uri = Uri.parse("market://details?id=com.talroza.wireless");  
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	    // The context may not be an Activity, and starting an activity from such a context needs
	    // FLAG_ACTIVITY_NEW_TASK.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    // Checking first avoids the exception startActivity raises when no store app can handle
	    // the market URI; a toast is shown instead.
	    if (isIntentAvailable(appContext, intent)) {  
	    	appContext.startActivity(intent);  
	    } else {  
	    	Toast.makeText(appContext, "对不起，您还未安装任何应用市场呢", Toast.LENGTH_SHORT).show();
	    }  
	}
	
	/** 
     * 检查Intent是否存在 
     */  
    public boolean isIntentAvailable(Context context, Intent intent) {  
        final PackageManager packageManager = context.getPackageManager();  
        // MATCH_DEFAULT_ONLY limits the match to activities in the default category, the same ones
        // an implicit startActivity would reach.
        List<ResolveInfo> list =  
            packageManager.queryIntentActivities(intent,   
                    PackageManager.MATCH_DEFAULT_ONLY);  
        return list.size() > 0;  
    } 
}
