/*
 * Handles the server reply for one page of course notes. On success it parses the "data" array
 * into ClassNoteInfo objects, appends them to the activity's notes list and hands that list to the
 * adapter. It reads and updates the activity's pageid, pagesize, list view and empty layout
 * directly. onFinished clears the loading state and ends the list's refresh and load-more
 * spinners.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.ClassNoteInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CourseNotesLoadListener
  extends OnHttpLoadListener
{
  CourseNotesLoadListener(CourseNotesActivity p_activity)
  {
    activity = p_activity;
  }
  
  @Override
  public void onFailure(String message)
  {
    activity.emptyLayout.setErrorType(1);
  }
  
  @Override
  public void onFinished()
  {
    super.onFinished();
    activity.emptyLayout.setErrorType(4);
    activity.notesListView.onRefreshComplete();
    activity.notesListView.onLoadMoreComplete();
  }
  
  @Override
  public void onSuccess(String message)
  {
    try
    {
      JSONObject json = new JSONObject(message);
      if (json.getBoolean("success"))
      {
        // Page 1 is a fresh load, so earlier notes are dropped before appending; any later page
        // adds to what is already there.
        if (activity.pageid == 1) {
          activity.notes.clear();
        }
        List<ClassNoteInfo> notes = null;
        if (json.has("data")) {
          notes = JSON.parseArray(json.getString("data"), ClassNoteInfo.class);
        }
        // A missing or empty "data" array leaves the list unchanged and only shows the all-loaded
        // toast.
        if ((notes == null) || (notes.size() == 0)) {
          activity.showToast(R.string.toast_allloaded);
        } else {
          activity.notes.addAll(notes);
          activity.adapter.setData(activity.notes);
        }
        if (activity.adapter.getCount() == 0) {
          activity.emptyLayout.setErrorType(3);
        } else if ((activity.notes != null) && (activity.notes.size() < activity.pageid * activity.pagesize)) {
          activity.notesListView.setCanLoadMore(false);
        }
        // The tip view appears only until a persisted flag records that it has been shown once.
        if (!PersistentUtil.getGlobalValue("calssRankingPrompt", false))
        {
          activity.tipView.setVisibility(View.VISIBLE);
          PersistentUtil.setGlobalValue("calssRankingPrompt", true);
        }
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
