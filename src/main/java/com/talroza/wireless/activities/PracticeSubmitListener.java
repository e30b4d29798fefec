/*
 * Handles the practice answer submit reply for CoursePracticeDetail. On success it disables the
 * answer box and the submit button, adds a long toast when status is 2, and sends the
 * update_practice_state broadcast. Otherwise the messages are toasted, and onFinished always
 * closes the progress dialog.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.widget.Toast;

import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

class PracticeSubmitListener extends OnHttpLoadListener
{
    final CoursePracticeDetail detail;

    PracticeSubmitListener(CoursePracticeDetail coursePracticeDetail)
    {
        detail = coursePracticeDetail;
    }

    /**
     * A failure only closes the dialog through onFinished, and the answer stays editable.
     */
    public void onFailure(String s)
    {
    }

    public void onFinished()
    {
        super.onFinished();
        detail.dismissProgressDialog();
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
                detail.showToast("\u63D0\u4EA4\u6210\u529F");
                detail.answerInput.setEnabled(false);
                detail.submitButton.setText("\u5DF2\u63D0\u4EA4");
                detail.submitButton.setEnabled(false);
                // Duration 1 is Toast.LENGTH_LONG. A missing status throws and skips the broadcast
                // on the next line.
                if(jsonobject.getInt("status") == 2)
                    Toast.makeText(detail, "\u60A8\u7684\u4F5C\u4E1A\u5DF2\u7ECF\u5B8C\u6210\uFF0C\u8001\u5E08\u4F1A\u5C3D\u5FEB\u67E5\u770B", 1).show();
                detail.sendBroadcast(new Intent("com.talroza.ielts.update_practice_state"));
            } else
            {
                detail.showToast(jsonobject.getString("messages"));
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
