/*
 * Reports the share-result request for DailySignShare only when the server says it failed. A false
 * success flag toasts the messages; a true flag, an empty body or a network failure shows nothing.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class ShareResultListener extends OnHttpLoadListener
{
    final DailySignShare activity;

    ShareResultListener(DailySignShare dailysignshare)
    {
        activity = dailysignshare;
    }

    public void onFailure(String s)
    {
    }

    public void onSuccess(String s)
    {
        if(StringUtils.isEmpty(s))
            return;
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if(!jsonobject.getBoolean("success"))
                activity.showToast(jsonobject.getString("messages"));
        }
        catch(JSONException jsonexception)
        {
            // Malformed JSON is only logged.
            jsonexception.printStackTrace();
        }
    }
}
