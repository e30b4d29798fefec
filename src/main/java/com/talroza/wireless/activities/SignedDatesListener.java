/*
 * Loads the dates already signed for DailySignNew. Each millisecond timestamp in the reply's data
 * array is formatted with the activity's dateFormat and added to signedDates. refreshSignedDates
 * is then called once, after the loop.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import java.sql.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SignedDatesListener extends OnHttpLoadListener
{
    final DailySignNew activity;

    SignedDatesListener(DailySignNew dailysignnew)
    {
        activity = dailysignnew;
    }

    public void onFailure(String s)
    {
        activity.showToast(0x7f0b012a);
    }

    public void onSuccess(String s)
    {
        if(StringUtils.isEmpty(s))
            return;
        LogUtils.d(s);
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.getBoolean("success"))
            {
                List list = JSON.parseArray(jsonobject.getString("data"), Long.class);
                for(int i = 0; i < list.size(); i++)
                {
                    // java.sql.Date extends java.util.Date, so dateFormat formats it like any
                    // other Date.
                    Date date = new Date(((Long)list.get(i)).longValue());
                    // Entries are added to whatever signedDates already holds, so calling this
                    // again adds the same strings again unless signedDates drops duplicates.
                    activity.signedDates.add(activity.dateFormat.format(date));
                }

                activity.refreshSignedDates();
            } else
            {
                activity.showToast(jsonobject.getString("messages"));
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
