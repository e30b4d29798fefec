/*
 * Handles the online question search reply for EditQuestionActivity. On success the data array is
 * parsed into OnlineQuestionInfo objects and wrapped, together with the searched keyword, in a new
 * OnlineQuestionKeysAdapter. That adapter is set on refreshListView and input focus is restored;
 * otherwise the server's messages are toasted.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.adapters.OnlineQuestionKeysAdapter;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class EditQuestionListener extends OnHttpLoadListener
{
    final EditQuestionActivity activity;
    final String keyword;

    EditQuestionListener(EditQuestionActivity editquestionactivity, String s)
    {
        activity = editquestionactivity;
        keyword = s;
    }

    public void onFailure(String s)
    {
        activity.showToast(0x7f0b012c);
    }

    public void onSuccess(String s)
    {
        LogUtils.d(s);
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            // success is read as a string and compared with "true", so both a JSON boolean and the
            // text true pass.
            if(jsonobject.getString("success").equals("true"))
            {
                activity.onlineQuestions = JSON.parseArray(jsonobject.getString("data"), OnlineQuestionInfo.class);
                activity.keysAdapter = new OnlineQuestionKeysAdapter(activity.getApplicationContext(), activity.onlineQuestions, keyword);
                activity.refreshListView.setAdapter(activity.keysAdapter);
                activity.focusInput();
            } else
            {
                activity.showToast(jsonobject.getString("messages"));
            }
        }
        catch(Exception exception)
        {
            // Any parse or adapter error is only logged, and the list keeps its previous adapter.
            exception.printStackTrace();
        }
    }
}
