/*
 * Fetches a chat user's profile from the server, keyed by a chat ID, unless a copy saved locally
 * is at most seven days old. The two short overloads take the ID from a message sender or a bare
 * string and pass a null adapter. The full method checks the local UserInfo.db table first, and
 * only a missing, stale or unreadable entry leads to the GET request, whose HuanxinIdCallback
 * receives the context and adapter.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.widget.BaseAdapter;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.easemob.chat.EMMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 获取用户信息
 *
 */
public class GetUserInfo {
	
	public static void huanxinId(Context context, EMMessage msg){
		// The sender ID of the message is used as the lookup key.
		huanxinId(context, msg.getFrom());
	}
	
	public static void huanxinId(Context context, String id){
		huanxinId(context, id, null);
	}

    /**
     * 按环信ID获取用户信息，本地保存未超过7天时不重新请求
     */
    public static void huanxinId(Context context, String imageById, BaseAdapter adapter){

        try{
            DbUtils dbUtils = DbUtils.create(context, "UserInfo.db");
            // When no row matches, user is null, and the next line throws; the catch then treats
            // it as stale so a request is still sent.
            User user = dbUtils.findFirst(Selector.from(User.class).where("huanxinId", "=", imageById));
            long time = user.getLastSaveTime();
            // Both times are cut down to whole days since the epoch before subtracting. For
            // example, a save on day 19000 and now on day 19008 gives 8, so a refetch happens.
            int timeGap = (int) (System.currentTimeMillis() / (1000*60*60*24) - time / (1000*60*60*24));
            // A gap of 0 to 7 days counts as fresh, and the method returns without any network
            // call.
            if(timeGap <= 7){
                return;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        HttpUtils httpUtils=new HttpUtils();
        BkzRequestParams requestParams=new BkzRequestParams();
        requestParams.addQueryStringParameter("uuid", imageById);
        // The result is handled by HuanxinIdCallback, which gets the adapter and may therefore
        // refresh a list.
        httpUtils.send(HttpRequest.HttpMethod.GET, AppConfig.URL_HUANXIN, requestParams, new HuanxinIdCallback(context, adapter));
    }
}
