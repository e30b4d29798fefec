/*
 * Handles the homework submit reply for CoursePicHomeWorkActivity. A successful reply locks the
 * picture grid and the submit button, adds a long toast when status is 2, and broadcasts the
 * update_practice_state action. A false success flag toasts the messages, and onFinished closes
 * the progress dialog for every outcome.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class HomeworkSubmitListener extends OnHttpLoadListener
{
    final CoursePicHomeWorkActivity activity;

    HomeworkSubmitListener(CoursePicHomeWorkActivity coursePicHomeWorkActivity)
    {
        activity = coursePicHomeWorkActivity;
    }

    /**
     * A network failure shows nothing here; only the dialog closes, through onFinished.
     */
    public void onFailure(String s)
    {
    }

    public void onFinished()
    {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    public void onSuccess(String s)
    {
        if(StringUtils.isEmpty(s))
            return;
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.getBoolean("success"))
            {
                activity.showToast("\u63D0\u4EA4\u6210\u529F");
                activity.selectGrid.setEnabled(false);
                activity.submitButton.setText("\u5DF2\u63D0\u4EA4");
                activity.submitButton.setEnabled(false);
                // status must be present: getInt throws JSONException otherwise, which jumps to
                // the catch before the broadcast while the grid and button are already locked.
                if(jsonobject.getInt("status") == 2)
                    activity.showLongToast("\u60A8\u7684\u4F5C\u4E1A\u5DF2\u7ECF\u5B8C\u6210\uFF0C\u8001\u5E08\u4F1A\u5C3D\u5FEB\u67E5\u770B");
                activity.sendBroadcast(new Intent("com.talroza.ielts.update_practice_state"));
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
