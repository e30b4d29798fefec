/*
 * Drives the note upload request for CourseNotesActivity. onStart and onFinished switch the
 * activity's loading indicator on and off. A reply whose "success" field is true triggers a fresh
 * reload of the notes, while a false one shows the server's "messages" text.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CourseNotesUploadListener
  extends OnHttpLoadListener
{
  CourseNotesUploadListener(CourseNotesActivity p_activity)
  {
    activity = p_activity;
  }
  
  @Override
  public void onFailure(String message)
  {
    activity.showToast("上传失败");
  }
  
  @Override
  public void onFinished()
  {
    super.onFinished();
    activity.stopLoadingStatus();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    activity.startLoadingStatus();
  }
  
  @Override
  public void onSuccess(String message)
  {
    LogUtils.d(message);
    try
    {
      JSONObject json = new JSONObject(message);
      if (json.getBoolean("success"))
      {
        activity.showToast("上传成功");
        activity.emptyLayout.setErrorType(2);
        // Resets the shared page counter to 0 before calling loadNotes; the load listener clears
        // the old notes only when pageid is 1.
        activity.pageid = 0;
        activity.loadNotes();
      }
      else
      {
        activity.showToast(json.getString("messages"));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  final CourseNotesActivity activity;
}
