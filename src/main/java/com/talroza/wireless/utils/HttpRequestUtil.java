/*
 * Builds and sends fire-and-forget HTTP calls for likes, praise and favourites, and replays a
 * cached, queued request. sendCacheHttpRequest takes the first HttpRequestInfo row from the
 * default xUtils database, rebuilds a multipart body from its stored JSON parameters, and posts it
 * to the stored URL. SendCacheCallback receives both the database and the row, so anything done
 * with the row after the reply happens there. The other methods each make a fresh HttpUtil, turn
 * off caching where needed, and pass a dedicated callback, with analytics events logged only when
 * AppConfig.DEBUG is false.
 */
package com.talroza.wireless.utils;

import android.content.Context;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.HttpRequestInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * http请求工具类
 * 
 */
public class HttpRequestUtil {

	public static void sendCacheHttpRequest(){
		final DbUtils db = DbUtils.create(TKOnlineApplication.context());
		try {
			// Only one queued request is replayed per call.
			HttpRequestInfo requestInfo = db.findFirst(HttpRequestInfo.class);
			if(requestInfo != null && requestInfo.getHttpUrl() != null){
				// The stored parameters are a JSON object string; if they do not parse, the outer
				// catch ends the call without sending anything.
				JSONObject data_obj = new JSONObject(requestInfo.getParams());
				LogUtils.e(requestInfo.getParams());
				HttpUtil httpUtil = new HttpUtil();
				BkzRequestParams params = new BkzRequestParams();
				MultipartEntity multipartEntity = new MultipartEntity();
				// Each field is added only if present and non-empty. An exception partway through
				// stops any further fields from being added, yet the request is still sent with
				// the parts added so far.
				try {
					if(data_obj.has("hwid") && !StringUtils.isEmpty(data_obj.getString("hwid"))){
						multipartEntity.addPart("hwid", new StringBody(data_obj.getString("hwid")));
					}
					if(data_obj.has("examid") && !StringUtils.isEmpty(data_obj.getString("examid"))){
						multipartEntity.addPart("examid", new StringBody(data_obj.getString("examid")));
					}
					if(data_obj.has("id") && !StringUtils.isEmpty(data_obj.getString("id"))){
						multipartEntity.addPart("id", new StringBody(data_obj.getString("id")));
					}
					if(data_obj.has("answer") && !StringUtils.isEmpty(data_obj.getString("answer"))){
						multipartEntity.addPart("answer", new StringBody(data_obj.getString("answer")));
					}
					if(data_obj.has("muls") && !StringUtils.isEmpty(data_obj.getString("muls"))){
						multipartEntity.addPart("muls", new StringBody(data_obj.getString("muls")));
					}
					if(data_obj.has("taskid") && !StringUtils.isEmpty(data_obj.getString("taskid"))){
						multipartEntity.addPart("taskid", new StringBody(data_obj.getString("taskid")));
					}
					if(data_obj.has("wid") && !StringUtils.isEmpty(data_obj.getString("wid"))){
						multipartEntity.addPart("wid", new StringBody(data_obj.getString("wid")));
					}
					if(data_obj.has("cwid") && !StringUtils.isEmpty(data_obj.getString("cwid"))){
						multipartEntity.addPart("cwid", new StringBody(data_obj.getString("cwid")));
					}
					if(data_obj.has("type") && !StringUtils.isEmpty(data_obj.getString("type"))){
						multipartEntity.addPart("type", new StringBody(data_obj.getString("type")));
					}
					if(data_obj.has("part") && !StringUtils.isEmpty(data_obj.getString("part"))){
						multipartEntity.addPart("part", new StringBody(data_obj.getString("part")));
					}
					if(data_obj.has("cid") && !StringUtils.isEmpty(data_obj.getString("cid"))){
						multipartEntity.addPart("cid", new StringBody(data_obj.getString("cid")));
					}
					if(data_obj.has("degree") && !StringUtils.isEmpty(data_obj.getString("degree"))){
						multipartEntity.addPart("degree", new StringBody(data_obj.getString("degree")));
					}
					// A value of "-1" for virtual_type means it is not sent.
					if(data_obj.has("virtual_type") && !StringUtils.isEmpty(data_obj.getString("virtual_type")) && !data_obj.getString("virtual_type").equals("-1")){
						multipartEntity.addPart("virtual_type", new StringBody(data_obj.getString("virtual_type")));
					}
					if(data_obj.has("oid") && !StringUtils.isEmpty(data_obj.getString("oid"))){
						// oid holds an array of objects, and each one's oid is added as a repeated
						// part with the same name. An empty array adds nothing.
						JSONArray array = data_obj.getJSONArray("oid");
						for(int i = 0; i < array.length(); i++){
							JSONObject obj = array.getJSONObject(i);
							multipartEntity.addPart("oid", new StringBody(obj.getString("oid")));
						}
					}
					if(data_obj.has("audio") && !StringUtils.isEmpty(data_obj.getString("audio"))){
						String str = data_obj.getString("audio");
						// Any value containing "http" is sent as a text URL; anything else is
						// treated as a local path and uploaded as a file only if it still exists.
						if(str.contains("http")){
							multipartEntity.addPart("audio", new StringBody(str));
						}else{
							File file = new File(str);
							if(file.exists()){
								multipartEntity.addPart("audio", new FileBody(file));
							}
						}
						// audio_duration is read whenever audio is set, and a value of "-1" leaves
						// it out.
						if(!data_obj.getString("audio_duration").equals("-1")){
							multipartEntity.addPart("audio_duration", new StringBody(data_obj.getString("audio_duration")));
						}
					}
					if(data_obj.has("pic") && !StringUtils.isEmpty(data_obj.getString("pic"))){
						String str = data_obj.getString("pic");
						if(str.contains("http")){
							multipartEntity.addPart("pic", new StringBody(str));
						}else{
							File file = new File(str);
							if(file.exists()){
								multipartEntity.addPart("pic", new FileBody(file));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				params.setBodyEntity(multipartEntity);
				// The callback receives db and requestInfo, so whatever is done with the replayed
				// row once the reply arrives happens there.
				httpUtil.send(HttpMethod.POST, requestInfo.getHttpUrl(), params, new SendCacheCallback(db, requestInfo));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void classNotePrise(String cid, String uid) {
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			// This call names its fields course_id and user_id, while classRankingPrise sends id
			// and uid.
			entity.addPart("course_id", new StringBody(cid));
			entity.addPart("user_id", new StringBody(uid));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.send(HttpMethod.POST, AppConfig.URL_CLASS_NOTE_PRISE, params, new ClassNotePriseCallback());
	}
	
	public static void classRankingPrise(String cid, String uid) {
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("id", new StringBody(cid));
			entity.addPart("uid", new StringBody(uid));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.send(HttpMethod.POST, AppConfig.URL_CLZS_PRISE, params, new ClassRankingPriseCallback());
	}
	
	public static void blackboardPraise(Context context, String blid){
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", blid);
		HttpUtil httpUtil = new HttpUtil();
		// Memory and disc caching are turned off so the praise call is never answered from a
		// cache.
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_BLACKBOARD_PRAISE, params, new BlackboardPraiseCallback(context));
	}
	
	public static void knowledgePointFavAdd(Context context, String id){
		if(!AppConfig.DEBUG){
		}
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			multipartEntity.addPart("id", new StringBody(id));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.setBodyEntity(multipartEntity);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		// Uses EmptyHttpLoadListener, whereas the removal below uses SilentHttpLoadListener.
		httpUtil.send(HttpMethod.POST, AppConfig.URL_GANHUO_FAVS, params, new EmptyHttpLoadListener());
	}
	
	public static void knowledgePointFavRemove(Context context, String id){
		if(!AppConfig.DEBUG){
		}
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			multipartEntity.addPart("id", new StringBody(id));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.setBodyEntity(multipartEntity);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.POST, AppConfig.URL_GANHUO_UNFAVS, params, new SilentHttpLoadListener());
	}
	
	public static void postFavAdd(Context context,String postId) {
		if(!AppConfig.DEBUG){
			// The analytics event is recorded only outside debug builds, before the request is
			// sent.
			MobclickAgent.onEvent(context, "a_132");
		}
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", postId);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_FAV_ADD, params, new PostFavAddCallback(context));
	}
	
	public static void postFavRemove(Context context,String postId) {
		if(!AppConfig.DEBUG){
			MobclickAgent.onEvent(context, "a_133");
		}
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", postId);
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		httpUtil.send(HttpMethod.GET, AppConfig.URL_FAV_REMOVE, params, new PostFavRemoveCallback(context));
	}
}
